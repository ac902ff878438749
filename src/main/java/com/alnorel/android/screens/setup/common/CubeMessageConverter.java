/*
 * Builds the text commands sent to the device and parses one settings response. Most commands are
 * framed by newCommandBuilder and finishCommand: a start byte 0x01, the protocol version, newline,
 * REQ, newline, the method name, an optional newline and payload, a closing newline and a 0x00
 * byte. The two settings builders use the same header without either marker byte. Payloads are
 * either org.json objects wrapped in a "data" key or Gson output. parseAlarmingData reverses the
 * Gson step after ResponseStringHandler picks out the JSON object.
 */
package com.alnorel.android.screens.setup.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.model.cube.data.alarmconfig.AlarmingData;
import com.alnorel.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class CubeMessageConverter {

    private static String protocolVersion = "1.0";
    private static String newline = "\n";
    private static String requestTag = "REQ";
    /**
     * new String(byte[]) decodes with the platform default charset. A single 0x01 or 0x00 byte
     * becomes one control character, which marks the start or end of each framed command.
     */
    private static String startMarker = new String(new byte[]{0x01});
    private static String endMarker = new String(new byte[]{0x00});

    /**
     * Example: newCommandBuilder gives the 0x01 character followed by 1.0 and REQ, each ending in
     * a newline. HELLO is then appended, and finishCommand adds a newline and the 0x00 character.
     */
    public static String buildHelloCommand() {
        StringBuilder helloCommand = newCommandBuilder()
                .append("HELLO");
        return finishCommand(helloCommand);
    }

    public static String buildGetOwnerCommand() {
        StringBuilder builder = newCommandBuilder()
                .append("GetOwner");
        return finishCommand(builder);
    }

    public static String buildGetStatusCommand() {
        StringBuilder builder = newCommandBuilder()
                .append("GetStatus");
        return finishCommand(builder);
    }

    public static String buildIdentifyCommand() {
        StringBuilder builder = newCommandBuilder()
                .append("Identify");
        return finishCommand(builder);
    }

    public static String buildGetWifiNetworksCommand() {
        StringBuilder builder = newCommandBuilder()
                .append("GetWiFiNetworks");
        return finishCommand(builder);
    }

    public static String buildByeCommand() {
        StringBuilder builder = newCommandBuilder()
                .append("Bye");
        return finishCommand(builder);
    }

    public static String buildSetupOffCommand() {
        StringBuilder builder = newCommandBuilder()
                .append("SetupOff");
        return finishCommand(builder);
    }

    /**
     * Produces {"data":{"ssid":…,"passphrase":…,"security mode":…}}, with the security key present
     * only when a security value is set. A JSONException is only logged, so whatever the object
     * held by then is still sent as the payload.
     */
    public static String buildSetWifiSettingsCommand(WifiInfoInput wifiInfo) {
        if (wifiInfo == null) {
            throw new IllegalArgumentException("wifiInfo shouldn't be null");
        }
        JSONObject innerDataJson = new JSONObject();
        try {
            JSONObject wifiSettings = new JSONObject()
                    .put("ssid", wifiInfo.ssid)
                    .put("passphrase", wifiInfo.password);
            WifiInfoInput.WifiSecurity wifiSecurity = wifiInfo.security;
            if (wifiSecurity != null) {
                wifiSettings.put("security mode", wifiSecurity.code);
            }
            innerDataJson.put("data", wifiSettings);
        } catch (JSONException e) {
            Logger.d(LogScopes.SETUP, "CubeMessageConverter", "Fail to create WiFi credentials JSON", e);
        }
        StringBuilder builder = newCommandBuilder()
                .append("SetWiFiSettings").append(newline)
                .append(innerDataJson.toString());
        return finishCommand(builder);
    }

    public static String buildGetCapabilitiesCommand() {
        // Appends its own newline before finishCommand adds another, so the method name is
        // followed by two newlines and then the end marker.
        StringBuilder builder = newCommandBuilder()
                .append("GetCapabilities").append(newline);
        return finishCommand(builder);
    }

    public static String buildRunNetworkCheckCommand(String type) {
        // An empty type is rejected as well as a null one; the message mentions only null.
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("networkCheck shouldn't be null");
        }
        StringBuilder builder = newCommandBuilder()
                .append("RunNetworkCheck").append(newline)
                .append(type);
        return finishCommand(builder);
    }

    /**
     * type is not checked. StringBuilder.append writes "null" for a null String, and an empty type
     * leaves just the method name and the newlines.
     */
    public static String buildGetNetworkCheckStatusCommand(String type) {
        StringBuilder builder = newCommandBuilder()
                .append("GetNetworkCheckStatus").append(newline)
                .append(type);
        return finishCommand(builder);
    }

    /**
     * Reads five getters from cubeInfo, so a null cubeInfo fails with NullPointerException before
     * any string is built.
     */
    public static String buildSetOwnerCommand(CubeInfo cubeInfo) {
        String ownerJson = buildOwnerJson(
                cubeInfo.getOwnerId(),
                cubeInfo.getOwnerUsername(),
                cubeInfo.getOwnerName(),
                cubeInfo.getAlnorelId(),
                cubeInfo.getAuthToken());

        StringBuilder builder = newCommandBuilder()
                .append("SetOwner").append(newline)
                .append(ownerJson);
        return finishCommand(builder);
    }

    /**
     * The result is unframed, with no start or end marker. A switch on a null String throws
     * NullPointerException, and any scope other than session falls into the shared global/default
     * branch. Example: session gives 1.0, REQ and GetGameSessionSettings, each followed by a
     * newline.
     */
    @NonNull
    public static String buildGetSettingsCommand(@SettingsScope String scope) {
        final StringBuilder builder = new StringBuilder()
                .append(protocolVersion)
                .append(newline)
                .append(requestTag)
                .append(newline);

        switch (scope) {
            case SettingsScope.GLOBAL:
            default:
                builder.append("GetSettings");
                break;
            case SettingsScope.SESSION:
                builder.append("GetGameSessionSettings");
                break;
        }

        return builder
                .append(newline)
                .toString();
    }

    /**
     * Uses the same header and scope selection as buildGetSettingsCommand. The Gson JSON of
     * alarmingData follows the method name on its own line, and the string ends with a newline but
     * no marker byte.
     */
    @NonNull
    public static String buildSetSettingsCommand(@SettingsScope String scope, @NonNull Gson gson,
                                                 @NonNull AlarmingData alarmingData) {
        if (alarmingData == null) throw new IllegalArgumentException("alarmSettings == null");

        final StringBuilder builder = new StringBuilder()
                .append(protocolVersion)
                .append(newline)
                .append(requestTag)
                .append(newline);

        switch (scope) {
            case SettingsScope.GLOBAL:
            default:
                builder.append("SetSettings");
                break;
            case SettingsScope.SESSION:
                builder.append("SetGameSessionSettings");
                break;
        }

        // The Gson output is placed after the method name with its escapes kept.
        return builder.
                append(newline)
                .append(gson.toJson(alarmingData))
                .append(newline)
                .toString();
    }

    /**
     * Builds the shared header for framed commands. Every builder that uses it must end with
     * finishCommand to get the closing newline and the end marker.
     */
    private static StringBuilder newCommandBuilder() {
        return new StringBuilder()
                .append(startMarker)
                .append(protocolVersion).append(newline)
                .append(requestTag).append(newline);
    }

    private static String finishCommand(StringBuilder builder) {
        return builder
                .append(newline)
                .append(endMarker)
                .toString();
    }

    /**
     * Builds {"data":{"ownerId":…,"ownerUsername":…,"ownerName":…,"alnorelId":…,"authToken":…}};
     * on JSONException the partly filled object is returned.
     */
    private static String buildOwnerJson(String ownerId, String ownerUsername, String ownerName,
                                         String alnorelId, String authToken) {
        JSONObject innerDataJson = new JSONObject();
        try {
            JSONObject ownerInfoJson = new JSONObject()
                    .put("ownerId", ownerId)
                    .put("ownerUsername", ownerUsername)
                    .put("ownerName", ownerName)
                    .put("alnorelId", alnorelId)
                    .put("authToken", authToken);
            innerDataJson.put("data", ownerInfoJson);
        } catch (JSONException e) {
            Logger.d(LogScopes.SETUP, "CubeMessageConverter", "Fail to create cube owner JSON", e);
        }
        return innerDataJson.toString();
    }

    @Nullable
    public static AlarmingData parseAlarmingData(@NonNull String alarmingJson) {
        // Returns null when no JSON object is extracted. Otherwise the object is re-serialized and
        // bound to AlarmingData by a new Gson instance.
        final JSONObject jsonObject = ResponseStringHandler.extractJsonObject(alarmingJson);
        if (jsonObject != null) {
            return new Gson().fromJson(jsonObject.toString(), AlarmingData.class);
        }
        return null;
    }

    /**
     * These source-retention string constants are checked only by lint, so callers can still pass
     * any String at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            SettingsScope.GLOBAL,
            SettingsScope.SESSION,
    })
    public @interface SettingsScope {

        String GLOBAL  = "global";
        String SESSION = "session";
    }

    /**
     * Pairs each constant with its wire method name. GetSessionSettings and SetSessionSettings map
     * to the GameSession names that the settings builders use.
     */
    public enum Method {
        Hello("HELLO"),
        GetOwner("GetOwner"),
        SetOwner("SetOwner"),
        GetSettings("GetSettings"),
        SetSettings("SetSettings"),
        GetSessionSettings("GetGameSessionSettings"),
        SetSessionSettings("SetGameSessionSettings"),
        GetStatus("GetStatus"),
        GetWiFiNetworks("GetWiFiNetworks"),
        SetWiFiSettings("SetWiFiSettings"),
        Identify("Identify"),
        Bye("Bye"),;

        private final String command;

        Method(String command) {
            this.command = command;
        }
    }
}
