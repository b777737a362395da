/*
 * Plain holder of the phone's description, with no persistence annotations. It is filled through
 * setters and read through getters. Nothing here checks or derives any field, so each one stays
 * null until it is set. bluetoothEnabled is boxed and can be null as well as true or false.
 * toString prints every field, including imei and fcmToken.
 */
package care.liip.parents.domain.entities;

import care.liip.parents.domain.ApplicationType;

/**
 * The phone the app runs on, as registered with the server: its identity, versions, Bluetooth
 * state, granted permissions (a JSON text of Permissions) and Firebase token.
 */
public class Terminal {
    private Boolean bluetoothEnabled;
    /**
     * Held as a single string, so whoever reads it must parse it and whoever sets it must
     * serialize it.
     */
    private String permissions;
    /**
     * systemVersion, model and manufacturer are free text, with no format checked here.
     */
    private String systemVersion;
    private String model;
    private String manufacturer;
    private String imei;
    private String appVersion;
    private ApplicationType.APPLICATION_TYPE applicationType;
    private String fcmToken;

    /**
     * Every field starts null, so an unset value reads as null rather than empty.
     */
    public Terminal() {

    }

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

    public ApplicationType.APPLICATION_TYPE getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(ApplicationType.APPLICATION_TYPE applicationType) {
        this.applicationType = applicationType;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    /**
     * Prints all nine fields, the permissions text among them.
     */
    @Override
    public String toString() {
        return "Terminal{" +
                "bluetoothEnabled=" + bluetoothEnabled +
                ", permissions='" + permissions + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", model='" + model + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", imei='" + imei + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", applicationType=" + applicationType +
                ", fcmToken='" + fcmToken + '\'' +
                '}';
    }
}
