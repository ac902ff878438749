package com.alnorel.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Test-side stand-in for a GPS tracker in Bluetooth reach (a device is not rebuilt), on Robolectric's
 * GATT shadows. It advertises as TRACKER_ and the last seven digits of its IMEI, and offers the UART
 * service: the app writes its command frames (0xAC, length, code, payload, 0xFF) to RX and the
 * tracker notifies each answer on TX (0xBC, length, code, payload, 0xFF), laid out as the command's
 * own parser reads it. It answers the codes of the app's commands: info, activate, bind and unbind
 * (its time, binding, firmware version, ICCID and IMEI); LED, buzzer and power (on or off for the
 * seconds asked); report interval (activity levels or reporting modes), same-place/Wi-Fi count,
 * lost-mode duration, endpoint, location mode and time (the values set, or those it keeps); live
 * mode (running for the seconds asked, 0 stops it); the Wi-Fi networks it sees, one frame each
 * ("HomeNet", then "Cafe"); Wi-Fi zones (five slots of a MAC address). Startup, live status and
 * format logs get no answer. It keeps every frame it was sent; the write's result and each answer
 * reach the app later on the main thread, as on a phone (an answer also 150 ms later in real time).
 */
public final class BleTracker {

    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int FIRMWARE = 12;
    public static final byte[] HOME_NET = {(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, 0x10};

    /** Each frame the app wrote, in order. */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    public final String imei;
    private final String iccid;
    public final String address;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "BleTracker");
        t.setDaemon(true);
        return t;
    });
    private final byte[][] zones = new byte[5][6];
    private final byte[] activityLevels = new byte[16];
    private final byte[] reportingModes = new byte[16];
    private byte[] samePlace = {3, 2, 0};
    private byte[] endpoint = {0x28, 0x23, 'l', 'o', 'c', 'a', 'l', 'h', 'o', 's', 't'};
    private byte locationMode = 2;
    private long clockOffset;
    public volatile boolean bound;
    private final List<BluetoothGatt> links = new CopyOnWriteArrayList<>();
    private volatile boolean inReach = true;

    /** Advertises at this address until the app connects. */
    public BleTracker(Context context, String address, String imei, String iccid) {
        this.address = address;
        this.imei = imei;
        this.iccid = iccid;
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        String name = "TRACKER_" + imei.substring(imei.length() - 7);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        // Flags, then the complete local name (AD type 9).
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer record = ByteBuffer.allocate(3 + 2 + nameBytes.length);
        record.put((byte) 2).put((byte) 1).put((byte) 6).put((byte) (nameBytes.length + 1)).put((byte) 9).put(nameBytes);
        try {
            ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                    .invoke(null, (Object) record.array());
            ScanResult result = new ScanResult(device, scanRecord, -50, System.nanoTime());
            ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
            scanner.addScanResult(result);
            for (ScanCallback scan : scanner.getScanCallbacks()) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payload of the last frame with this command code, or null. */
    public byte[] last(int code) {
        for (int i = received.size() - 1; i >= 0; i--) {
            byte[] frame = received.get(i);
            if ((frame[2] & 0xFF) == code) {
                return Arrays.copyOfRange(frame, 3, frame.length - 1);
            }
        }
        return null;
    }

    /** The MAC address kept in this Wi-Fi zone slot (all zeros when empty). */
    public byte[] zone(int index) {
        return zones[index].clone();
    }

    /** Leaves Bluetooth reach: its open links drop and it answers no new connection. */
    public void leave() {
        inReach = false;
        for (BluetoothGatt gatt : links) {
            if (shadowOf(gatt).isConnected()) {
                main.post(() -> shadowOf(gatt).notifyDisconnection(address));
            }
        }
    }

    private void connected(BluetoothGatt gatt) {
        if (!inReach) {
            return;
        }
        links.add(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);
        shadow.setRssi(-60);
        BluetoothGattCallback app = shadow.getGattCallback();
        // As on a phone, every result reaches the app later, on its own turn of the main thread.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                main.post(() -> app.onConnectionStateChange(g, status, state));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                main.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                main.post(() -> app.onMtuChanged(g, mtu, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                main.post(() -> app.onDescriptorWrite(g, d, status));
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                main.post(() -> app.onReadRemoteRssi(g, rssi, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] frame = c.getValue().clone();
                received.add(frame);
                main.postDelayed(() -> app.onCharacteristicWrite(g, c, status), 20);
                // The answers come a while later in real time too, so the app, which writes a command
                // before it starts listening for the answer, is listening by then.
                List<byte[]> replies = answer(frame[2] & 0xFF, Arrays.copyOfRange(frame, 3, frame.length - 1));
                radio.schedule(() -> main.post(() -> {
                    for (byte[] reply : replies) {
                        tx.setValue(reply);
                        app.onCharacteristicChanged(g, tx, reply);
                    }
                }), 150, TimeUnit.MILLISECONDS);
            }
        });
        main.post(() -> shadow.notifyConnection(address));
    }

    /** The answer frames to a command: none, one, or one per network for the Wi-Fi scan. */
    private List<byte[]> answer(int code, byte[] payload) {
        ByteBuffer in = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer out = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        switch (code) {
            case 0x01: // LED, buzzer, power: on or off for the seconds asked
            case 0x02:
            case 0x03:
            case 0x0C: // lost-mode duration
                out.put(payload);
                break;
            case 0x09: { // Wi-Fi zone: action (0 get, 1 set, 2 delete), 5, zone, MAC
                int zone = payload[2];
                if (payload[0] != 0) {
                    zones[zone] = payload[0] == 1 ? Arrays.copyOfRange(payload, 3, 9) : new byte[6];
                }
                out.put(payload[0]).put((byte) zone).put(zones[zone]);
                break;
            }
            case 0x0A: // Wi-Fi networks: MAC, signed RSSI, SSID
                return List.of(frame(code, network(HOME_NET, -45, "HomeNet")),
                        frame(code, network(new byte[] {0x11, 0x22, 0x33, 0x44, 0x55, 0x66}, -70, "Cafe")));
            case 0x0B: // report interval: kind (0 get, 1 activity levels, 2 reporting modes), eight values
                if (payload[0] != 0) {
                    System.arraycopy(payload, 1, payload[0] == 1 ? activityLevels : reportingModes, 0, 16);
                }
                out.put(payload[0]).put(payload[0] == 2 ? reportingModes : activityLevels);
                break;
            case 0x0D: // endpoint: kind (0 get, 1 set), port, host
                if (payload[0] == 1) {
                    endpoint = Arrays.copyOfRange(payload, 1, payload.length);
                }
                out.put(endpoint);
                break;
            case 0x0E: // location mode: kind (0 get, 1 set), mode
                if (payload[0] == 1) {
                    locationMode = payload[1];
                }
                out.put(locationMode);
                break;
            case 0x11: // time: kind (0 get, 1 set), epoch seconds
                if (payload[0] == 1) {
                    clockOffset = (in.getInt(1) & 0xFFFFFFFFL) - System.currentTimeMillis() / 1000;
                }
                out.putInt((int) (System.currentTimeMillis() / 1000 + clockOffset));
                break;
            case 0x12: // info: action (0 info, 1 activate, 2 bind, 3 unbind)
                if (payload[0] == 2 || payload[0] == 3) {
                    bound = payload[0] == 2;
                }
                out.putInt((int) (System.currentTimeMillis() / 1000)).put((byte) 1).put((byte) (bound ? 1 : 0));
                out.put((byte) FIRMWARE).put((byte) 0).put((byte) 0);
                out.put(Arrays.copyOf(iccid.getBytes(StandardCharsets.US_ASCII), 20));
                out.put(Arrays.copyOf(imei.getBytes(StandardCharsets.US_ASCII), 15));
                break;
            case 0x15: // live mode: type, seconds (0 stops it); answers whether it runs and for how long
                out.put((byte) (in.getShort(1) != 0 ? 1 : 0)).putShort(in.getShort(1));
                break;
            case 0x17: // same-place/Wi-Fi count: kind (0 get, 1 set), threshold, count; answers count, threshold
                if (payload[0] == 1) {
                    samePlace = new byte[] {payload[2], payload[1], 0};
                }
                out.put(samePlace);
                break;
            default: // startup, live status, format logs
                return List.of();
        }
        return List.of(frame(code, Arrays.copyOf(out.array(), out.position())));
    }

    private static byte[] network(byte[] mac, int rssi, String ssid) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(mac);
        out.write(rssi);
        out.writeBytes(ssid.getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    /** An answer frame: 0xBC, its whole length, the code, the payload, 0xFF. */
    private static byte[] frame(int code, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xBC;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) code;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = (byte) 0xFF;
        return frame;
    }
}
