/*
 * Groups the baby, user, device, latest device info and privileges of one parent into a single
 * serializable object. No field carries an ORMLite annotation, so it is built in memory from
 * separately stored parts.
 */
package care.liip.parents.domain.entities;

import java.io.Serializable;
import java.util.List;

public class ParentAccount implements Serializable {
    private Baby baby;
    private User user;
    private Device device;
    private DeviceInfo deviceInfo;
    private List<Privilege> privileges;

    public ParentAccount() {
    }

    /**
     * Leaves deviceInfo and privileges null, so callers of this constructor must handle those two
     * being absent.
     */
    public ParentAccount(User user, Baby baby, Device device) {
        this.baby = baby;
        this.user = user;
        this.device = device;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to that
     * list show through getPrivileges.
     */
    public ParentAccount(User user, Baby baby, Device device, DeviceInfo deviceInfo, List<Privilege> privileges) {
        this.baby = baby;
        this.user = user;
        this.device = device;
        this.deviceInfo = deviceInfo;
        this.privileges = privileges;
    }

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<Privilege> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<Privilege> privileges) {
        this.privileges = privileges;
    }

    /**
     * Each null check yields "null", the same text string concatenation would give anyway.
     * Non-null members print through their own toString, so the output can grow as large as those
     * objects.
     */
    @Override
    public String toString() {
        return "ParentAccount{" +
                "baby=" + (baby != null ? baby.toString() : baby) +
                ", user=" + (user != null ? user.toString() : user) +
                ", device=" + (device != null ? device.toString() : device) +
                ", deviceInfo=" + (deviceInfo != null ? deviceInfo.toString() : deviceInfo) +
                ", privileges=" + (privileges != null ? privileges.toString() : privileges) +
                '}';
    }
}
