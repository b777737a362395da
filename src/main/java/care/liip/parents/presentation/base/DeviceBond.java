/*
 * Runs Bluetooth bonding for one device at a time and reports the outcome to an
 * OnDeviceBondEventListener. bondDevice records the target as bondingDevice, and the broadcast
 * receiver built in the constructor then calls onPairingRequest, onUserEnterPairingKey and
 * onBondStateChanged. Each of those callbacks ignores devices whose address differs from
 * bondingDevice. A device registered through setAutomaticBondDevice is paired with its stored code
 * and no user input; any other device is handed to the listener as a native pairing request.
 * Callbacks arrive only between start and stop, and the type, device and variant of the last
 * pairing request are kept so bondDevice can replay it.
 */
package care.liip.parents.presentation.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import care.liip.parents.domain.OnDeviceBondEventListener;
import care.liip.parents.domain.RemoteLogger;
import care.liip.parents.domain.entities.Device;
import care.liip.parents.presentation.LiipParentsApp;
import care.liip.parents.presentation.broadcasts.BluetoothDeviceBroadcastReceiver;
import care.liip.parents.presentation.broadcasts.BluetoothDeviceBroadcastSender;
import care.liip.parents.presentation.listeners.OnBluetoothDeviceEventListener;

public class DeviceBond implements OnBluetoothDeviceEventListener {

    private static final String TAG = Device.class.getSimpleName();
    public static final String ACTION_USER_ENTER_PAIRING_KEY = "care.liip.parents.presentation.base.devicebond.ACTION_USER_ENTER_PAIRING_KEY";
    private OnDeviceBondEventListener onDeviceBondEventListener;
    private BluetoothDeviceBroadcastReceiver bluetoothDeviceBroadcastReceiver;
    private Context context;
    private RemoteLogger remoteLogger;
    /**
     * Null unless set with a usable code; when its address matches the device being bonded,
     * pairing requests are answered with its code.
     */
    private Device automaticBondDevice;
    /**
     * Every callback compares addresses against this, so until bondDevice has run all receiver
     * callbacks are ignored.
     */
    private Device bondingDevice;
    /**
     * Empty until the first pairing request. onPairingRequest sets it to "automatic" or "native",
     * and bondDevice reads it when the device is already bonding.
     */
    private String pairingType = "";
    private BluetoothDevice pairingDevice;
    private int pairingVariant;
    /**
     * Reset by bondDevice and set by setPin, then passed to onDeviceBondNone when a bond ends in
     * BOND_NONE.
     */
    private boolean pinSetted;

    public DeviceBond(Context context) {
        this.context = context;
        remoteLogger = LiipParentsApp.getApp(context).getAppComponent().getRemoteLogger();
        bluetoothDeviceBroadcastReceiver = new BluetoothDeviceBroadcastReceiver(
                context,
                this,
                new BluetoothDeviceBroadcastSender(context)
        );
    }

    public void setOnDeviceBondEventListener(OnDeviceBondEventListener onDeviceBondEventListener) {
        this.onDeviceBondEventListener = onDeviceBondEventListener;
    }

    public void setAutomaticBondDevice(Device automaticBondDevice) {
        // A null device or a code rejected by isValidDevicePin clears the field. For example, code
        // "-1" leaves it null, so later pairing requests take the native path.
        if (automaticBondDevice != null && isValidDevicePin(automaticBondDevice.getCode())) {
            this.automaticBondDevice = automaticBondDevice;
        } else {
            this.automaticBondDevice = null;
        }
    }

    private boolean isValidDevicePin(String devicePin) {
        // Only null and the exact string "-1" are rejected; any other string, including an empty
        // one, passes.
        return devicePin != null && !devicePin.equals("-1");
    }

