/*
 * Merges the connection, data-received and data-sent callbacks into one type for
 * SmartMonitorManager's handlers.
 */
package care.liip.devicecommunication;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;

public interface SmartMonitorManagerCallbacks extends BleManagerCallbacks, DataReceivedCallback, DataSentCallback {

}
