/*
 * Declares the loading of device, device info and application version for the information screen,
 * plus a firmware upgrade check, each answered through a listener; onCreate and onDestroy bracket
 * its lifecycle.
 */
package care.liip.parents.presentation.interactors.contracts;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;

public interface InformationInteractor{
    void loadDeviceInfo(OnActionComplete<DeviceInfo> listener);
    void checkFirmwareUpgrade(ICheckFirmwareUpgrade.OnCheckNewFirmwareComplete listener);

    void loadDevice(OnActionComplete<Device> listener);

    void loadApplicationVersion(OnActionComplete<String> listener);

    void onCreate();

    void onDestroy();
}
