/*
 * Bridges a BLE device link to app-wide broadcasts through CommunicationManager. Outgoing Message
 * objects are encoded by a MessageFormatV0 and handed to the SmartMonitorManager. Incoming packets
 * are decoded to strings and fed into a MessageBufferAggregator, which reports whole messages or
 * failures. The service registers itself as the manager's callbacks on connect, so connection
 * events and received data come back to it. A disconnect closes the manager and empties the
 * aggregator before announcing the disconnect.
 */
package care.liip.devicecommunication.services

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log
import care.liip.devicecommunication.CommunicationManager
import care.liip.devicecommunication.SmartMonitorManager
import care.liip.devicecommunication.SmartMonitorManagerCallbacks
import care.liip.devicecommunication.entities.Message
import care.liip.devicecommunication.mappers.MessageBufferAggregator
import care.liip.devicecommunication.mappers.MessageFormat
import care.liip.devicecommunication.mappers.MessageFormatV0
import no.nordicsemi.android.ble.data.Data

class CommunicationService(private var context: Context, private val smartMonitorManager: SmartMonitorManager) : SmartMonitorManagerCallbacks {

    companion object {
        private val TAG = CommunicationService::class.java.simpleName
    }

    /**
     * Built with a listener so that each completed or failed message is reported back here; fed
     * only by onDataReceived and reset only by onDisconnected.
     */
    private val messageBufferAggregator: MessageBufferAggregator = MessageBufferAggregator(object : MessageBufferAggregator.OnMessageBufferAggregatorComplete {
        override fun onSuccess(message: Message) {
            Log.d(TAG, "messageBufferAggregator.onSuccess $message")

            // Replies to sent commands are only logged, not broadcast
            if (message.type == Message.Type.C) {
                Log.v(TAG, "REPLY $message")
            } else {
                Log.v(TAG, "Message buffer complete success $message")
                CommunicationManager.sendBroadcastMessageReceived(context, message)
            }
        }

        // The failure text is passed on unchanged in the broadcast, so receivers see the
        // aggregator's own description.
        override fun onFailure(failure: String) {
            Log.e(TAG, "Message buffer complete failure: $failure")
            CommunicationManager.sendBroadcastMessageReceivedFailure(context, failure)
        }
    })
    /**
     * Holds the one encoder used by sendMessage; a var, but only ever this V0 instance in the
     * shown code.
     */
    private var messageFormat: MessageFormat = MessageFormatV0()

    fun connect(device: BluetoothDevice) {
        // Callbacks must be set before connecting, or the events raised during this connect would
        // not reach this instance.
        smartMonitorManager.setGattCallbacks(this)
        // In the Nordic BLE library, retry(1, 100) allows one extra attempt after a 100 ms delay,
        // and useAutoConnect(false) asks for a direct connection instead of waiting in the
        // background.
        smartMonitorManager
                .connect(device)
                .retry(1, 100)
                .useAutoConnect(false)
                .enqueue()
    }

    /**
     * Re-announces an existing link, for example to a listener that started after the original
     * connect broadcast; when not connected it does nothing.
     */
    fun rememberConnection() {
        if (smartMonitorManager.isConnected()) {
            Log.i(TAG, "Remembered Connection")
            CommunicationManager.sendBroadcastDeviceConnected(context, smartMonitorManager.getBluetoothDevice())
        }
    }

    /**
     * Synchronized so that encoding and handing off one message finish before another thread on
     * this instance starts its own.
     */
    @Synchronized
    fun sendMessage(message: Message) {
        val data = messageFormat.format(message)
        Log.d(TAG, "sendMessage $data")
        smartMonitorManager.send(data)
    }

    fun disconnect() {
        Log.d(TAG, "disconnect")
        // The request runs in the manager's queue; once the link is down, onDeviceDisconnected
        // closes the manager so the connection resources are released too.
        smartMonitorManager.disconnect().enqueue()
    }

    /**
     * Returns false only when the device has no Bluetooth adapter at all; Bluetooth being switched
     * off still counts as true.
     */
    fun initialize(): Boolean {
        return BluetoothAdapter.getDefaultAdapter() != null
    }

    override fun onDeviceConnecting(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onDeviceConnecting $device")
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onDeviceConnected $device")
        CommunicationManager.sendBroadcastDeviceConnected(context, device)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onDeviceDisconnecting $device")
    }

    override fun onDeviceDisconnected(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onDeviceDisconnected $device")
        // Closing here also covers link drops that were not started by disconnect().
        smartMonitorManager.close()
        // Drops any half-received message so its fragments cannot join data from the next
        // connection.
        messageBufferAggregator.clear()
        CommunicationManager.sendBroadcastDeviceDisconnected(context)
    }

    override fun onLinkLossOccurred(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onLinkLossOccurred $device")
    }

    override fun onServicesDiscovered(device: BluetoothDevice, optionalServicesFound: Boolean) {
        Log.d(javaClass.simpleName, "onServicesDiscovered $device")
    }

    override fun onDeviceReady(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onDeviceReady $device")
    }

    override fun onBondingRequired(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onBondingRequired $device")
    }

    override fun onBonded(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onBonded $device")
    }

    override fun onBondingFailed(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onBondingFailed $device")
    }

    override fun onError(device: BluetoothDevice, message: String, errorCode: Int) {
        Log.d(javaClass.simpleName, "onError $device message: $message errorCode: $errorCode")
    }

    override fun onDeviceNotSupported(device: BluetoothDevice) {
        Log.d(javaClass.simpleName, "onDeviceNotSupported $device")
    }

    override fun onDataSent(device: BluetoothDevice, data: Data) {
        Log.v(TAG, "onDataSent device: $device - data: $data")
    }

    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        Log.v(TAG, "onDataReceived device: $device - data: $data")
        // Each packet is decoded as a string from offset 0 to its end; the aggregator decides
        // where one message stops and the next begins.
        messageBufferAggregator.append(data.getStringValue(0))
    }

}
