/*
 * Keeps the DeviceInfo record of the current account's device in step between the REST service and
 * the local repository, with one method per direction. Both report through an OnActionComplete
 * callback carrying a PersistedEntity, and both finish inside the REST repository's callback.
 * Pulling from remote saves the fetched record locally and also attaches it to the current
 * account. Pushing to remote reads the local record by device id, sets its device and uploads it.
 */
package care.liip.parents.domain.core.synchronize;

import android.util.Log;

import care.liip.parents.data.listeners.OnActionComplete;
import care.liip.parents.data.local.PersistedEntity;
import care.liip.parents.data.local.repositories.contracts.IDeviceInfoRepository;
import care.liip.parents.data.remote.repositories.contracts.IDeviceInfoRestRepository;
import care.liip.parents.domain.IAccountManager;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.domain.entities.DeviceInfo;
import care.liip.parents.presentation.ExtensionKt;

public class DeviceInfoSynchronizer {

    private IDeviceInfoRepository deviceInfoRepository;
    private IDeviceInfoRestRepository deviceInfoRestRepository;
    private IAccountManager accountManager;

    public DeviceInfoSynchronizer(
        IDeviceInfoRepository deviceInfoRepository, IDeviceInfoRestRepository deviceInfoRestRepository,
        IAccountManager accountManager
    ) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "constructor");

        this.deviceInfoRepository = deviceInfoRepository;
        this.deviceInfoRestRepository = deviceInfoRestRepository;
        this.accountManager = accountManager;
    }


    public void synchronizeLocalFromRemote(
            final OnActionComplete<PersistedEntity<DeviceInfo>> onSynchronizeDeviceInfoComplete
    ) {
        //get remote last deviceInfo and save it as the local deviceInfo

        ExtensionKt.log(Log.DEBUG, getClass().getName(), "synchronizeLocalFromRemote");

        // Account and device are checked before any network call, so each missing piece fails fast
        // with its own message and no request is made.
        if (accountManager.getCurrentAccount() == null) {
            onSynchronizeDeviceInfoComplete.onFailure("Parent Account null");
            return;
        }

        Device device = accountManager.getCurrentAccount().getDevice();
        if (device == null) {
            onSynchronizeDeviceInfoComplete.onFailure("Local Device null");
            return;
        }

        deviceInfoRestRepository.find(device, new OnActionComplete<DeviceInfo>() {
            @Override
            public void onSuccess(DeviceInfo remoteDeviceInfo) {
                // A successful response with no record counts as failure, so the local copy is
                // left untouched.
                if (remoteDeviceInfo != null) {
                    PersistedEntity<DeviceInfo> persistedEntity = saveLocal(remoteDeviceInfo);
                    onSynchronizeDeviceInfoComplete.onSuccess(persistedEntity);
                } else {
                    onSynchronizeDeviceInfoComplete.onFailure("DeviceInfo null");
                }
            }

            @Override
            public void onFailure(String failure) {
                onSynchronizeDeviceInfoComplete.onFailure(failure);
            }
        });
    }

    public void synchronizeRemoteFromLocal(
        final OnActionComplete<PersistedEntity<DeviceInfo>> onSynchronizeDeviceInfoComplete
    ) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "synchronizeRemoteFromLocal");

        //first get deviceInfo from local DB
        DeviceInfo deviceInfo = deviceInfoRepository.findByDeviceId(accountManager.getCurrentAccount().getDevice().getId());
        // This path reads the account and device without null checks, so it expects both to exist;
        // when no local record is stored for the device the callback fails with "Local deviceInfo
        // null".
        if(deviceInfo != null)
        {
            // The account's device is set on the record right before upload, so the REST call
            // sends the record together with its device.
            deviceInfo.setDevice(accountManager.getCurrentAccount().getDevice());
            Log.d(getClass().getCanonicalName(), "synchronizeRemoteFromLocal deviceInfo: " + deviceInfo.toString());
            deviceInfoRestRepository.save(deviceInfo, new OnActionComplete<DeviceInfo>() {
                @Override
                public void onSuccess(DeviceInfo deviceInfoSaved) {
                    // Success reports the local object, not deviceInfoSaved from the server,
                    // wrapped with the flags true and false.
                    onSynchronizeDeviceInfoComplete.onSuccess(
                            new PersistedEntity<>(deviceInfo, true, false)
                    );
                }

                @Override
                public void onFailure(String failure) {
                    onSynchronizeDeviceInfoComplete.onFailure(failure);
                }
            });

        }else
        {
            onSynchronizeDeviceInfoComplete.onFailure("Local deviceInfo null");
        }
    }

    private PersistedEntity<DeviceInfo> saveLocal(DeviceInfo remoteDeviceInfo) {
        ExtensionKt.log(Log.DEBUG, getClass().getName(), "saveLocal");
        PersistedEntity<DeviceInfo> localDeviceInfoPersisted = deviceInfoRepository.save(remoteDeviceInfo);

        // The account's cached DeviceInfo is replaced only when the local save returned an entity;
        // otherwise the account is not touched.
        if(localDeviceInfoPersisted!=null
            && accountManager!=null
            && accountManager.getCurrentAccount()!=null) {
            accountManager.getCurrentAccount().setDeviceInfo(remoteDeviceInfo);
        }

        // When the save returns null, null is returned and the caller's onSuccess receives null.
        return localDeviceInfoPersisted == null?null:localDeviceInfoPersisted;

    }

}
