/*
 * Converts user data between the remote transfer object and the domain entity through two static
 * methods that copy six fields each way. The transfer object's id maps to the entity's remote id
 * and back, and the password is carried in both directions.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.UserDTO;
import care.liip.parents.domain.entities.User;

public class UserMapper {

    public static User dtoToModel(UserDTO object) {
        User user = new User();

        user.setRemoteId(object.getId());
        user.setEmail(object.getEmail());
        user.setPassword(object.getPassword());
        user.setTimezone(object.getTimezone());
        user.setLanguage(object.getLanguage());
        user.setCountry(object.getCountry());

        return user;
    }

    public static UserDTO modelToDTO(User object) {
        UserDTO userDTO = new UserDTO();

        userDTO.setId(object.getRemoteId());
        userDTO.setEmail(object.getEmail());
        userDTO.setPassword(object.getPassword());
        userDTO.setTimezone(object.getTimezone());
        userDTO.setLanguage(object.getLanguage());
        userDTO.setCountry(object.getCountry());

        return userDTO;
    }
}
