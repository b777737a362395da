package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.Pediatrician

interface UnauthorizePediatricianForCurrentBabyDevice {
    fun invoke(pediatrician: Pediatrician, onComplete: (pediatrician: Pediatrician, error: Error?) -> Unit)
}
