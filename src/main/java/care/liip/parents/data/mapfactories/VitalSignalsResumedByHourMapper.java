/*
 * Converts hourly vital-sign summaries between the remote transfer object and the domain entity.
 * Each single-item method creates a new target and copies six fields, pairing the transfer id with
 * the entity's remote id. The list overloads walk their input in order and call the single-item
 * method for each element, so a field change belongs in the single-item methods only.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.VitalSignalsResumedByHourDTO;
import care.liip.parents.domain.entities.VitalSignalsResumedByHour;

import java.util.ArrayList;
import java.util.List;

public class VitalSignalsResumedByHourMapper {

    public VitalSignalsResumedByHour dtoToModel(VitalSignalsResumedByHourDTO object) {
        VitalSignalsResumedByHour vitalSigns = new VitalSignalsResumedByHour();

        vitalSigns.setRemoteId(object.getId());
        vitalSigns.setSynchronizedAt(object.getSynchronizedAt());
        vitalSigns.setDatetime(object.getDatetime());
        vitalSigns.setSpO2(object.getSpO2());
        vitalSigns.setHr(object.getHr());
        vitalSigns.setTemperature(object.getTemperature());

        return vitalSigns;
    }

    /**
     * Output keeps the input's order and length; for example, three DTOs give three entities at
     * the same indexes. A null list throws NullPointerException.
     */
    public List<VitalSignalsResumedByHour> dtoToModel(List<VitalSignalsResumedByHourDTO> list) {
        List<VitalSignalsResumedByHour> models = new ArrayList<>();

        for (VitalSignalsResumedByHourDTO vitalsignDTO : list) {
            models.add(dtoToModel(vitalsignDTO));
        }
        return models;
    }

    public VitalSignalsResumedByHourDTO modelToDTO(VitalSignalsResumedByHour object) {
        VitalSignalsResumedByHourDTO vitalSignalsDTO = new VitalSignalsResumedByHourDTO();

        // The entity's remote id becomes the transfer id, the reverse of the pairing in
        // dtoToModel.
        vitalSignalsDTO.setId(object.getRemoteId());
        vitalSignalsDTO.setSynchronizedAt(object.getSynchronizedAt());
        vitalSignalsDTO.setDatetime(object.getDatetime());
        vitalSignalsDTO.setSpO2(object.getSpO2());
        vitalSignalsDTO.setHr(object.getHr());
        vitalSignalsDTO.setTemperature(object.getTemperature());

        return vitalSignalsDTO;
    }

    public List<VitalSignalsResumedByHourDTO> modelToDTO(List<VitalSignalsResumedByHour> list) {
        List<VitalSignalsResumedByHourDTO> dtos = new ArrayList<>();

        for (VitalSignalsResumedByHour vitalSignals : list) {
            dtos.add(modelToDTO(vitalSignals));
        }
        return dtos;
    }
}
