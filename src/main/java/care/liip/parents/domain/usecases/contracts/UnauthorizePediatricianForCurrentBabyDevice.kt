/*
 * Contract for unauthorizing a pediatrician. The callback receives a nullable pediatrician and a
 * nullable error.
 */
package care.liip.parents.domain.usecases.contracts

import care.liip.parents.domain.entities.Pediatrician

interface UnauthorizePediatricianForCurrentBabyDevice {
    operator fun invoke(pediatrician: Pediatrician, onComplete: (pediatrician: Pediatrician?, error: Error?) -> Unit)
}
