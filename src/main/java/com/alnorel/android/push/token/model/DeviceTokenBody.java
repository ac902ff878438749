package com.alnorel.android.push.token.model;

import com.google.gson.a.SerializedName;

/**
 * Request body that registers a device push token. Gson omits null String fields by default, but
 * build is a primitive and is always written, as 0 if no value is given.
 */
public class DeviceTokenBody {
    @SerializedName(a = "type")
    private String type;
    @SerializedName(a = "token")
    private String token;
    @SerializedName(a = "version")
    private String version;
    @SerializedName(a = "build")
    private int build;
    @SerializedName(a = "timezoneOffset")
    private String timezoneOffset;
    @SerializedName(a = "uniqueDeviceId")
    private String uniqueDeviceId;
    @SerializedName(a = "locale")
    private String locale;

    public DeviceTokenBody(String type, String token, String version, int build,
                    String timezoneOffset, String uniqueDeviceId, String locale) {
        super();
        this.type = type;
        this.token = token;
        this.version = version;
        this.build = build;
        this.timezoneOffset = timezoneOffset;
        this.uniqueDeviceId = uniqueDeviceId;
        this.locale = locale;
    }
}
