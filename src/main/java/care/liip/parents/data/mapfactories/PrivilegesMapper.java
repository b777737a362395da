package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.PrivilegeDTO;
import care.liip.parents.domain.entities.Privilege;

import java.util.ArrayList;
import java.util.List;

public class PrivilegesMapper {

    /**
     * Only the name is copied; the user is attached by the caller before saving.
     */
    public Privilege dtoToModel(PrivilegeDTO privilegeDTO) {
        Privilege privilege = new Privilege();
        privilege.setName(privilegeDTO.getName());
        return privilege;
    }

    public List<Privilege> dtoToModel(List<PrivilegeDTO> privilegeDTOs) {
        List<Privilege> models = new ArrayList<>();
        for (PrivilegeDTO dto : privilegeDTOs) models.add(dtoToModel(dto));
        return models;
    }
}
