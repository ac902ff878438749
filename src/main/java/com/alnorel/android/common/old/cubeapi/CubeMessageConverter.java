/*
 * Builds the text requests sent to a cube device and parses one kind of reply. Most requests share
 * one frame: requestHeader writes the SOH byte, version 1.0 and REQ on their own lines, the caller
 * appends the command and any payload line, and finishRequest closes with a newline and a NUL
 * byte. JSON payloads come from org.json for owner and Wi-Fi data and from Gson for alarm
 * settings. The two settings requests build their own frame instead.
 */
package com.alnorel.android.common.old.cubeapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeMessageConverter {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({"global", "session"})
    public @interface SettingsScope {
    }

    private static String startOfHeader = new String(new byte[]{0x01}); //SOH - start of header in extended ASCII
    private static String nullTerminator = new String(new byte[]{0x00}); //NULL terminator in extended ASCII

    /**
     * Pairs each command with its wire text, which differs from the constant name for the two
     * session-settings entries.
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
        Bye("Bye");

        private final String command;

        Method(String command) {
            this.command = command;
        }
    }

    private static StringBuilder requestHeader() {
        // '{SOH}1.0\nREQ\n' part of the request header
        return new StringBuilder().append(startOfHeader).append("1.0").append("\n").append("REQ").append("\n");
    }

    /**
     * For example, hello() yields SOH, 1.0, newline, REQ, newline, HELLO, newline, NUL; the
     * builder passed in is changed in place.
     */
    private static String finishRequest(StringBuilder message){
        message.append("\n");
        message.append(nullTerminator);
        return message.toString();
    }

    /**
     * Wraps the five owner fields in a data object; org.json drops a key whose value is null, so
     * absent fields are left out rather than sent as null.
     */
    private static String ownerJson(String ownerId, String ownerUserName, String ownerName, String cubeId, String authToken){
        final JSONObject json = new JSONObject();
        try {
            final JSONObject data = new JSONObject()
                    .put("ownerId", ownerId)
                    .put("ownerUsername", ownerUserName)
                    .put("ownerName", ownerName)
                    .put("alnorelId", cubeId)
                    .put("authToken", authToken);
            json.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException("Fail to create cube owner JSON");
        }
        return json.toString();
    }


    public static String bye(){
        return finishRequest(requestHeader().append("Bye"));
    }

    public static AlarmingData parseAlarmingData(String message) {
        // Null when the message has no brace or its JSON fails to parse, since getJsonFromResponse
        // returns null in both cases.
        JSONObject object = ResponseStringHandler.getJsonFromResponse(message);

        // The text from the first brace on is turned back into a string and mapped onto
        // AlarmingData by a new Gson instance.
        return object != null ? new Gson().fromJson(object.toString(), AlarmingData.class) : null;
    }

    public static String getCapabilities() {
        // The extra newline means this frame ends with two newlines before the NUL, unlike the
        // requests without a payload.
        return finishRequest(requestHeader().append("GetCapabilities").append("\n"));
    }

    public static String hello() {
        return finishRequest(requestHeader().append("HELLO"));
    }

    public static String identify() {
        return finishRequest(requestHeader().append("Identify"));
    }

    public static String getNetworkCheckStatus(@NonNull String networkCheck) {
        return finishRequest(requestHeader()
                .append("GetNetworkCheckStatus").append("\n").append(networkCheck));
    }

    public static String getOwner() {
        return finishRequest(requestHeader().append("GetOwner"));
    }

    public static String runNetworkCheck(@NonNull String networkCheck) {
        // An empty or null check name is rejected here before any frame is built.
        if(TextUtils.isEmpty(networkCheck)) {
            throw new IllegalArgumentException("networkCheck shouldn't be null");
        }

        return finishRequest(requestHeader()
                .append("RunNetworkCheck").append("\n").append(networkCheck));
    }

    /**
     * Writes the 1.0 and REQ lines itself, so this frame has no SOH prefix and ends with a newline
     * instead of a NUL.
     */
    public static String getSettings(@SettingsScope String settingsAbout) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("1.0");
        buffer.append("\n");
        buffer.append("REQ");
        buffer.append("\n");


        // A switch on a null String throws NullPointerException, so settingsAbout must be set; any
        // value other than session gets the global command.
        switch (settingsAbout) {
            case "session":
                buffer.append("GetGameSessionSettings");
                break;
            case "global":
            default:
                buffer.append("GetSettings");
                break;
        }
        buffer.append("\n");
        return buffer.toString();
    }

    public static String setupOff() {
        return finishRequest(requestHeader().append("SetupOff"));
    }

    public static String getStatus(){
        return finishRequest(requestHeader().append("GetStatus"));
    }

    public static String getWiFiNetworks(){
        return finishRequest(requestHeader().append("GetWiFiNetworks"));
    }

    /**
     * The payload is the owner JSON on the line after SetOwner, built from five of the fields a
     * CubeInfo carries, under the same key names.
     */
    public static String setOwner(CubeInfo cubeInfo) {
        final String json = ownerJson(
                cubeInfo.getOwnerId(),
                cubeInfo.getOwnerUsername(),
                cubeInfo.getOwnerName(),
                cubeInfo.getAlnorelId(),
                cubeInfo.getAuthToken()
        );

        return finishRequest(requestHeader()
                .append("SetOwner").append("\n").append(json));
    }

    public static String setSettings(@SettingsScope String settingsAbout,
                                     @NonNull AlarmingData alarmSettings) {
        if(alarmSettings == null) {
            throw new IllegalArgumentException("alarmSettings == null");
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("1.0").append("\n");
        buffer.append("REQ").append("\n");
        // Same scope rule as getSettings: null throws, session picks the game-session command,
        // anything else the global one.
        switch (settingsAbout) {
            case "session":
                buffer.append("SetGameSessionSettings");
                break;
            case "global":
            default:
                buffer.append("SetSettings");
                break;
        }

        buffer.append("\n");

        // HTML characters are not escaped; required JSON escapes inside string values are kept.
        buffer.append(new GsonBuilder().disableHtmlEscaping().create().toJson(alarmSettings)).append("\n");

        // The frame ends with the JSON line's newline, with no SOH at the start and no NUL at the
        // end, like getSettings.
        return buffer.toString();
    }

    public static String setWiFiSettings(@NonNull WifiInfoInput wifiInfo){
        if(wifiInfo == null) {
            throw new IllegalArgumentException("wifiInfo shouldn't be null");
        }

        JSONObject json = new JSONObject();
        try {
            final JSONObject data = new JSONObject()
                    .put("ssid", wifiInfo.getSsid())
                    .put("passphrase", wifiInfo.getPassword());
            // The security mode is only added when set, so otherwise the data object holds just
            // ssid and passphrase.
            final WifiInfoInput.WifiSecurity security = wifiInfo.getSecurity();
            if(security != null) {
                data.put("security mode", security.getValue());
            }

            json.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException("Fail to create WiFi credentials JSON");
        }

        return finishRequest(requestHeader()
            .append("SetWiFiSettings").append("\n").append(json));
    }

}
