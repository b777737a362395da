/*
 * Holds the last known state of a set of app permissions and settings as Boolean flags. Each flag
 * has three states: null means unknown, and true or false means granted or not. The class has only
 * field accessors, so callers decide when each flag is set and how a null is treated.
 */
package care.liip.parents.domain.entities;

public class Permissions {

    /**
     * Every field is a boxed Boolean that starts as null. Unboxing an unset flag into a boolean,
     * for example in an if condition, throws NullPointerException, so callers should test for null
     * first.
     */
    private Boolean mediaContentControl;
    /**
     * The explicit null initializers behave the same as leaving them out, as with
     * mediaContentControl and ignoringBatteryOptimizations.
     */
    private Boolean internet = null;
    private Boolean accessNetworkState = null;
    private Boolean camera = null;
    private Boolean writeExternalStorage = null;
    private Boolean writeSettings = null;
    private Boolean readExternalStorage = null;
    private Boolean vibrate = null;
    private Boolean bluetooth = null;
    private Boolean bluetoohAdmin = null;
    private Boolean bluetoothPrivileged = null;
    private Boolean accessCoarseLocation = null;
    private Boolean accessFineLocation = null;
    private Boolean setDebugApp = null;
    /**
     * Stored together with the permission flags even though it is a battery setting; it follows
     * the same null-means-unknown rule.
     */
    private Boolean ignoringBatteryOptimizations;

    public Boolean getMediaContentControl() {
        return mediaContentControl;
    }

    public void setMediaContentControl(Boolean mediaContentControl) {
        this.mediaContentControl = mediaContentControl;
    }

    public Boolean getInternet() {
        return internet;
    }

    public void setInternet(Boolean internet) {
        this.internet = internet;
    }

    public Boolean getAccessNetworkState() {
        return accessNetworkState;
    }

    public void setAccessNetworkState(Boolean accessNetworkState) {
        this.accessNetworkState = accessNetworkState;
    }

    public Boolean getCamera() {
        return camera;
    }

    public void setCamera(Boolean camera) {
        this.camera = camera;
    }

    public Boolean getWriteExternalStorage() {
        return writeExternalStorage;
    }

    public void setWriteExternalStorage(Boolean writeExternalStorage) {
        this.writeExternalStorage = writeExternalStorage;
    }

    public Boolean getWriteSettings() {
        return writeSettings;
    }

    public void setWriteSettings(Boolean writeSettings) {
        this.writeSettings = writeSettings;
    }

    public Boolean getReadExternalStorage() {
        return readExternalStorage;
    }

    public void setReadExternalStorage(Boolean readExternalStorage) {
        this.readExternalStorage = readExternalStorage;
    }

    public Boolean getVibrate() {
        return vibrate;
    }

    public void setVibrate(Boolean vibrate) {
        this.vibrate = vibrate;
    }

    public Boolean getBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(Boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * The accessor names follow the field bluetoohAdmin exactly. Renaming the field without
     * renaming these accessors breaks any code that maps properties by name.
     */
    public Boolean getBluetoohAdmin() {
        return bluetoohAdmin;
    }

    public void setBluetoohAdmin(Boolean bluetoohAdmin) {
        this.bluetoohAdmin = bluetoohAdmin;
    }

    public Boolean getBluetoothPrivileged() {
        return bluetoothPrivileged;
    }

    public void setBluetoothPrivileged(Boolean bluetoothPrivileged) {
        this.bluetoothPrivileged = bluetoothPrivileged;
    }

    public Boolean getAccessCoarseLocation() {
        return accessCoarseLocation;
    }

    public void setAccessCoarseLocation(Boolean accessCoarseLocation) {
        this.accessCoarseLocation = accessCoarseLocation;
    }

    public Boolean getAccessFineLocation() {
        return accessFineLocation;
    }

    public void setAccessFineLocation(Boolean accessFineLocation) {
        this.accessFineLocation = accessFineLocation;
    }

    public Boolean getSetDebugApp() {
        return setDebugApp;
    }

    /**
     * The doubled "Set" comes from the JavaBean rule of adding set to the field name setDebugApp,
     * so tools that map properties by name expect this spelling.
     */
    public void setSetDebugApp(Boolean setDebugApp) {
        this.setDebugApp = setDebugApp;
    }

    public Boolean getIgnoringBatteryOptimizations() {
        return ignoringBatteryOptimizations;
    }

    public void setIgnoringBatteryOptimizations(Boolean ignoringBatteryOptimizations) {
        this.ignoringBatteryOptimizations = ignoringBatteryOptimizations;
    }
}
