package com.alnorel.android.setup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test-side stand-in for a camera in setup mode reached over BLE (a device is not rebuilt): it
 * offers the setup characteristic, takes the app's framed requests written to it and answers each
 * as a notification, in 20-byte packets (the first starts with SOH, the last ends with NUL).
 * It sees one WPA2 network at 2.4 GHz, "HomeNet" (signal in dBm, frequency in Hz, its BSSID), and
 * joins it when it is given it: GetStatus then reports its Wi-Fi "connected" (before, no status).
 * GetOwner tells its owner, hardware id and device (hardware revision 1, firmware 1.0.0, a serial).
 * Identify blinks the light and answers nothing; the write's result comes before the answer.
 * ApCamera gives the same answers over the camera's access point.
 */
public final class BleCamera {

    private static final UUID SETUP = UUID.fromString("3fbf20cd-c75f-4a9b-a5c0-5f6f660489ec");

    /** Each request's command line and its JSON payload ("" when none), in order. */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    private final String address;
    private final String hwId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private JSONObject owner = new JSONObject();
    private volatile boolean joined;

    /** Waits in setup mode at this address until the app connects. */
    public BleCamera(Activity activity, String address, String hwId) {
        this(address, hwId);
        shadowOf(activity.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(address))
                .setGattConnectionInterceptor(this::connected);
    }

    BleCamera(String address, String hwId) {
        this.address = address;
        this.hwId = hwId;
    }

    /** The reply frame: SOH, version 1.4, RES, the command, the JSON, newline and NUL. */
    static byte[] frame(String command, String json) {
        return ("\u00011.4\nRES\n" + command + "\n" + json + "\n\u0000").getBytes(StandardCharsets.UTF_8);
    }

    /** The payload of the last request with this command, or null. */
    public JSONObject last(String command) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i)[0].equals(command)) {
                try {
                    return new JSONObject(requests.get(i)[1]);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private void connected(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic setup = new BluetoothGattCharacteristic(SETUP,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(setup);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(setup);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                String[] request = take(new String(c.getValue(), StandardCharsets.UTF_8));
                String command = request[0];
                String payload = request[1];
                // As on a phone, the write's result and the answer come later, on another thread.
                main.postDelayed(() -> app.onCharacteristicWrite(g, c, status), 50);
                String reply = answer(command, payload);
                if (reply != null) {
                    main.postDelayed(() -> send(app, g, c, command, reply), 100);
                }
            }
        });
        main.post(() -> shadow.notifyConnection(address));
    }

    /** Notes a request frame (SOH 1.0, REQ, command, optional JSON line, NUL): its command and payload. */
    String[] take(String frame) {
        String[] lines = frame.split("\n");
        String[] request = {lines[2], lines.length > 4 ? lines[3] : ""};
        requests.add(request);
        return request;
    }

    String answer(String command, String payload) {
        try {
            switch (command) {
                case "Identify":
                    return null;
                case "GetOwner":
                    return data(new JSONObject(owner.toString()).put("alnorelHWId", hwId).put("device", new JSONObject()
                            .put("hardware_rev", "1").put("firmware_ver", "1.0.0").put("serial", "SN-" + hwId)));
                case "SetOwner":
                    owner = new JSONObject(payload).getJSONObject("data");
                    return data(owner);
                case "GetWiFiNetworks":
                    return data(new JSONObject().put("scanned", new org.json.JSONArray().put(new JSONObject()
                            .put("ssid", "HomeNet").put("encryption key", "on").put("security mode", "wpa2")
                            .put("quality", -45).put("frequency", 2_437_000_000L).put("mac", "AA:BB:CC:DD:EE:10"))));
                case "SetWiFiSettings":
                    JSONObject network = new JSONObject(payload).getJSONObject("data");
                    joined = "HomeNet".equals(network.optString("ssid"));
                    return data(new JSONObject().put("current", network));
                case "GetStatus":
                    return data(joined ? new JSONObject().put("wifi_status", "connected") : new JSONObject());
                default:
                    return data(new JSONObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String data(JSONObject data) throws Exception {
        return new JSONObject().put("data", data).toString();
    }

    private static void send(BluetoothGattCallback app, BluetoothGatt gatt, BluetoothGattCharacteristic c,
                               String command, String json) {
        byte[] frame = frame(command, json);
        for (int from = 0; from < frame.length; from += 20) {
            c.setValue(Arrays.copyOfRange(frame, from, Math.min(frame.length, from + 20)));
            app.onCharacteristicChanged(gatt, c);
        }
    }
}
