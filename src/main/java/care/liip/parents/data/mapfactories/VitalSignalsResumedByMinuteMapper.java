/*
 * Converts per-minute vital-sign summaries between the remote transfer object and the domain
 * entity. Each single-item method creates a new target and copies the id, synchronization time,
 * timestamp, SpO2, heart rate and temperature, with the transfer id paired to the entity's remote
 * id. The list overloads iterate in order and delegate each element, so they need no change when
 * fields change.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.VitalSignalsResumedByMinuteDTO;
import care.liip.parents.domain.entities.VitalSignalsResumedByMinute;

import java.util.ArrayList;
import java.util.List;

public class VitalSignalsResumedByMinuteMapper {

    public VitalSignalsResumedByMinute dtoToModel(VitalSignalsResumedByMinuteDTO object) {
        VitalSignalsResumedByMinute vitalSigns = new VitalSignalsResumedByMinute();

        vitalSigns.setRemoteId(object.getId());
        vitalSigns.setSynchronizedAt(object.getSynchronizedAt());
        vitalSigns.setDatetime(object.getDatetime());
        vitalSigns.setSpO2(object.getSpO2());
        vitalSigns.setHr(object.getHr());
        vitalSigns.setTemperature(object.getTemperature());

        return vitalSigns;
    }

    /**
     * Output keeps the input's order and length; for example, two DTOs give two entities at the
     * same indexes. An empty list gives an empty list, and a null list throws
     * NullPointerException.
     */
    public List<VitalSignalsResumedByMinute> dtoToModel(List<VitalSignalsResumedByMinuteDTO> list) {
        List<VitalSignalsResumedByMinute> models = new ArrayList<>();

        for (VitalSignalsResumedByMinuteDTO vitalsignDTO : list) {
            models.add(dtoToModel(vitalsignDTO));
        }
        return models;
    }

    public VitalSignalsResumedByMinuteDTO modelToDTO(VitalSignalsResumedByMinute object) {
        VitalSignalsResumedByMinuteDTO vitalSignalsDTO = new VitalSignalsResumedByMinuteDTO();

        vitalSignalsDTO.setId(object.getRemoteId());
        vitalSignalsDTO.setSynchronizedAt(object.getSynchronizedAt());
        vitalSignalsDTO.setDatetime(object.getDatetime());
        vitalSignalsDTO.setSpO2(object.getSpO2());
        vitalSignalsDTO.setHr(object.getHr());
        vitalSignalsDTO.setTemperature(object.getTemperature());

        return vitalSignalsDTO;
    }

    /**
     * Follows the same order and length rules as the DTO-to-model list overload.
     */
    public List<VitalSignalsResumedByMinuteDTO> modelToDTO(List<VitalSignalsResumedByMinute> list) {
        List<VitalSignalsResumedByMinuteDTO> dtos = new ArrayList<>();

        for (VitalSignalsResumedByMinute vitalSignals : list) {
            dtos.add(modelToDTO(vitalSignals));
        }
        return dtos;
    }
}
