/*
 * Describes the phone to the server in one object. It holds device facts (model, manufacturer,
 * system version, IMEI), app facts (app version and application type), current state (Bluetooth
 * on, permissions), the push token, and datetime. Every field is set and read back unchanged, and
 * toString prints all ten.
 */
package care.liip.parents.data.remote.dtos;

import care.liip.parents.domain.ApplicationType.APPLICATION_TYPE;

import java.io.Serializable;
import java.util.Date;

/**
 * The phone as registered with the server, stamped with the moment it was sent.
 */
public class TerminalDTO implements Serializable {
    /**
     * Boxed Boolean, so null stands for not reported; unboxing a null value throws
     * NullPointerException.
     */
    private Boolean bluetoothEnabled;
    /**
     * One string for all permissions; its layout is up to the code that fills it.
     */
    private String permissions;
    private String systemVersion;
    private String model;
    private String manufacturer;
    /**
     * Plain text; nothing here checks its length or its digits.
     */
    private String imei;
    private String appVersion;
    /**
     * Typed as the APPLICATION_TYPE enum, so only its constants or null fit here.
     */
    private APPLICATION_TYPE applicationType;
    /**
     * DataConfigurationImpl.getUserPushNotificationConfirmationDeleteUrl takes a token of this
     * name and appends it to the path unchanged.
     */
    private String fcmToken;
    /**
     * A shared Date object changed after setDatetime changes this stamp too.
     */
    private Date datetime;

    public Boolean getBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public void setBluetoothEnabled(Boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public APPLICATION_TYPE getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(APPLICATION_TYPE applicationType) {
        this.applicationType = applicationType;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    @Override
    public String toString() {
        // Prints imei and fcmToken in full along with every other field.
        return "TerminalDTO{" +
                "bluetoothEnabled=" + bluetoothEnabled +
                ", permissions='" + permissions + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", model='" + model + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", imei='" + imei + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", applicationType=" + applicationType +
                ", fcmToken='" + fcmToken + '\'' +
                ", datetime=" + datetime +
                '}';
    }
}
