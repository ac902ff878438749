/*
 * Request body that sends a device's push token together with the app version, build number,
 * timezone offset, a device id and the locale. Every value comes in through the constructor and is
 * only read back through getters, so nothing here changes an instance once it is built. Gson
 * writes the fields under their serialized names.
 */
package com.alnorel.android.core.network.entity.push;

import com.google.gson.annotations.SerializedName;

public class DeviceTokenBody {

    @SerializedName("type")
    private String mType;
    @SerializedName("token")
    private String mToken;
    @SerializedName("version")
    private String mVersion;
    /**
     * Sent as a JSON number, unlike the version, which is sent as a string.
     */
    @SerializedName("build")
    private int mBuild;
    /**
     * Stored as given; the constructor checks neither the format nor null for this or any other
     * argument.
     */
    @SerializedName("timezoneOffset")
    private String mTimezoneOffset;
    @SerializedName("uniqueDeviceId")
    private String mUniqueDeviceId;
    @SerializedName("locale")
    private String mLocale;

    public DeviceTokenBody(String type,
                           String token,
                           String version,
                           int build,
                           String timezoneOffset,
                           String uniqueDeviceId,
                           String locale) {

        mType = type;
        mToken = token;
        mVersion = version;
        mBuild = build;
        mTimezoneOffset = timezoneOffset;
        mUniqueDeviceId = uniqueDeviceId;
        mLocale = locale;
    }

    public String getType() {
        return mType;
    }

    public String getToken() {
        return mToken;
    }

    public String getVersion() {
        return mVersion;
    }

    public int getBuild() {
        return mBuild;
    }

    public String getTimezoneOffset() {
        return mTimezoneOffset;
    }

    public String getUniqueDeviceId() {
        return mUniqueDeviceId;
    }

    public String getLocale() {
        return mLocale;
    }

}
