/*
 * Runs a BLE connection through the parent BleManager. The GATT callback accepts a device only if
 * its service has a writable RX characteristic. It then raises connection priority and subscribes
 * both characteristics to notifications routed to SmartMonitorManagerCallbacks. send splits a text
 * command into chunks of at most 20 characters, the last one ending in the line separator, and
 * enqueues one write per chunk on rxChar, sleeping 200 ms after each. txChar, rxChar and
 * mSupported are set by the callback and read by send and shouldClearCacheWhenDisconnected.
 * setGattCallbacks must be called before connecting so the handlers registered in initialize are
 * not null.
 */
package care.liip.devicecommunication;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;

/**
 * Manages the UART GATT characteristics of the device: writes commands and receives notifications
 */
public class SmartMonitorManager extends BleManager {
    public final static UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Chunks are counted in characters, and each chunk becomes one characteristic write.
     */
    private static final int MESSAGE_MAX_LENGTH = 20;

    private BluetoothGattCharacteristic txChar, rxChar;
    private boolean mSupported;
    /**
     * The callbacks are kept here because initialize and send attach them to each notification and
     * write request.
     */
    private SmartMonitorManagerCallbacks smartMonitorManagerCallbacks;

    /**
     * Passes the context to the parent (BleManager)
     */
    public SmartMonitorManager(final Context context) {
        super(context);
    }

    public void setGattCallbacks(SmartMonitorManagerCallbacks smartMonitorManagerCallbacks) {
        this.smartMonitorManagerCallbacks = smartMonitorManagerCallbacks;
        super.setGattCallbacks(smartMonitorManagerCallbacks);
    }

    /**
     * returns the GATT callback (BleManager.BleManagerGattCallback)
     */
    @Override
    protected BleManager.BleManagerGattCallback getGattCallback() {
        return new GattCallback();
    }

    @Override
    public void log(int priority, String message) {
        // Every library log line is written at verbose level, whatever priority is passed.
        Log.v(getClass().getSimpleName(), message);
    }

    /**
     * GATT callback
     * Checks the required service, enables notifications when connected
     * and clears the characteristics when disconnected
     */
    private class GattCallback extends BleManagerGattCallback {

        @Override
        public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // When the service is missing, the characteristics keep their previous values, which
            // onServicesInvalidated resets to null.
            BluetoothGattService service = gatt.getService(RX_SERVICE_UUID);
            if (service != null) {
                rxChar = service.getCharacteristic(RX_CHAR_UUID);
                txChar = service.getCharacteristic(TX_CHAR_UUID);
            }

            boolean writeRequest = false;
            if (rxChar != null) {
                final int rxProperties = rxChar.getProperties();
                writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0;
            }
            // Support depends only on rxChar existing and having the write property; txChar is not
            // checked.
            mSupported = rxChar != null && writeRequest;
            return mSupported;
        }

        /**
         * Requests a high connection priority and enables notifications/indications when the
         * device gets connected
         */
        @Override
        protected void initialize() {
            // Each request is enqueued in order, so priority is raised before the notifications
            // are enabled.
            requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH).enqueue();
            setNotificationCallback(txChar).with(smartMonitorManagerCallbacks);
            enableNotifications(txChar).enqueue();

            setNotificationCallback(rxChar).with(smartMonitorManagerCallbacks);
            enableNotifications(rxChar).enqueue();
        }

        /**
         * Clears the characteristics on disconnection
         */
        @Override
        protected void onServicesInvalidated() {
            // Clearing these makes send refuse to write until the service is found again.
            txChar = null;
            rxChar = null;
        }
    }

    @Override
    protected boolean shouldClearCacheWhenDisconnected() {
        // When the last service check failed, the library is asked to clear its cached GATT
        // services on disconnect.
        return !mSupported;
    }

    public void send(String message) {
        if (rxChar == null) {
            Log.v(getClass().getSimpleName(),
                    "Can not send because rxChar is null");
            return;
        }

        // Each chunk is written with its own request, followed by a 200 ms sleep. A command split
        // into three chunks therefore blocks the caller about 600 ms.
        for (String value: getValuesForSend(message)){
            writeCharacteristic(rxChar, value.getBytes())
                    .with(smartMonitorManagerCallbacks)
                    .enqueue();
            this.lock(200);
        }
    }

    /**
     * This blocks the calling thread. An interrupt is printed and the loop in send carries on.
     */
    private void lock(int ms){
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the message into chunks of at most MESSAGE_MAX_LENGTH characters,
     * the last one ending with the line separator
     */
    private List<String> getValuesForSend(String messageStr) {
        List<String> valuesForSend = new ArrayList<>();
        StringBuilder value = new StringBuilder();

        for (int i = 0; i < messageStr.length(); i++) {
            char character = messageStr.charAt(i);

            value.append(character);

            if (value.length() == MESSAGE_MAX_LENGTH) {
                valuesForSend.add(value.toString());

                value.setLength(0);
            }
        }

        // A remainder of 19 characters is sent on its own chunk. This way the last chunk carries
        // at most 18 message characters plus the separator, which fits in 20 for a separator of up
        // to two characters. For example, 39 characters give a 20-character chunk, a 19-character
        // chunk and a separator-only chunk. 45 characters give two 20-character chunks and then 5
        // characters plus the separator.
        if (value.length() > (MESSAGE_MAX_LENGTH - 2)) {
            valuesForSend.add(value.toString());

            value.setLength(0);
        }

        // The separator-bearing chunk is always added, so an empty message still sends the
        // separator alone.
        valuesForSend.add(value.toString().concat(getLineSeparatorString()));

        return valuesForSend;
    }

    private String getLineSeparatorString() {
        return System.getProperty("line.separator");
    }
}
