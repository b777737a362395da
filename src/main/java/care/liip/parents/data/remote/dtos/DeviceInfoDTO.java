/*
 * Serializable holder for a device state record: id, timestamp, version and status text, two
 * integer fields, four flags and a connected IMEI string, each with a plain getter and setter that
 * does no checks.
 */
package care.liip.parents.data.remote.dtos;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization covers every field, since none is transient.
 */
public class DeviceInfoDTO implements Serializable {
    private Long id;
    private Date datetime;
    private String version;
    private String status;
    /**
     * Long, Date and String fields stay null when absent. The int and boolean fields default to 0
     * and false, so an unset value cannot be told apart from a real zero or false.
     */
    private int battery;
    private int buffer;
    private boolean power;
    private boolean presence;
    private boolean connected;
    private String connectedIMEI;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public boolean isPresence() {
        return presence;
    }

    public void setPresence(boolean presence) {
        this.presence = presence;
    }

    public void setPower(boolean power) {
        this.power = power;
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

    @Override
    public String toString() {
        // Prints every field except connectedIMEI; the Date uses its default toString form.
        return "DeviceInfoDTO{" +
                "id=" + id +
                ", datetime=" + datetime +
                ", version='" + version + '\'' +
                ", status='" + status + '\'' +
                ", battery=" + battery +
                ", buffer=" + buffer +
                ", power=" + power +
                ", presence=" + presence +
                ", connected=" + connected +
                '}';
    }
}
