/*
 * Converts firmware records between the remote DTO and the domain entity, turning the Base64 text
 * of the firmware zip into raw bytes and back.
 */
package care.liip.parents.data.mapfactories;

import android.util.Base64;

import care.liip.parents.data.remote.dtos.FirmwareDTO;
import care.liip.parents.domain.entities.Firmware;

public class FirmwareMapper {

    public Firmware dtoToModel(FirmwareDTO dto){
        Firmware firmware = new Firmware();
        firmware.setRemoteId(dto.getId());
        firmware.setVersion(dto.getVersion());
        firmware.setActive(dto.isActive());
        firmware.setRequiredAndroidVersion(dto.getRequiredAndroidVersion());
        firmware.setRequiredIosVersion(dto.getRequiredIosVersion());
        // A null encoded zip leaves the entity's zip unset instead of failing inside
        // Base64.decode; malformed Base64 text makes decode throw IllegalArgumentException.
        if(dto.getZipFileEncoded() != null)
            firmware.setZipFile(Base64.decode(dto.getZipFileEncoded(), Base64.DEFAULT));
        return firmware;
    }

    public FirmwareDTO modelToDTO(Firmware firmware){
        FirmwareDTO dto = new FirmwareDTO();
        dto.setId(firmware.getRemoteId());
        dto.setVersion(firmware.getVersion());
        dto.setActive(firmware.isActive());
        dto.setRequiredAndroidVersion(firmware.getRequiredAndroidVersion());
        dto.setRequiredIosVersion(firmware.getRequiredIosVersion());
        // Base64.DEFAULT output breaks lines with newlines, which the DEFAULT decoder above
        // accepts, so a round trip gives back the same bytes.
        if(firmware.getZipFile() != null)
            dto.setZipFileEncoded(Base64.encodeToString(firmware.getZipFile(),
                    Base64.DEFAULT));
        return dto;
    }
}
