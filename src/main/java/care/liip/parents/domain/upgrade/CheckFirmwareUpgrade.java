/*
 * Asks the remote firmware service whether newer firmware exists for the current account's device,
 * and reports the result through one callback of OnCheckNewFirmwareComplete. If there is no device
 * info or the remote check fails, it reports that no firmware is available. On success it saves
 * the firmware locally, then reports one of three cases: a newer app is required, the firmware was
 * already stored and is waiting to upgrade, or the firmware is newly available.
 */
package care.liip.parents.domain.upgrade;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.repositories.contracts.IFirmwareRepository;
import care.liip.parents.data.remote.repositories.contracts.IFirmwareRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.IAppIdentification;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.entities.Firmware;

public class CheckFirmwareUpgrade implements ICheckFirmwareUpgrade {

    private IAccountManager accountManager;

    private IFirmwareRepository firmwareRepository;

    private IFirmwareRestRepository firmwareRestRepository;

    private IAppIdentification appIdentification;

    public CheckFirmwareUpgrade(IAccountManager accountManager, IFirmwareRepository firmwareRepository, IFirmwareRestRepository firmwareRestRepository, IAppIdentification appIdentification) {
        this.accountManager = accountManager;
        this.firmwareRepository = firmwareRepository;
        this.firmwareRestRepository = firmwareRestRepository;
        this.appIdentification = appIdentification;
    }

    @Override
    public void checkNewFirmware(OnCheckNewFirmwareComplete onCheckNewFirmwareComplete) {

        // Without device info there is no firmware version to send, so the check ends at once with
        // the not-available callback.
        final DeviceInfo deviceInfo = accountManager.getCurrentAccount().getDeviceInfo();
        if (deviceInfo == null) {
            onCheckNewFirmwareComplete.onNewFirmwareNotAvailable();
        } else {
            firmwareRestRepository.checkUpgrade(deviceInfo.getVersion(), new OnActionComplete<Firmware>() {

                @Override
                public void onSuccess(Firmware newFirmware) {
                    // The existence check must run before save; after saving, the firmware would
                    // always exist and the waiting and available cases could not be told apart.
                    boolean exist = firmwareRepository.exist(newFirmware);
                    firmwareRepository.save(newFirmware);
                    // The app-version rule wins over both firmware outcomes, but the firmware has
                    // already been saved by this point.
                    if (newFirmware.getRequiredAndroidVersion() != null && isRequiredNewAppVersion(newFirmware.getRequiredAndroidVersion())) {
                        onCheckNewFirmwareComplete.onNewAppVersionIsRequired();
                    } else {
                        if (exist) {
                            onCheckNewFirmwareComplete.onNewFirmwareWaitingToUpgrade(newFirmware);
                        } else {
                            onCheckNewFirmwareComplete.onNewFirmwareAvailable(newFirmware);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    onCheckNewFirmwareComplete.onNewFirmwareNotAvailable();
                }
            });
        }
    }

    /**
     * True only when the required version is strictly higher than the app version. Both are cut at
     * the first '-' and split on dots, and parts are compared numerically up to the shorter
     * length. For app 1.4.2-debug and required 1.5, the first parts are 1 and 1, then 5 beats 4,
     * so the result is true. The pair 1.4 and 1.4.2 gives false, and so does a missing app
     * version.
     */
    private boolean isRequiredNewAppVersion(String requiredAndroidVersion) {

        String appVersion = appIdentification.getAppVersion();
        String currentAppVersion = null != appVersion ? appVersion.split("-")[0] : null;
        String filteredRequiredVersion = null != requiredAndroidVersion ? requiredAndroidVersion.split("-")[0] : null;
        if (null != currentAppVersion && null != filteredRequiredVersion) {
            String[] splitAppVer = currentAppVersion.split("\\.");
            String[] splitRequiredVer = filteredRequiredVersion.split("\\.");
            for (int i = 0; i < splitAppVer.length && i < splitRequiredVer.length; i++) {
                Integer currentVer = Integer.parseInt(splitRequiredVer[i]);
                Integer requiredVer = Integer.parseInt(splitAppVer[i]);
                if (currentVer > requiredVer) {
                    return true;
                }
                if (currentVer < requiredVer) {
                    return false;
                }
            }
        }
        return false;
    }

    private String getCurrentVersion() {
        DeviceInfo deviceInfo = accountManager.getCurrentAccount().getDeviceInfo();
        return deviceInfo != null ? deviceInfo.getVersion() : "";
    }
}
