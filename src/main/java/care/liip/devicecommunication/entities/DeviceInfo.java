/*
 * Carries one information message from the wearable as plain fields. Each value is set by its
 * setter and read back by its getter with no checks or conversion in between, so parsing battery,
 * buffer, power or presence is left to whoever reads them. toString lists every field for log
 * output.
 */
package care.liip.devicecommunication.entities;

import java.util.Date;

/**
 * The fields of an information ("I") message as the wearable sent them, still as text: battery and
 * buffer are numbers, power and presence "1" or "0".
 */
public class DeviceInfo {
    /**
     * The one field already typed rather than kept as text. The setter keeps the Date reference it
     * is given, so a later change to that Date object shows here too.
     */
    private Date datetime;
    private String address;
    private String version;
    private String status;
    private String battery;
    private String buffer;
    /**
     * Kept as text, so a reader compares it with the string, e.g. "1".equals(getPower()), rather
     * than with a boolean.
     */
    private String power;
    private String presence;

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getBuffer() {
        return buffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPresence() {
        return presence;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "datetime=" + datetime +
                ", address='" + address + '\'' +
                ", version='" + version + '\'' +
                ", status='" + status + '\'' +
                ", battery='" + battery + '\'' +
                ", buffer='" + buffer + '\'' +
                ", power='" + power + '\'' +
                ", presence='" + presence + '\'' +
                '}';
    }
}