    public void bondDevice(BluetoothDevice bluetoothDevice) {
        pinSetted = false;
        bondingDevice = mapDevice(bluetoothDevice);
        // The mapped device always carries code "-1", and this is the object later passed to
        // onDeviceBonded.
        bondingDevice.setCode("-1");
        // When the device is already bonding, the type from the last onPairingRequest decides the
        // path. "custom" or "native" replays that request's device and variant to the listener, so
        // a listener must be set first. "automatic", the initial empty value or anything else
        // calls createBond again.
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
            switch (pairingType) {
                case "custom":
                    onDeviceBondEventListener.onCustomPairingRequest(pairingDevice, pairingVariant);
                    break;

                case "native":
                    onDeviceBondEventListener.onNativePairingRequest(pairingDevice, pairingVariant);
                    break;

                // No statements here, so "automatic" falls through to the default branch.
                case "automatic":

                default:
                    bluetoothDevice.createBond();
                    break;
            }
        } else {
            // When not yet bonding, a new bond is started and the receiver callbacks follow from
            // it.
            bluetoothDevice.createBond();
        }
    }

    public void start() {
        Log.d(TAG, "Register device bond");
        registerBluetoothDeviceBroadcastReceiver();
    }

    public void stop() {
        Log.d(TAG, "Unregister device bond");
        unregisterBluetoothDeviceBroadcastReceiver();
    }

    private void registerBluetoothDeviceBroadcastReceiver() {
        // The flag check means repeated start calls register only once, and stop without a prior
        // start does nothing.
        if (!bluetoothDeviceBroadcastReceiver.isRegistered()) {
            bluetoothDeviceBroadcastReceiver.register();
        }
    }

    private void unregisterBluetoothDeviceBroadcastReceiver() {
        if (bluetoothDeviceBroadcastReceiver.isRegistered()) {
            bluetoothDeviceBroadcastReceiver.unregister();
        }
    }

    @Override
    public void onBondStateChanged(BluetoothDevice bluetoothDevice, int newState, int oldState) {
        if (isBondingDevice(bluetoothDevice) && onDeviceBondEventListener != null) {
            // The device's current bond state is read instead of the newState argument, and
            // BOND_BONDING triggers no callback.
            switch (bluetoothDevice.getBondState()) {
                case BluetoothDevice.BOND_NONE:
                        onDeviceBondEventListener.onDeviceBondNone(pinSetted);
                    break;
                case BluetoothDevice.BOND_BONDED:
                    onDeviceBondEventListener.onDeviceBonded(bondingDevice);
                    break;
            }
        }
    }

    @Override
    public void onPairingRequest(BluetoothDevice bluetoothDevice, int pairingVariant) {
        // If the device does not match or no listener is set, the request is left untouched for
        // other receivers.
        if (isBondingDevice(bluetoothDevice) && onDeviceBondEventListener != null) {
            this.pairingVariant = pairingVariant;
            this.pairingDevice = bluetoothDevice;
            if (isAutomaticBondDevice(bluetoothDevice)) {
                // Aborting the ordered pairing broadcast keeps it from reaching further receivers
                // before the stored code is sent.
                bluetoothDeviceBroadcastReceiver.abortBroadcast();
                pairingType = "automatic";
                // isAutomaticBondDevice has just confirmed automaticBondDevice is non-null, so
                // reading its code is safe here.
                setPin(bluetoothDevice, automaticBondDevice.getCode());
            } else {
                pairingType = "native";
                onDeviceBondEventListener.onNativePairingRequest(bluetoothDevice, pairingVariant);
            }
        }
    }

    @Override
    public void onUserEnterPairingKey(BluetoothDevice bluetoothDevice, String pairingKey) {
        if (isBondingDevice(bluetoothDevice) && onDeviceBondEventListener != null) {
            setPin(bluetoothDevice, pairingKey);
        }
    }

    private boolean isAutomaticBondDevice(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice != null && automaticBondDevice != null && bluetoothDevice.getAddress().equals(automaticBondDevice.getAddress());
    }

    private boolean setPin(BluetoothDevice bluetoothDevice, String deviceCode) {
        pinSetted = true;
        // The code is sent as its bytes in the platform default charset. The boolean result is
        // ignored by both callers.
        return bluetoothDevice.setPin(deviceCode.getBytes());
    }

    private boolean isBondingDevice(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice != null && bondingDevice != null && bluetoothDevice.getAddress().equals(bondingDevice.getAddress());
    }

    /**
     * Check if the given device is bonded
     */
    public boolean isBonded(BluetoothDevice device) {
        // True only when the adapter's bonded set holds a device with this address in BOND_BONDED.
        return isBondState(device, BluetoothDevice.BOND_BONDED);
    }

    /**
     * Check if the given device is bonding
     */
    public boolean isBonding(BluetoothDevice device) {
        // Unlike isBonded, this reads the given object's own state without consulting the
        // adapter's bonded set.
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDING;
    }

    private boolean isBondState(BluetoothDevice device, int bondState) {
        if (device != null) {
            // Matching is by address, so a device absent from the adapter's bonded set yields
            // false whatever its own state.
            for (BluetoothDevice bondedDevice : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                if (device.getAddress().equals(bondedDevice.getAddress()) && bondedDevice.getBondState() == bondState) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only name and address are copied; the code is left for the caller to set.
     */
    private Device mapDevice(BluetoothDevice bluetoothDevice) {
        Device device = new Device();
        device.setName(bluetoothDevice.getName());
        device.setAddress(bluetoothDevice.getAddress());
        return device;
    }
}
