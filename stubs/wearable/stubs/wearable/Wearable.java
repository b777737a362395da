/*
 * Stand-in for the real wearable (the baby monitor), for tests only: the device itself cannot be had
 * here. It sits below all of the app's code, on Robolectric's Bluetooth shadows, so that the app's
 * scanners, SmartMonitorManager (Nordic BLE library), CommunicationService, CommunicationManager and
 * SynchronizeDevice run unchanged against it:
 * - switched on, it advertises under its name (every ADVERTISING_INTERVAL_MS on the main looper, while
 *   not connected) to the legacy startLeScan callbacks and to the running BluetoothLeScanner scans
 *   whose filters it matches;
 * - on connectGatt it offers the Nordic UART service (RX 6e400002 write, TX 6e400003 notify);
 * - it reads the command lines the phone writes to RX ("<C>;datetime;address;code;params;</C>\n" in
 *   20-byte chunks) and answers with lines of the same form, notified on TX in 20-byte chunks:
 *   every command is first echoed as a <C> line; ready <S>14 once notifications are on;
 *   102 -> <S>16; 201 -> <I>version;mode;battery;stored count;power;presence; 202;n -> <S>11, <B>...,
 *   <S>15, then it stays in mode 11 until told a mode (the app, seeing 11 and an empty memory in
 *   <I>, sets continuous measuring); 101;mode -> <S>mode, and <M>hr;spo2;temperature every measure
 *   interval in modes 00/01;
 *   205 -> <S>17; 203 -> <S>12, then it restarts into its bootloader (WearableBootloader);
 *   powerOff() reports <S>13 and drops the link;
 * - the values it reports are the ones the test sets (setVitals, setBattery, addStoredSample...).
 * Its timing runs on the (paused) main looper: tests advance it with
 * shadowOf(getMainLooper()).idleFor(...). Call prepareHost() once per test before anything scans.
 */
package stubs.wearable;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;

public class Wearable {
    private static final String TAG = "Wearable";

    public static final UUID UART_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID UART_TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Status codes of the line protocol (body field 0 of an <S> line). */
    public static final String MEASURE_DEBUG = "00", MEASURE_CONTINUOUS = "01", STANDBY = "10",
            BUFFER_START = "11", FIRMWARE_UPGRADE = "12", POWER_OFF = "13", READY = "14",
            BUFFER_END = "15", DATETIME_SYNCHRONIZED = "16", TEMPERATURE_CALCULATED = "17";
    private static final List<String> MODES = Arrays.asList("00", "01", "02", "03", "04", "10");

    static final int ADVERTISING_INTERVAL_MS = 500;
    static final int CONNECT_DELAY_MS = 50;
    static final int REFUSE_DELAY_MS = 3000;
    static final int BOOT_DELAY_MS = 1000;
    static final int SUPERVISION_MS = 1000;
    static final int RSSI = -60;
    private static final int CHUNK = 20;
    private static final String DATETIME = "yyyy-MM-dd HH:mm:ss";

    enum State { OFF, APP, BOOTLOADER }

    /** One measurement kept in the device's memory until the phone downloads it (command 202). */
    private static final class Sample {
        final Date time;
        final double hr, spo2, temperature;

        Sample(Date time, double hr, double spo2, double temperature) {
            this.time = time;
            this.hr = hr;
            this.spo2 = spo2;
            this.temperature = temperature;
        }
    }

    final Handler main = new Handler(Looper.getMainLooper());
    final String name;
    final String address;
    private final BluetoothDevice device;
    final WearableBootloader bootloader;
    volatile State state = State.OFF;

