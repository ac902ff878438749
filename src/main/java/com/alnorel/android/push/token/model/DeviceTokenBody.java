/*
 * Gson request body for registering a device push token. The JSON keys come from the
 * SerializedName values, not the field names. The constructor sets all seven fields, and there are
 * no setters or getters.
 */
package com.alnorel.android.push.token.model;

import com.google.gson.annotations.SerializedName;

public class DeviceTokenBody {
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "token")
    private String token;
    @SerializedName(value = "version")
    private String version;
    /**
     * An int, so it serializes as a JSON number. The other six fields are strings, and Gson's
     * default settings leave out any that are null.
     */
    @SerializedName(value = "build")
    private int build;
    @SerializedName(value = "timezoneOffset")
    private String timezoneOffset;
    @SerializedName(value = "uniqueDeviceId")
    private String uniqueDeviceId;
    @SerializedName(value = "locale")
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
