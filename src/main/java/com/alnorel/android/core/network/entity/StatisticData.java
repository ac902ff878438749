/*
 * A plain Gson record of app and device details. Each public String is written under the key in
 * its annotation, and Gson's default settings leave out null fields.
 */
package com.alnorel.android.core.network.entity;

import com.google.gson.annotations.SerializedName;

public class StatisticData {

    @SerializedName("version")
    public String version;

    @SerializedName("build")
    public String build;

    @SerializedName("systemName")
    public String systemName;

    @SerializedName("systemVersion")
    public String systemVersion;

    @SerializedName("deviceModel")
    public String deviceModel;

    @SerializedName("deviceVendor")
    public String deviceVendor;

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("timezoneOffset")
    public String timezoneOffset;

    @SerializedName("locale")
    public String locale;

    @SerializedName("uniqueDeviceId")
    public String uniqueDeviceId;

    /**
     * Unlike the other keys, which are camel case, this key uses snake case, the same as the field
     * name.
     */
    @SerializedName("advertising_id")
    public String advertising_id;

}