    // What the device reports
    private String version = "1.0.0";
    private int battery = 100;
    private boolean power = false;
    private boolean presence = true;
    private double hr = 120, spo2 = 98, temperature = 36.5;
    private String mode = STANDBY;
    private final List<Sample> stored = new ArrayList<>();
    private long measureIntervalMs = 1000;
    private long replyDelayMs = 50;
    private long lineGapMs = 20;
    private long readyDelayMs = 500;
    private boolean announceReady = true;
    // The device clock: clockBase at the uptime clockSetAt, running with the (Robolectric) clock.
    private long clockBase = System.currentTimeMillis();
    private long clockSetAt = SystemClock.elapsedRealtime();

    // The link with the phone
    private Link link;
    private boolean advertising;
    private long lastLineAt;
    private boolean transferring;
    private String modeAfterTransfer;
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final List<String> sentLines = Collections.synchronizedList(new ArrayList<>());

    /** One GATT connection of the phone (each connect or retry brings a new BluetoothGatt). */
    private final class Link {
        final BluetoothGatt gatt;
        final BluetoothGattCallback client;
        final BluetoothGattCharacteristic tx;
        final StringBuilder received = new StringBuilder();
        boolean connected, notifying, readySent, streaming;

        Link(BluetoothGatt gatt, BluetoothGattCallback client, BluetoothGattCharacteristic tx) {
            this.gatt = gatt;
            this.client = client;
            this.tx = tx;
        }
    }

    /**
     * @param name    advertised name, as the account's device is named (e.g. "Liip 0A1B"); the
     *                bootloader then advertises "DFU 0A1B" (the app's rule: "DFU " + second word)
     * @param address its Bluetooth address, "AA:BB:CC:DD:EE:FF"; the bootloader's is this + 1
     */
    public Wearable(String name, String address) {
        this.name = name;
        this.address = address;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
        String[] words = name.split(" ");
        this.bootloader = new WearableBootloader(this,
                words.length > 1 ? "DFU " + words[1] : "LIIP Pre", nextAddress(address));
    }

