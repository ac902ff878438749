/*
 * Writes a WifiNetworkModel to Gson JSON with only three properties, the model's frequency under
 * "freq", the password and the SSID; all other fields are left out.
 */
package com.alnorel.android.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class WifiNetworkModelSerializer implements JsonSerializer<WifiNetworkModel> {
    private static final String WIFI_FREQ = "freq";

    private static final String WIFI_PASSWORD = "password";

    private static final String WIFI_SSID = "ssid";

    /**
     * Converts WifiNetworkModel to serializable wifi params
     */
    @Override
    public JsonElement serialize(WifiNetworkModel wifiNetworkModel, Type type, JsonSerializationContext context) {
        final JsonObject json = new JsonObject();
        json.addProperty(WIFI_FREQ, wifiNetworkModel.getFrequency());
        // A null password becomes a JSON null entry here; whether it appears in the output depends
        // on the Gson serializeNulls setting.
        json.addProperty(WIFI_PASSWORD, wifiNetworkModel.getPassword());
        json.addProperty(WIFI_SSID, wifiNetworkModel.getSSID());
        return json;
    }

}
