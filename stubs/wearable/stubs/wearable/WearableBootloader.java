/*
 * Stand-in for the wearable's bootloader, for tests only (part of the Wearable stand-in). After the
 * firmware-upgrade command (203) the wearable restarts into it: it advertises as "DFU <id>" at the
 * wearable's address + 1 and is a plain Secure DFU target, so the Nordic DFU library's transfer runs
 * to its end against it: service FE59 with a control point (8ec90001, write + notify) and a packet
 * characteristic (8ec90002, write without response); it answers select (6), create (1), packet
 * receipt notifications (2), checksum (3, CRC32 of what it received) and execute (4). It does not
 * validate the init packet or the image: once the last data object is executed it keeps both,
 * disconnects and the wearable starts its application again (no longer than a second later).
 * Its callbacks come a little later from its own thread, as a real Bluetooth stack's do, because the
 * DFU library waits on the thread that drives it.
 */
package stubs.wearable;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

final class WearableBootloader {
    static final int DFU_SERVICE_16 = 0xFE59;
    static final UUID DFU_SERVICE = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    static final UUID CONTROL_POINT = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50");
    static final UUID PACKET = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50");

    private static final int LATENCY_MS = 20;
    private static final int COMMAND = 1, DATA = 2;
    private static final int MAX_COMMAND_SIZE = 256, MAX_DATA_SIZE = 4096;
    private static final int OP_CREATE = 1, OP_RECEIPT = 2, OP_CHECKSUM = 3, OP_EXECUTE = 4, OP_SELECT = 6;
    private static final int RESPONSE = 0x60, SUCCESS = 1, OP_NOT_SUPPORTED = 2, NO_RESOURCES = 4,
            UNSUPPORTED_TYPE = 7;

