/*
 * Declares callback-based remote calls that grant or revoke a pediatrician's access to a device,
 * and that list pediatricians for a baby; each callback gets a result or an Error, both nullable.
 */
package care.liip.parents.data.remote.repositories.contracts

import care.liip.parents.domain.entities.Baby
import care.liip.parents.domain.entities.Country
import care.liip.parents.domain.entities.Device
import care.liip.parents.domain.entities.Pediatrician

interface PediatricianRestRepository {
    fun authorizePediatricianForBabyDevice(pediatrician: Pediatrician, device: Device, onComplete:  ((Pediatrician?, Error?) -> Unit))
    fun unauthorizePediatricianForBabyDevice(pediatrician: Pediatrician, device: Device, onComplete:  ((Pediatrician?, Error?) -> Unit))
    /**
     * Country defaults to null, so callers may leave it out.
     */
    fun getList(baby: Baby, country: Country? = null, onComplete:  ((List<Pediatrician>?, Error?) -> Unit))
}
