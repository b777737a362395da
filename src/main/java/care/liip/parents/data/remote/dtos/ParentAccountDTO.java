/*
 * Groups a user, a baby and a device DTO into one serializable account object. It is built either
 * empty or all at once through the three-argument constructor.
 */
package care.liip.parents.data.remote.dtos;

import java.io.Serializable;

public class ParentAccountDTO implements Serializable {
    private UserDTO user;
    private BabyDTO baby;
    private DeviceDTO device;

    /**
     * Leaves all three parts null until they are set.
     */
    public ParentAccountDTO() {
    }
    /**
     * Stores the given references as they are; any of them may be null.
     */
    public ParentAccountDTO(UserDTO user, BabyDTO baby, DeviceDTO device) {
        this.user = user;
        this.baby = baby;
        this.device = device;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public BabyDTO getBaby() {
        return baby;
    }

    public void setBaby(BabyDTO baby) {
        this.baby = baby;
    }

    public DeviceDTO getDevice() {
        return device;
    }

    public void setDevice(DeviceDTO device) {
        this.device = device;
    }

    @Override
    public String toString() {
        // A null user, baby or device is printed as "null".
        return String.format(
                "ParentAccountDTO{%s, %s, %s}"

                ,getUser()
                ,getBaby()
                ,getDevice()
        );
    }
}
