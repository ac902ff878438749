package com.alnorel.android.setup.screens.setup.configuration;

import android.net.wifi.WifiInfo;

import com.symetec.na5;
import com.symetec.oa5;
import com.symetec.v85;
import com.symetec.x95;

import java.lang.reflect.Type;

public class SetupInfoSerializer implements oa5<SetupInfo> {
    @Override
    public v85 serialize(SetupInfo src, Type typeOfSrc, na5 context) {
        final x95 result = new x95();

        // Enum fields are written by constant name, so renaming a constant changes the output.
        result.n("mode", src.getMode().name());
        result.n("stage", src.getStage().name());
        result.n("connType", src.getConnectionType().name());

        result.m("cubeId", src.getCubeId());
        result.l("btEnabled", src.isBluetoothEnabled());

        final x95 device = new x95();
        device.n("type", src.getDeviceType().name());
        device.n("address", src.getDeviceAddress());

        result.k("device", device);

        // The wifi object is added only when WifiInfo is present. Without it the key is absent
        // rather than empty.
        final WifiInfo wifiInfo = src.getWifiInfo();
        if (wifiInfo != null) {
            x95 wifi = new x95();
            wifi.m("freq", wifiInfo.getFrequency());
            wifi.m("rssi", wifiInfo.getRssi());
            wifi.n("ssid", wifiInfo.getSSID());
            wifi.n("state", wifiInfo.getSupplicantState().name());
            result.k("wifi", wifi);
        }

        return result;
    }
}
