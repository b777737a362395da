/*
 * Displays the device, its device info and the app version, shows errors, and toggles the upgrade
 * check button.
 */
package care.liip.parents.presentation.views.contracts;

import android.content.Context;

import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Firmware;

public interface InformationView {

    void setDevice(Device device);

    void setDeviceInfo(DeviceInfo deviceInfo);

    /**
     * Receives the Firmware offered for upgrade; the next two callbacks cover the cases of no
     * upgrade and a required new app version.
     */
    void onFirmwareUpgradeAvailable(Firmware firmware);

    void onFirmwareUpgradeNotAvailable();

    void onNewAppVersionIsRequired();

    void showError(String message);

    void setAppVersion(String code);

    void hideCheckUpgradeButton();

    void showCheckUpgradeButton();

    Context getContextView();

}
