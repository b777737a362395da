/*
 * Converts a whole parent account, made of user, baby and device, between DTO and domain form by
 * handing each part to its own mapper.
 */
package care.liip.parents.data.mapfactories;

import care.liip.parents.data.remote.dtos.ParentAccountDTO;
import care.liip.parents.domain.entities.ParentAccount;

public class ParentAccountMapper {

    private BabyMapper babyMapper;
    private UserMapper userMapper;
    private DeviceMapper deviceMapper;

    public ParentAccountMapper(){
        this.userMapper = new UserMapper();
        this.babyMapper = new BabyMapper();
        this.deviceMapper = new DeviceMapper();
    }

    /**
     * Lets callers supply the three part mappers; note that the argument order (user, baby,
     * device) differs from the field declaration order.
     */
    public ParentAccountMapper(UserMapper userMapper, BabyMapper babyMapper, DeviceMapper deviceMapper){
        this.userMapper = userMapper;
        this.babyMapper = babyMapper;
        this.deviceMapper = deviceMapper;
    }

    public ParentAccount dtoToModel(ParentAccountDTO parentAccountDTO){
        // A null baby or device DTO fails with a NullPointerException inside BabyMapper or
        // DeviceMapper, which read fields without a null check.
        return new ParentAccount(userMapper.dtoToModel(parentAccountDTO.getUser()),
                babyMapper.dtoToModel(parentAccountDTO.getBaby()),
                deviceMapper.dtoToModel(parentAccountDTO.getDevice()));
    }

    public ParentAccountDTO modelToDTO(ParentAccount parentAccount){
        return new ParentAccountDTO(userMapper.modelToDTO(parentAccount.getUser()),
                babyMapper.modelToDTO(parentAccount.getBaby()),
                deviceMapper.modelToDTO(parentAccount.getDevice()));
    }
}