    final Wearable wearable;
    final String name;
    final String address;
    final BluetoothDevice device;
    // Starts its thread on the first task only.
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "wearable-bootloader-radio");
        thread.setDaemon(true);
        return thread;
    });

    // The link (one DFU connection at a time)
    private volatile BluetoothGatt gatt;
    private BluetoothGattCallback client;
    private BluetoothGattCharacteristic controlPoint;
    private volatile boolean connected;
    private volatile boolean notifying;

    // The objects received
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private final CRC32 commandCrc = new CRC32();
    private final CRC32 dataCrc = new CRC32();
    private int selected = COMMAND;
    private int objectStart;
    private int receiptEvery;
    private int packetsSinceReceipt;
    private ScheduledFuture<?> activation;
    private volatile byte[] firmware;
    private volatile byte[] initPacket;
    volatile int completed;

    WearableBootloader(Wearable wearable, String name, String address) {
        this.wearable = wearable;
        this.name = name;
        this.address = address;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
    }

    boolean isConnected() {
        return connected;
    }

    byte[] firmware() {
        return firmware;
    }

    byte[] initPacket() {
        return initPacket;
    }

    /** A fresh start of the bootloader: nothing received yet. */
    synchronized void reset() {
        command.reset();
        data.reset();
        commandCrc.reset();
        dataCrc.reset();
        selected = COMMAND;
        receiptEvery = 0;
        packetsSinceReceipt = 0;
    }

    // Runs inside connectGatt, on the DFU library's thread.
    private void onNewGatt(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattCallback newClient = shadow.getGattCallback();
        if (wearable.state != Wearable.State.BOOTLOADER) {
            radio.schedule(() -> newClient.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED),
                    Wearable.REFUSE_DELAY_MS, TimeUnit.MILLISECONDS);
            return;
        }
        BluetoothGattService service = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic cp = new BluetoothGattCharacteristic(CONTROL_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        cp.addDescriptor(new BluetoothGattDescriptor(Wearable.CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic packet = new BluetoothGattCharacteristic(PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(cp);
        service.addCharacteristic(packet);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(cp);
        shadow.setGattCallback(new Wearable.Relay(newClient, this::later, new Wearable.Tap() {
            @Override
            public void written(UUID characteristic, byte[] value) {
                if (gatt == newGatt) onWrite(characteristic, value);
            }

            @Override
            public void descriptorWritten(UUID characteristic, UUID descriptor, byte[] value) {
                if (CONTROL_POINT.equals(characteristic) && Wearable.CCCD.equals(descriptor)) {
                    notifying = value != null && value.length > 0 && (value[0] & 1) != 0;
                }
            }

            @Override
            public void connectionChanged(int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && gatt == newGatt && connected) {
                    connected = false;
                    wearable.main.post(wearable::startAdvertising);
                }
            }
        }));
        synchronized (this) {
            gatt = newGatt;
            client = newClient;
            controlPoint = cp;
            notifying = false;
        }
        radio.schedule(() -> {
            if (gatt == newGatt && !shadow.isClosed() && wearable.state == Wearable.State.BOOTLOADER) {
                connected = true;
                shadow.notifyConnection(address);
            }
        }, Wearable.CONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Callbacks reach the phone LATENCY_MS after the operation, in order, from the radio thread:
     * the DFU library misses a callback that comes before it waits (enableCCCD).
     */
    private void later(Runnable callback) {
        radio.schedule(callback, LATENCY_MS, TimeUnit.MILLISECONDS);
    }

    // On the thread that wrote (the DFU library's or the radio thread), in the order of the writes.
    private synchronized void onWrite(UUID characteristic, byte[] value) {
        if (PACKET.equals(characteristic)) {
            (selected == COMMAND ? command : data).write(value, 0, value.length);
            (selected == COMMAND ? commandCrc : dataCrc).update(value);
            if (receiptEvery > 0 && ++packetsSinceReceipt >= receiptEvery) {
                packetsSinceReceipt = 0;
                respond(OP_CHECKSUM, SUCCESS, size(selected), crc(selected));
            }
            return;
        }
        if (!CONTROL_POINT.equals(characteristic) || value.length == 0) return;
        int op = value[0] & 0xFF;
        switch (op) {
            case OP_SELECT: {
                int type = value.length > 1 ? value[1] : 0;
                if (type != COMMAND && type != DATA) {
                    respond(op, UNSUPPORTED_TYPE);
                    break;
                }
                selected = type;
                respond(op, SUCCESS, type == COMMAND ? MAX_COMMAND_SIZE : MAX_DATA_SIZE, size(type), crc(type));
                break;
            }
            case OP_CREATE: {
                int type = value.length > 1 ? value[1] : 0;
                int size = value.length >= 6 ? readInt(value, 2) : 0;
                if (type != COMMAND && type != DATA) {
                    respond(op, UNSUPPORTED_TYPE);
                    break;
                }
                if (size > (type == COMMAND ? MAX_COMMAND_SIZE : MAX_DATA_SIZE)) {
                    respond(op, NO_RESOURCES);
                    break;
                }
                if (type == COMMAND) {
                    command.reset();
                    commandCrc.reset();
                } else {
                    if (activation != null) activation.cancel(false);
                    objectStart = data.size();
                }
                selected = type;
                packetsSinceReceipt = 0;
                respond(op, SUCCESS);
                break;
            }
            case OP_RECEIPT:
                receiptEvery = value.length >= 3 ? (value[1] & 0xFF) | (value[2] & 0xFF) << 8 : 0;
                packetsSinceReceipt = 0;
                respond(op, SUCCESS);
                break;
            case OP_CHECKSUM:
                respond(op, SUCCESS, size(selected), crc(selected));
                break;
            case OP_EXECUTE:
                respond(op, SUCCESS);
                if (selected == DATA) {
                    // A short object is the last one; after a full one, the next create cancels this.
                    int objectLength = data.size() - objectStart;
                    activation = radio.schedule(this::activate, objectLength < MAX_DATA_SIZE ? 100 : 1000,
                            TimeUnit.MILLISECONDS);
                }
                break;
            default:
                respond(op, OP_NOT_SUPPORTED);
        }
    }

    /** The image is complete: keep it, reset (disconnect) and start the application. */
    private void activate() {
        BluetoothGatt current;
        synchronized (this) {
            firmware = data.toByteArray();
            initPacket = command.toByteArray();
            completed++;
            current = gatt;
        }
        if (current != null && connected) {
            connected = false;
            shadowOf(current).notifyDisconnection(address);
        }
        wearable.restartApplication();
    }

    private void respond(int op, int result, int... words) {
        byte[] response = new byte[3 + 4 * words.length];
        response[0] = (byte) RESPONSE;
        response[1] = (byte) op;
        response[2] = (byte) result;
        for (int i = 0; i < words.length; i++) {
            for (int b = 0; b < 4; b++) response[3 + 4 * i + b] = (byte) (words[i] >> (8 * b));
        }
        // Later than the write's own callback, which reaches the phone first.
        radio.schedule(() -> {
            if (!notifying || !connected) return;
            controlPoint.setValue(response);
            client.onCharacteristicChanged(gatt, controlPoint, response);
        }, 2 * LATENCY_MS, TimeUnit.MILLISECONDS);
    }

    private int size(int type) {
        return type == COMMAND ? command.size() : data.size();
    }

    private int crc(int type) {
        return (int) (type == COMMAND ? commandCrc : dataCrc).getValue();
    }

    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF) << 16
                | (bytes[offset + 3] & 0xFF) << 24;
    }
}
