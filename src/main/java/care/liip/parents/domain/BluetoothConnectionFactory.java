/*
 * Chooses which BluetoothConnection implementation to build from a flag. When the flag is true it
 * returns a BluetoothConnectionBleAdvImpl wired with every argument except the flag. Otherwise it
 * logs the choice and returns a BluetoothConnectionImpl that takes only the context, device
 * connection, communication manager, listener, application type, remote logger and broadcast
 * manager.
 */
package care.liip.parents.domain;

import android.content.Context;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.devicecommunication.CommunicationManager;
import care.liip.parents.domain.usecases.contracts.SaveAppEvent;
import care.liip.parents.domain.usecases.contracts.SaveBondedDeviceForCurrentAccount;
import care.liip.parents.presentation.base.DeviceBond;
import care.liip.parents.presentation.services.SynchronizeDevice;

public class BluetoothConnectionFactory {
    private static final String TAG = BluetoothConnectionFactory.class.getSimpleName();

    public static BluetoothConnection getBluetoothConnection(
            Boolean useNewBleLib,
            Context context,
            IDeviceConnection deviceConnection,
            CommunicationManager communicationManager,
            OnBluetoothConnectionEventListener onBluetoothConnectionEventListener,
            ApplicationType applicationType,
            DeviceBond deviceBond,
            IAccountManager accountManager,
            SaveBondedDeviceForCurrentAccount saveBondedDeviceForCurrentAccount,
            RemoteLogger remoteLogger,
            LocalBroadcastManager localBroadcastManager,
            SynchronizeDevice backgroundWorker,
            SaveAppEvent saveAppEvent
    ) {
        // useNewBleLib is a Boolean that is unboxed here, so callers must pass a non-null value.
        if (useNewBleLib) {
            Log.i(TAG, "USE ADVANCED BLE MANAGER");
            return new BluetoothConnectionBleAdvImpl(
                    context,
                    deviceConnection,
                    communicationManager,
                    onBluetoothConnectionEventListener,
                    applicationType,
                    deviceBond,
                    accountManager,
                    saveBondedDeviceForCurrentAccount,
                    remoteLogger,
                    localBroadcastManager,
                    backgroundWorker,
                    saveAppEvent
            );
        } else {
            Log.i(TAG, "USE BASIC BLE MANAGER");
        }
        // Reached only when the flag is false, because the other branch returns. On this path
        // deviceBond, accountManager, saveBondedDeviceForCurrentAccount, backgroundWorker and
        // saveAppEvent are not used.
        return new BluetoothConnectionImpl(
                context,
                deviceConnection,
                communicationManager,
                onBluetoothConnectionEventListener,
                applicationType,
                remoteLogger,
                localBroadcastManager
        );
    }
}
