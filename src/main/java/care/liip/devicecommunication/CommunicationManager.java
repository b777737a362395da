package care.liip.devicecommunication;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import care.liip.devicecommunication.configuration.CommunicationConfiguration;
import care.liip.devicecommunication.configuration.CommunicationConfigurationV0;
import care.liip.devicecommunication.entities.Message;
import care.liip.devicecommunication.entities.factories.FirmwareUpgradeCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.GetActigraphConfigurationCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.GetPositionCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.InformationCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.SetActigraphConfigurationCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.StatusCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.SynchronizeDatetimeCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.TemperatureCalculateCommandMessageFactory;
import care.liip.devicecommunication.entities.factories.TransferBufferCommandMessageFactory;
import care.liip.devicecommunication.exceptions.InvalidMessageTypeException;
import care.liip.devicecommunication.listeners.DeviceStatusListener;
import care.liip.devicecommunication.listeners.OnDeviceInfoEventListener;
import care.liip.devicecommunication.listeners.OnMessageEventListener;
import care.liip.devicecommunication.mappers.MessageToDeviceInfoMapper;
import care.liip.devicecommunication.mappers.MessageToDeviceInfoMapperImpl;
import care.liip.devicecommunication.services.CommunicationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives local broadcasts about the device and its messages and sends commands to it
 */
public class CommunicationManager extends BroadcastReceiver {
    private static final String TAG = CommunicationManager.class.getSimpleName();

    /**
     * The action strings are used in three places: the static senders, communicationIntentFilter
     * and the switch in onReceive. A new action must be added to all three, or it is never
     * delivered or never handled.
     */
    private static final String ACTION_DEVICE_CONNECTED =
            "communication-device-connected";
    private static final String ACTION_DEVICE_DISCONNECTED =
            "communication-device-disconnected";
    private static final String ACTION_DEVICE_NOT_SUPPORT_UART =
            "communication-action-device-not-support-uart";
    private static final String ACTION_MESSAGE_RECEIVED_SUCCESS =
            "communication-message-received-success";
    private static final String ACTION_MESSAGE_RECEIVED_FAILURE =
            "communication-message-received-failure";
    private static final String ACTION_MESSAGE_SENDED_SUCCESS =
            "communication-message-sended-success";
    private static final String ACTION_MESSAGE_SENDED_FAILURE =
            "communication-message-sended-failure";

    /**
     * These are the extra keys for the payloads. Senders and onReceive must use the same key for
     * each action, for example EXTRA_FAILURE for both failure actions.
     */
    private static final String EXTRA_MESSAGE =
            "communication-extra-message";
    private static final String EXTRA_DEVICE =
            "communication-extra-device";
    private static final String EXTRA_FAILURE =
            "communication-extra-failure";

    /**
     * This is the local Bluetooth adapter address, read once in the constructor with each colon
     * replaced by a dash. It is passed as the first argument to every command factory.
     */
    private final String address;

    /**
     * The same configuration object feeds the mapper, status-code decoding and every command
     * factory.
     */
    private CommunicationConfiguration configuration;
    private MessageToDeviceInfoMapper messageToDeviceInfoMapper;

    /**
     * Each listener is optional. Every callback below is null-checked, and an event is dropped
     * when its listener is unset.
     */
    private OnMessageEventListener onMessageEventListener;
    private OnDeviceInfoEventListener onDeviceInfoEventListener;
    private DeviceStatusListener deviceStatusListener;

    /**
     * The context is only used to get the LocalBroadcastManager instance for registering and
     * unregistering.
     */
    private Context context;
    /**
     * The sendMessage method tolerates this being null.
     */
    private CommunicationService communicationService;

