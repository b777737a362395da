/*
 * Copies a Mobile's identity, system, app, push token and language fields positionally into a
 * MobileDTO.
 */
package care.liip.parents.data.mapfactories

import care.liip.parents.data.remote.dtos.MobileDTO
import care.liip.parents.domain.entities.Mobile

class MobileMapper {
    fun modelToDto(model: Mobile): MobileDTO {
        return MobileDTO(
            model.imei,
            model.manufacturer,
            model.model,
            model.systemVersion,
            model.appVersion,
            model.fcmToken,
            model.language
        )
    }
}
