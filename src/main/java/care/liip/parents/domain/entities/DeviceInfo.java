/*
 * Holds a snapshot of a device's reported state and links it to its Device row through the
 * device_id column. The snapshot covers a version string, a status string, battery and buffer
 * counts, power, presence and connection flags, the connected IMEI and the last push-notification
 * time. isSensorEnabled is the only derived value, and it depends only on the status string. Every
 * other member stores or returns its field unchanged.
 */
package care.liip.parents.domain.entities;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DeviceInfo implements Serializable {
    @DatabaseField(generatedId = true)
    private Long id;
    /**
     * The remote id is kept apart from the local generated id, so one record can carry both its
     * local key and a server-side key.
     */
    @DatabaseField(columnName = "remoteId")
    private Long remoteId;
    @DatabaseField
    private Date datetime;
    @DatabaseField
    private String version;
    @DatabaseField
    private String status;
    @DatabaseField
    private int battery;
    @DatabaseField
    private int buffer;
    @DatabaseField
    private boolean power;
    @DatabaseField
    private boolean presence;
    @DatabaseField
    private boolean connected;
    @DatabaseField
    private String connectedIMEI;
    @DatabaseField
    private Date pushNotified;
    /**
     * Without foreignAutoRefresh, ORMLite fills in only the id of a queried Device; the rest of
     * its fields are empty until the Device is refreshed.
     */
    @DatabaseField(columnName = "device_id", foreign = true)
    private Device device;

    private static final List<String> SENSOR_ENABLED_STATUSES = Arrays.asList("00", "01", "02", "03", "04");

    public DeviceInfo() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getBuffer() {
        return buffer;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public boolean isPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public boolean isPresence() {
        return presence;
    }

    public void setPresence(boolean presence) {
        this.presence = presence;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getConnectedIMEI() {
        return connectedIMEI;
    }

    public void setConnectedIMEI(String connectedIMEI) {
        this.connectedIMEI = connectedIMEI;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Date getPushNotified() {
        return pushNotified;
    }

    public void setPushNotified(Date pushNotified) {
        this.pushNotified = pushNotified;
    }

    /**
     * A null status gives false, because the list contains no null entry.
     */
    public boolean isSensorEnabled() {
        return SENSOR_ENABLED_STATUSES.contains(status);
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "id=" + id +
                ", remoteId=" + remoteId +
                ", datetime=" + datetime +
                ", version='" + version + '\'' +
                ", status='" + status + '\'' +
                ", battery=" + battery +
                ", buffer=" + buffer +
                ", power=" + power +
                ", presence=" + presence +
                ", connected=" + connected +
                ", connectedIMEI='" + connectedIMEI + '\'' +
                ", pushNotified=" + pushNotified +
                ", device=" + device +
                '}';
    }

}
