/*
 * Converts vital-sign readings between the remote transfer object and the domain entity. The
 * single-item methods copy six fields, pairing the transfer id with the entity's remote id. The
 * list overloads loop over their input and pass each element to the matching single-item method,
 * so field changes belong there only.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.VitalSignalsDTO;
import care.liip.parents.domain.entities.VitalSignals;

import java.util.ArrayList;
import java.util.List;

public class VitalSignalsMapper {

    public VitalSignals dtoToModel(VitalSignalsDTO object) {
        VitalSignals vitalSigns = new VitalSignals();

        vitalSigns.setRemoteId(object.getId());
        vitalSigns.setSynchronizedAt(object.getSynchronizedAt());
        vitalSigns.setDatetime(object.getDatetime());
        vitalSigns.setSpO2(object.getSpO2());
        vitalSigns.setHr(object.getHr());
        vitalSigns.setTemperature(object.getTemperature());

        return vitalSigns;
    }

    /**
     * Returns a new list of the same size and order as the input, so an empty list gives an empty
     * result; a null list throws NullPointerException in the loop.
     */
    public List<VitalSignals> dtoToModel(List<VitalSignalsDTO> list) {
        List<VitalSignals> models = new ArrayList<>();

        for (VitalSignalsDTO vitalsignDTO : list) {
            models.add(dtoToModel(vitalsignDTO));
        }
        return models;
    }

    public VitalSignalsDTO modelToDTO(VitalSignals object) {
        VitalSignalsDTO vitalSignalsDTO = new VitalSignalsDTO();

        vitalSignalsDTO.setId(object.getRemoteId());
        vitalSignalsDTO.setSynchronizedAt(object.getSynchronizedAt());
        vitalSignalsDTO.setDatetime(object.getDatetime());
        vitalSignalsDTO.setSpO2(object.getSpO2());
        vitalSignalsDTO.setHr(object.getHr());
        vitalSignalsDTO.setTemperature(object.getTemperature());

        return vitalSignalsDTO;
    }

    /**
     * Follows the same size and order rules as the DTO-to-model list overload.
     */
    public List<VitalSignalsDTO> modelToDTO(List<VitalSignals> list) {
        List<VitalSignalsDTO> dtos = new ArrayList<>();

        for (VitalSignals vitalSignals : list) {
            dtos.add(modelToDTO(vitalSignals));
        }
        return dtos;
    }
}