    /**
     * Receiving messages, connecting and disconnecting of device (BLE UART Module)
     * Base on Intent Actions to recognize case
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the actions added in communicationIntentFilter are delivered here. Any other action
        // matches no case and is ignored.
        switch (intent.getAction()) {
            // This case only logs and reports onDeviceConnectionFailed to the device listener.
            case ACTION_DEVICE_NOT_SUPPORT_UART:
                Log.e(TAG, "Device doesn't support UART. Disconnecting");
                if (onDeviceInfoEventListener != null) onDeviceInfoEventListener.onDeviceConnectionFailed();
                break;
            case ACTION_DEVICE_CONNECTED:
                if (onDeviceInfoEventListener != null) {
                    // The device is read from EXTRA_DEVICE, as put by
                    // sendBroadcastDeviceConnected. It is only read when a listener exists.
                    BluetoothDevice device = intent.getParcelableExtra(EXTRA_DEVICE);
                    onDeviceInfoEventListener.onDeviceConnected(device);
                }
                break;
            case ACTION_DEVICE_DISCONNECTED:
                if (onDeviceInfoEventListener != null) {
                    onDeviceInfoEventListener.onDeviceDisconnected();
                }
                break;
            case ACTION_MESSAGE_RECEIVED_SUCCESS:
                // The message is passed on even with no message listener set, because
                // receiveMessage still does the type-based dispatch to the other listeners.
                receiveMessage((Message) intent.getSerializableExtra(EXTRA_MESSAGE));
                break;
            // Receive failures and send failures both arrive at the same onMessageFailure, so the
            // listener gets only the failure text to tell them apart.
            case ACTION_MESSAGE_RECEIVED_FAILURE:
                if (onMessageEventListener != null) {
                    String endMessage = intent.getStringExtra(EXTRA_FAILURE);
                    onMessageEventListener.onMessageFailure(endMessage);
                }
                break;
            case ACTION_MESSAGE_SENDED_SUCCESS:
                if (onMessageEventListener != null) {
                    Message message = (Message) intent.getSerializableExtra(EXTRA_MESSAGE);
                    onMessageEventListener.onMessageSended(message);
                }
                break;
            case ACTION_MESSAGE_SENDED_FAILURE:
                if (onMessageEventListener != null) {
                    String errorMessage = intent.getStringExtra(EXTRA_FAILURE);
                    onMessageEventListener.onMessageFailure(errorMessage);
                }
                break;
        }
    }

    /**
     * This filter defines which actions reach onReceive. It must list every action the switch
     * handles.
     */
    private static IntentFilter communicationIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_DEVICE_CONNECTED);
        intentFilter.addAction(ACTION_DEVICE_DISCONNECTED);
        intentFilter.addAction(ACTION_DEVICE_NOT_SUPPORT_UART);
        intentFilter.addAction(ACTION_MESSAGE_RECEIVED_SUCCESS);
        intentFilter.addAction(ACTION_MESSAGE_RECEIVED_FAILURE);
        intentFilter.addAction(ACTION_MESSAGE_SENDED_SUCCESS);
        intentFilter.addAction(ACTION_MESSAGE_SENDED_FAILURE);

        return intentFilter;
    }

    /**
     * The configuration is fixed to CommunicationConfigurationV0 and the mapper is built on it.
     * Construction does not register the receiver; start() does that.
     */
    public CommunicationManager(Context context, CommunicationService communicationService) {
        this.context = context;
        this.communicationService = communicationService;

        this.configuration = new CommunicationConfigurationV0();
        this.messageToDeviceInfoMapper = new MessageToDeviceInfoMapperImpl(this.configuration);
        this.address = BluetoothAdapter.getDefaultAdapter().getAddress().replace(":", "-");
    }

    public OnDeviceInfoEventListener getOnDeviceInfoEventListener() {
        return onDeviceInfoEventListener;
    }

    public void setOnDeviceInfoEventListener(OnDeviceInfoEventListener onDeviceInfoEventListener) {
        this.onDeviceInfoEventListener = onDeviceInfoEventListener;
    }

    public OnMessageEventListener getOnMessageEventListener() {
        return onMessageEventListener;
    }

    public void setOnMessageEventListener(OnMessageEventListener onMessageEventListener) {
        this.onMessageEventListener = onMessageEventListener;
    }

    public DeviceStatusListener getDeviceStatusListener() {
        return deviceStatusListener;
    }

    public void setDeviceStatusListener(DeviceStatusListener deviceStatusListener) {
        this.deviceStatusListener = deviceStatusListener;
    }

    public CommunicationService getCommunicationService() {
        return communicationService;
    }

    private void receiveMessage(Message message) {
        if (onMessageEventListener != null) {
            onMessageEventListener.onMessageReceived(message);
        }

        if (message.getType().equals(Message.Type.I)) {
            try {
                    if (onDeviceInfoEventListener != null)
                        onDeviceInfoEventListener.onChangeDeviceInfo(
                            this.messageToDeviceInfoMapper.map(message));
            } catch (InvalidMessageTypeException e) {
                // A mapping failure is printed and swallowed, so onReceive finishes normally and
                // the message listener has already been notified.
                e.printStackTrace();
            }
        }

        if (message.getType().equals(Message.Type.S)) {
            notifyDeviceStatusListener(message);
        }
    }

    /**
     * The method reads the body field at the configured status-code position and compares it with
     * each configured code in this fixed order. The first match wins, so if two configured codes
     * were equal, the earlier branch would always be chosen. For example, a field equal to
     * getStatusCodeStandBy() calls onStatusStandBy. Nothing is decoded when no status listener is
     * set.
     */
    private void notifyDeviceStatusListener(Message message) {
        if (deviceStatusListener != null) {
            String deviceStatusCode = message.getBodyField(this.configuration.getStatusCodePosition());

            if (deviceStatusCode.equals(configuration.getStatusCodeMeasureDebug())) {
                deviceStatusListener.onStatusMeasureDebug();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeMeasureContinuous())) {
                deviceStatusListener.onStatusMeasureContinuous();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeMeasurePause1())) {
                deviceStatusListener.onStatusMeasurePause1();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeMeasurePause2())) {
                deviceStatusListener.onStatusMeasurePause2();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeMeasurePause3())) {
                deviceStatusListener.onStatusMeasurePause3();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeStandBy())) {
                deviceStatusListener.onStatusStandBy();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeBufferTransferStart())) {
                deviceStatusListener.onStatusBufferTransferStart();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeBufferTransferEnd())) {
                deviceStatusListener.onStatusBufferTransferEnd();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeFirmwareUpgrade())) {
                deviceStatusListener.onStatusFirmwareUpgrade();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeAutomaticPowerOff())) {
                deviceStatusListener.onStatusAutomaticPowerOff();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeDeviceReady())) {
                deviceStatusListener.onStatusDeviceReady();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeDatetimeSynchronized())) {
                deviceStatusListener.onStatusDatetimeSynchronized();
            } else
            if (deviceStatusCode.equals(configuration.getStatusCodeTemperatureCalculate())) {
                deviceStatusListener.onStatusTemperatureCalculate();
            } else {
                // An unknown status code is only logged. No listener method is called.
                Log.w(TAG, String.format("Device status %s not recognized", deviceStatusCode));
            }
        }
    }

    /**
     * Start broadcast manager
     */
    public void start() {
        // This only subscribes to the broadcasts; it does not connect the service.
        registerBroadcast();
    }

    /**
     * Disconnects the service and unregisters the receiver
     */
    public void stop() {
        // The service disconnect is requested before the receiver is unregistered.
        communicationService.disconnect();
        unregisterBroadcast();
    }

    /**
     * For receiving messages, connecting and disconnecting of device (BLE UART Module)
     * Registers this receiver with LocalBroadcastManager for the communication Intent Actions
     */
    public void registerBroadcast() {
        // A fresh filter is built on each call, covering the actions handled in onReceive.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, CommunicationManager.communicationIntentFilter());
    }

    /**
     * Unregisters this receiver from LocalBroadcastManager
     */
    public void unregisterBroadcast() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * Commands without parameters pass null as the field list. The factory is rebuilt on each
     * call, so it uses the configuration current at call time.
     */
    public void sendSynchronizeDatetimeCommand(){
        SynchronizeDatetimeCommandMessageFactory messageFactory = new SynchronizeDatetimeCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, null));
    }

    public void sendTransferBufferCommand() {
        TransferBufferCommandMessageFactory messageFactory = new TransferBufferCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, null));
    }

    public void sendFirmwareUpgradeCommand() {
        FirmwareUpgradeCommandMessageFactory messageFactory = new FirmwareUpgradeCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, null));
    }

    public void sendInfoCommand(){
        InformationCommandMessageFactory messageFactory = new InformationCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, null));
    }

    /**
     * The field list is [statusCode] or [statusCode, statusParam]. For example,
     * sendStatusMeasureContinuousCommand(60L) sends the configured continuous code followed by
     * "60". A null parameter adds no second field.
     */
    public void sendStatusCommand(String statusCode, String statusParam){
        List<String> fields = new ArrayList<>();
        fields.add(statusCode);
        if (statusParam != null) {
            fields.add(statusParam);
        }
        StatusCommandMessageFactory messageFactory = new StatusCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, fields));
    }

    /**
     * The debug and stand-by commands send the status code alone.
     */
    public void sendStatusMeasureDebugCommand(){
        sendStatusCommand(this.configuration.getStatusCodeMeasureDebug(), null);
    }

    /**
     * The rate must not be null, since toString is called on it; it is sent as its decimal text.
     * The same holds for the three pause commands.
     */
    public void sendStatusMeasureContinuousCommand(Long rate){
        sendStatusCommand(this.configuration.getStatusCodeMeasureContinuous(), rate.toString());
    }

    public void sendStatusMeasurePause1Command(Long rate){
        sendStatusCommand(this.configuration.getStatusCodeMeasurePause1(), rate.toString());
    }

    public void sendStatusMeasurePause2Command(Long rate){
        sendStatusCommand(this.configuration.getStatusCodeMeasurePause2(), rate.toString());
    }

    public void sendStatusMeasurePause3Command(Long rate){
        sendStatusCommand(this.configuration.getStatusCodeMeasurePause3(), rate.toString());
    }

    public void sendStatusStandByCommand(){
        sendStatusCommand(this.configuration.getStatusCodeStandBy(), null);
    }

    /**
     * This command uses its own factory rather than sendStatusCommand, with no fields.
     */
    public void sendStatusCalculateTemperatureCommand(){
        TemperatureCalculateCommandMessageFactory messageFactory = new TemperatureCalculateCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, null));
    }

    /**
     * The four values are sent as fields in this fixed order: actigraphFrequencia,
     * actigraphTerminacao, actigraphReset, actigraphSleep. Each must be non-null, because toString
     * is called on it.
     */
    public void sendSetActigraphConfigurationCommand(Integer actigraphFrequencia,
                                                     String actigraphTerminacao,
                                                     Integer actigraphReset,
                                                     Integer actigraphSleep){
        List<String> fields = new ArrayList<>();
        fields.add(actigraphFrequencia.toString());
        fields.add(actigraphTerminacao.toString());
        fields.add(actigraphReset.toString());
        fields.add(actigraphSleep.toString());
        SetActigraphConfigurationCommandMessageFactory messageFactory = new SetActigraphConfigurationCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, fields));
    }

    public void sendGetActigraphConfigurationCommand(){
        GetActigraphConfigurationCommandMessageFactory messageFactory = new GetActigraphConfigurationCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, null));
    }

    public void sendGetPositionCommand(){
        GetPositionCommandMessageFactory messageFactory = new GetPositionCommandMessageFactory(this.configuration);
        sendMessage(messageFactory.getMessage(this.address, null));
    }

    /**
     * Sends a command message through the communication service
     */
    private void sendMessage(Message message){
        // With no service bound, the message is only logged as a warning. No failure broadcast or
        // listener call follows.
        if (communicationService != null) {
            Log.d(TAG, String.format("Send %s", message));
            communicationService.sendMessage(message);
        } else
            Log.w(TAG, String.format("Not bind Communication Service for send %s", message));
    }

    /**
     * The static senders need only a Context, so any component in the process can post events.
     * Delivery is to receivers registered on the same LocalBroadcastManager instance.
     */
    public static void sendBroadcastDeviceConnected(Context context, BluetoothDevice device) {
        Intent messageIntent = new Intent(ACTION_DEVICE_CONNECTED);
        messageIntent.putExtra(EXTRA_DEVICE, device);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(messageIntent);
    }

    public static void sendBroadcastDeviceDisconnected(Context context) {
        Intent messageIntent = new Intent(ACTION_DEVICE_DISCONNECTED);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(messageIntent);
    }

    public static void sendBroadcastDeviceNotSupportUart(Context context) {
        Intent messageIntent = new Intent(ACTION_DEVICE_NOT_SUPPORT_UART);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(messageIntent);
    }

    /**
     * The message travels as a Serializable extra, matching the getSerializableExtra cast in
     * onReceive.
     */
    public static void sendBroadcastMessageReceived(Context context, Message message) {
        Log.d(TAG, "sendBroadcastMessageReceived " + message);
        Intent messageIntent = new Intent(ACTION_MESSAGE_RECEIVED_SUCCESS);
        messageIntent.putExtra(EXTRA_MESSAGE, message);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(messageIntent);
    }

    /**
     * The error text is read back from EXTRA_FAILURE and handed to onMessageFailure.
     */
    public static void sendBroadcastMessageReceivedFailure(Context context, String errorMessage) {
        Intent messageIntent = new Intent(ACTION_MESSAGE_RECEIVED_FAILURE);
        messageIntent.putExtra(EXTRA_FAILURE, errorMessage);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(messageIntent);

    }

    /**
     * This success broadcast leads to onMessageSended with the same Message extra.
     */
    public static void sendBroadcastMessageSended(Context context, Message message) {
        Intent messageIntent = new Intent(ACTION_MESSAGE_SENDED_SUCCESS);
        messageIntent.putExtra(EXTRA_MESSAGE, message);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(messageIntent);

    }

    /**
     * This failure reaches the same listener method as a receive failure.
     */
    public static void sendBroadcastMessageSendedFailure(Context context, String errorMessage) {
        Intent messageIntent = new Intent(ACTION_MESSAGE_SENDED_FAILURE);
        messageIntent.putExtra(EXTRA_FAILURE, errorMessage);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(messageIntent);
    }

    public CommunicationConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * The new configuration affects later commands and status decoding. The mapper keeps the
     * configuration object it was given in the constructor.
     */
    public void setConfiguration(CommunicationConfiguration configuration) {
        this.configuration = configuration;
    }
}