    /**
     * The phone's side of the set-up: grants the Bluetooth and location permissions the app checks,
     * switches the adapter on and gives it the address Android reports to apps.
     */
    public static void prepareHost() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        if (adapter.getAddress() == null) shadowOf(adapter).setAddress("02:00:00:00:00:00");
    }

    // ---------------------------------------------------------------- what the test sets and reads

    public Wearable setVitals(double hr, double spo2, double temperature) {
        this.hr = hr;
        this.spo2 = spo2;
        this.temperature = temperature;
        return this;
    }

    /** Whether the sensor is on the baby (the "presence" field of <I>). */
    public Wearable setPresence(boolean presence) { this.presence = presence; return this; }

    public Wearable setBattery(int percent) { this.battery = percent; return this; }

    /** Whether the device is on its charger (the "power" field of <I>). */
    public Wearable setPower(boolean onPower) { this.power = onPower; return this; }

    public Wearable setVersion(String version) { this.version = version; return this; }

    /** The measuring mode the device is in ("00".."04", "10"); reported in <I>, "01"/"00" stream <M>. */
    public Wearable setMode(String mode) { this.mode = mode; return this; }

    public Wearable setMeasureIntervalMs(long ms) { this.measureIntervalMs = ms; return this; }

    /** false: the device never sends "ready" (14) by itself (the app then forces it after 10 s). */
    public Wearable setAnnounceReady(boolean announce) { this.announceReady = announce; return this; }

    /** Adds a measurement to the device memory; 201 reports their count, 202 downloads them as <B>. */
    public synchronized Wearable addStoredSample(Date time, double hr, double spo2, double temperature) {
        stored.add(new Sample(time, hr, spo2, temperature));
        return this;
    }

    /** Bonds the device to the phone, as the system would once pairing succeeded, and says so. */
    public void bond(Context context) {
        ShadowBluetoothDevice shadow = shadowOf(device);
        int previous = device.getBondState();
        shadow.setCreatedBond(true);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED);
        context.sendBroadcast(intent);
    }

    public BluetoothDevice getDevice() { return device; }

    public BluetoothDevice getBootloaderDevice() { return bootloader.device; }

    public String getMode() { return mode; }

    public String getVersion() { return version; }

    public synchronized int getStoredCount() { return stored.size(); }

    public boolean isConnected() { return link != null && link.connected; }

    public boolean isInBootloader() { return state == State.BOOTLOADER; }

    /** Command lines received from the phone, as their bodies ("201;", "101;01;30", ...). */
    public List<String> getCommands() { synchronized (commands) { return new ArrayList<>(commands); } }

    /** Lines notified to the phone, without the final "\n". */
    public List<String> getSentLines() { synchronized (sentLines) { return new ArrayList<>(sentLines); } }

    public byte[] getReceivedFirmware() { return bootloader.firmware(); }

    public byte[] getReceivedInitPacket() { return bootloader.initPacket(); }

    public int getCompletedUpgrades() { return bootloader.completed; }

    // ---------------------------------------------------------------- what the device does

    /** Switches the device on: it advertises and accepts connections (standby until told). */
    public void powerOn() {
        onMain(() -> {
            state = State.APP;
            startAdvertising();
        });
    }

    /** The device switches itself off: reports 13 if connected, then drops the link and goes silent. */
    public void powerOff() {
        onMain(() -> {
            if (isConnected()) sendStatus(POWER_OFF);
            main.postAtTime(() -> {
                state = State.OFF;
                dropLink();
            }, Math.max(lastLineAt, SystemClock.uptimeMillis()) + lineGapMs);
        });
    }

    /** The link is lost (out of range): the device drops it and advertises again. */
    public void disconnect() {
        onMain(this::dropLink);
    }

    /** Sends a status line by itself (e.g. POWER_OFF, or a mode change made on the device). */
    public void sendStatus(String code) {
        send("S", deviceNow(), code);
    }

    /** Sends any line of the protocol, e.g. send("E", "2024-01-01 10:00:00;5;low battery"). */
    public void send(String type, String body) {
        send(type, deviceNow(), body);
    }

    /** At once on the main thread (where tests run), else posted to it. */
    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else main.post(action);
    }

    // ---------------------------------------------------------------- advertising

    void startAdvertising() {
        if (advertising) return;
        advertising = true;
        main.post(this::advertise);
    }

    private void advertise() {
        BluetoothDevice who;
        byte[] record;
        if (state == State.APP && !isConnected()) {
            who = device;
            record = advertisingRecord(name, null);
        } else if (state == State.BOOTLOADER && !bootloader.isConnected()) {
            who = bootloader.device;
            record = advertisingRecord(bootloader.name, WearableBootloader.DFU_SERVICE_16);
        } else {
            advertising = false;
            return;
        }
        deliverAdvertisement(who, record);
        main.postDelayed(this::advertise, ADVERTISING_INTERVAL_MS);
    }

    private static void deliverAdvertisement(BluetoothDevice who, byte[] record) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) return;
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(who, RSSI, record);
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        ScanResult result = new ScanResult(who, ScanRecord.parseFromBytes(record), RSSI,
                SystemClock.elapsedRealtimeNanos());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
            List<ScanFilter> filters = scan.scanFilters();
            boolean matches = filters == null || filters.isEmpty();
            for (int i = 0; !matches && i < filters.size(); i++) matches = filters.get(i).matches(result);
            if (matches && scan.scanCallback() != null) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** Flags, complete local name and (bootloader) a 16-bit service UUID. */
    private static byte[] advertisingRecord(String name, Integer service16) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        if (service16 != null) {
            out.write(3);
            out.write(0x03);
            out.write(service16 & 0xFF);
            out.write(service16 >> 8 & 0xFF);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- GATT (runs inside connectGatt)

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback client = shadow.getGattCallback();
        if (state != State.APP) {
            // Nobody answers on this address: the attempt fails as a real one does (GATT_ERROR 133).
            main.postDelayed(() -> client.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED),
                    REFUSE_DELAY_MS);
            return;
        }
        BluetoothGattService uart = new BluetoothGattService(UART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(UART_RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UART_TX,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(rx);
        uart.addCharacteristic(tx);
        shadow.addDiscoverableService(uart);
        shadow.allowCharacteristicNotification(tx);

        if (link != null) linkDown(link); // the phone started over without closing the old link
        Link newLink = new Link(gatt, client, tx);
        shadow.setGattCallback(new Relay(client, Runnable::run, new Tap() {
            @Override
            public void written(UUID characteristic, byte[] value) {
                if (UART_RX.equals(characteristic)) {
                    main.post(() -> received(newLink, new String(value, StandardCharsets.UTF_8)));
                }
            }

            @Override
            public void descriptorWritten(UUID characteristic, UUID descriptor, byte[] value) {
                if (UART_TX.equals(characteristic) && CCCD.equals(descriptor)) {
                    main.post(() -> notificationsChanged(newLink, value != null && value.length > 0 && (value[0] & 1) != 0));
                }
            }

            @Override
            public void connectionChanged(int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) linkDown(newLink);
            }
        }));
        link = newLink;
        main.postDelayed(() -> {
            if (link == newLink && state == State.APP && !shadow.isClosed()) {
                newLink.connected = true;
                shadow.notifyConnection(address);
                supervise(newLink);
            }
        }, CONNECT_DELAY_MS);
    }

    /** A phone that closes its gatt without disconnecting leaves the link: noticed within a second. */
    private void supervise(Link l) {
        if (link != l || !l.connected) return;
        if (shadowOf(l.gatt).isClosed()) {
            linkDown(l);
            return;
        }
        main.postAtTime(() -> supervise(l), l, SystemClock.uptimeMillis() + SUPERVISION_MS);
    }

    private void notificationsChanged(Link l, boolean on) {
        l.notifying = on;
        if (!on || link != l) return;
        if (announceReady && !l.readySent) {
            l.readySent = true;
            send("S", deviceNow(), READY, readyDelayMs);
        }
        startStreaming();
    }

    /** Drops the current link from the device's side. */
    void dropLink() {
        Link l = link;
        if (l != null && l.connected) {
            shadowOf(l.gatt).notifyDisconnection(address); // calls linkDown through the relay
        }
        linkDown(l);
    }

    private void linkDown(Link l) {
        if (l == null) return;
        l.connected = false;
        l.notifying = false;
        l.streaming = false;
        main.removeCallbacksAndMessages(l);
        if (link == l) {
            link = null;
            if (transferring) mode = modeAfterTransfer;
            transferring = false;
            startAdvertising();
        }
    }

    // ---------------------------------------------------------------- commands from the phone

    private void received(Link l, String text) {
        l.received.append(text);
        int end;
        while ((end = l.received.indexOf("\n")) >= 0) {
            String line = l.received.substring(0, end).trim();
            l.received.delete(0, end + 1);
            if (link == l && l.connected) command(line);
        }
    }

    private void command(String line) {
        String[] f = line.split(";", -1);
        if (f.length < 5 || !"<C>".equals(f[0]) || !"</C>".equals(f[f.length - 1])) {
            Log.w(TAG, "not a command: " + line);
            return;
        }
        List<String> body = Arrays.asList(f).subList(3, f.length - 1);
        String code = body.get(0);
        String joined = String.join(";", body);
        commands.add(joined);
        send("C", deviceNow(), joined);
        switch (code) {
            case "101": // mode: 101;<mode>[;<seconds>]
                if (body.size() > 1 && MODES.contains(body.get(1))) {
                    mode = body.get(1);
                    sendStatus(mode);
                    startStreaming();
                }
                break;
            case "102": // set clock: 102;<yyyy-MM-dd HH:mm:ss>
                if (body.size() > 1) {
                    try {
                        clockBase = format().parse(body.get(1)).getTime();
                        clockSetAt = SystemClock.elapsedRealtime();
                    } catch (ParseException e) {
                        Log.w(TAG, "bad datetime " + body.get(1));
                    }
                }
                sendStatus(DATETIME_SYNCHRONIZED);
                break;
            case "201": // information
                send("I", deviceNow(), version + ";" + mode + ";" + battery + ";" + getStoredCount() + ";"
                        + (power ? "1" : "0") + ";" + (presence ? "1" : "0"));
                break;
            case "202": // buffer download: 202;<max samples>
                transferBuffer(body.size() > 1 ? parseInt(body.get(1), 1500) : 1500);
                break;
            case "203": // firmware upgrade: restart into the bootloader
                sendStatus(FIRMWARE_UPGRADE);
                state = State.OFF; // restarting: neither advertises nor accepts the app until its bootloader runs
                main.postAtTime(this::enterBootloader, lastLineAt + BOOT_DELAY_MS);
                break;
            case "205":
                sendStatus(TEMPERATURE_CALCULATED);
                break;
            default: // 104, 206, 207: acknowledged by the echo only
                break;
        }
    }

    private void transferBuffer(int max) {
        final List<Sample> batch;
        synchronized (this) {
            batch = new ArrayList<>(stored.subList(0, Math.min(max, stored.size())));
        }
        // From now on the device is in mode 11 (as <I> reports), measuring nothing, until the phone
        // sets a mode (101); a link lost during the transfer puts it back in its earlier mode.
        if (!transferring) modeAfterTransfer = BUFFER_START.equals(mode) ? STANDBY : mode;
        transferring = true;
        mode = BUFFER_START;
        sendStatus(BUFFER_START);
        for (Sample s : batch) send("B", s.time, values(s.hr, s.spo2, s.temperature));
        Link l = link;
        main.postAtTime(() -> {
            synchronized (Wearable.this) {
                stored.removeAll(batch);
            }
            transferring = false;
            sendStatus(BUFFER_END);
        }, l, lastLineAt);
    }

    /** Restarts into the bootloader, which then advertises under its DFU name. */
    public void enterBootloader() {
        onMain(() -> {
            state = State.BOOTLOADER;
            dropLink();
            bootloader.reset();
            startAdvertising();
        });
    }

    /** Called by the bootloader once a firmware was received (or it gave up): the app starts again. */
    void restartApplication() {
        main.post(() -> {
            state = State.APP;
            mode = STANDBY;
            startAdvertising();
        });
    }

    // ---------------------------------------------------------------- lines to the phone

    private void startStreaming() {
        Link l = link;
        if (l == null || !l.notifying || l.streaming || !isMeasuring()) return;
        l.streaming = true;
        main.postAtTime(() -> stream(l), l, SystemClock.uptimeMillis() + measureIntervalMs);
    }

    private void stream(Link l) {
        if (link != l || !l.notifying || !isMeasuring()) {
            l.streaming = false;
            return;
        }
        send("M", deviceNow(), values(hr, spo2, temperature));
        main.postAtTime(() -> stream(l), l, SystemClock.uptimeMillis() + measureIntervalMs);
    }

    private boolean isMeasuring() {
        return MEASURE_CONTINUOUS.equals(mode) || MEASURE_DEBUG.equals(mode);
    }

    private void send(String type, Date when, String body) {
        send(type, when, body, replyDelayMs);
    }

    /** Queues one line; lines leave in order, lineGapMs apart, each in its own 20-byte notifications. */
    private void send(String type, Date when, String body, long delay) {
        Link l = link;
        if (l == null) return;
        String line = "<" + type + ">;" + format().format(when) + ";" + address.replace(':', '-') + ";"
                + body + ";</" + type + ">";
        long at = Math.max(SystemClock.uptimeMillis() + delay, lastLineAt + lineGapMs);
        lastLineAt = at;
        main.postAtTime(() -> transmit(l, line), l, at);
    }

    private void transmit(Link l, String line) {
        if (link != l || !l.connected || !l.notifying) return;
        if (shadowOf(l.gatt).isClosed()) {
            linkDown(l);
            return;
        }
        sentLines.add(line);
        byte[] bytes = (line + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i += CHUNK) {
            byte[] chunk = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + CHUNK));
            l.tx.setValue(chunk);
            l.client.onCharacteristicChanged(l.gatt, l.tx, chunk);
        }
    }

    private Date deviceNow() {
        return new Date(clockBase + SystemClock.elapsedRealtime() - clockSetAt);
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(DATETIME, Locale.US);
    }

    private static String values(double hr, double spo2, double temperature) {
        return number(hr) + ";" + number(spo2) + ";" + number(temperature);
    }

    private static String number(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : String.format(Locale.US, "%.1f", v);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String nextAddress(String address) {
        long value = Long.parseLong(address.replace(":", ""), 16) + 1;
        String hex = String.format(Locale.US, "%012X", value & 0xFFFFFFFFFFFFL);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 12; i += 2) out.append(i > 0 ? ":" : "").append(hex, i, i + 2);
        return out.toString();
    }

    // ---------------------------------------------------------------- relay of the GATT callbacks

    /** What the device side sees of the phone's GATT operations (values copied as written). */
    interface Tap {
        void written(UUID characteristic, byte[] value);

        void descriptorWritten(UUID characteristic, UUID descriptor, byte[] value);

        void connectionChanged(int newState);
    }

    /**
     * Stands between the shadow gatt and the phone's callback: shows each write to the device side
     * (first, so that writes reach it in their order), then hands every callback on to the phone through {@code deliver} (at once for the UART link,
     * on the bootloader's radio thread for DFU, as a real stack calls back from its own thread).
     */
    static final class Relay extends BluetoothGattCallback {
        final BluetoothGattCallback client;
        private final Executor deliver;
        private final Tap tap;

        Relay(BluetoothGattCallback client, Executor deliver, Tap tap) {
            this.client = client;
            this.deliver = deliver;
            this.tap = tap;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            tap.connectionChanged(newState);
            deliver.execute(() -> client.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            deliver.execute(() -> client.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            tap.written(characteristic.getUuid(), value);
            deliver.execute(() -> client.onCharacteristicWrite(gatt, characteristic, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            byte[] value = descriptor.getValue() == null ? null : descriptor.getValue().clone();
            tap.descriptorWritten(descriptor.getCharacteristic().getUuid(), descriptor.getUuid(), value);
            deliver.execute(() -> client.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            deliver.execute(() -> client.onCharacteristicRead(gatt, characteristic, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            deliver.execute(() -> client.onCharacteristicRead(gatt, characteristic, value, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            deliver.execute(() -> client.onCharacteristicChanged(gatt, characteristic));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliver.execute(() -> client.onCharacteristicChanged(gatt, characteristic, value));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            deliver.execute(() -> client.onDescriptorRead(gatt, descriptor, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            deliver.execute(() -> client.onDescriptorRead(gatt, descriptor, status, value));
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            deliver.execute(() -> client.onReliableWriteCompleted(gatt, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            deliver.execute(() -> client.onReadRemoteRssi(gatt, rssi, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            deliver.execute(() -> client.onMtuChanged(gatt, mtu, status));
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            deliver.execute(() -> client.onPhyUpdate(gatt, txPhy, rxPhy, status));
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            deliver.execute(() -> client.onPhyRead(gatt, txPhy, rxPhy, status));
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            deliver.execute(() -> client.onServiceChanged(gatt));
        }

        // Not in the public SDK, but the stack calls it and the Nordic library waits for it after
        // requestConnectionPriority.
        @Override
        public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
            deliver.execute(() -> client.onConnectionUpdated(gatt, interval, latency, timeout, status));
        }
    }
}
