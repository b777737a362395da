/*
 * Supplies the information screen with the current account's device and device info, the installed
 * app version, and a firmware upgrade check. Each load method answers its listener synchronously
 * with onSuccess; the firmware check is handed to the upgrade checker, which owns the callback.
 */
package care.liip.parents.presentation.interactors;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.domain.upgrade.ICheckFirmwareUpgrade;
import care.liip.parents.presentation.interactors.contracts.InformationInteractor;

public class InformationInteractorImpl implements InformationInteractor {

    private static final String TAG = InformationInteractorImpl.class.getSimpleName();

    private IAccountManager accountManager;
    private Context context;
    private ICheckFirmwareUpgrade checkFirmwareUpgrade;

    public InformationInteractorImpl(Context context, IAccountManager accountManager, ICheckFirmwareUpgrade checkFirmwareUpgrade) {
        this.context = context;
        this.accountManager = accountManager;
        this.checkFirmwareUpgrade = checkFirmwareUpgrade;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadDeviceInfo(OnActionComplete<DeviceInfo> onLoadDeviceInfoListener) {
        // The current account is read on every call, so a change of account is reflected; whatever
        // the account holds, null included, is passed on.
        DeviceInfo deviceInfo = accountManager.getCurrentAccount().getDeviceInfo();
        Log.d(TAG, String.format("DeviceInfo %s", deviceInfo));

        onLoadDeviceInfoListener.onSuccess(deviceInfo);
    }

    @Override
    public void loadDevice(OnActionComplete<Device> onLoadDeviceInfoListener) {
        Device device = accountManager.getCurrentAccount().getDevice();
        Log.d(TAG, String.format("Device %s", device));

        onLoadDeviceInfoListener.onSuccess(device);
    }

    @Override
    public void loadApplicationVersion(OnActionComplete<String> onLoadApplicationVersionListener) {
        // Stays null if the package lookup fails; the listener then still gets onSuccess with
        // null, not a failure.
        String version = null;
        try {
            PackageManager manager = context.getPackageManager();
            // Flag 0 asks for the basic package data, which includes versionName.
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        onLoadApplicationVersionListener.onSuccess(version);
    }

    @Override
    public void checkFirmwareUpgrade(ICheckFirmwareUpgrade.OnCheckNewFirmwareComplete onCheckNewFirmwareComplete) {
        // When and on which thread completion arrives depends entirely on the injected checker.
        checkFirmwareUpgrade.checkNewFirmware(onCheckNewFirmwareComplete);
    }
}
