package com.alnorel.android.core.network.entity;

import com.symetec.JsonFieldName;

/**
 * Every value is a String, including timezoneOffset. The key names mix camelCase with the
 * snake_case advertising_id, so keep each key exactly as written.
 */
public class StatisticData {

    @JsonFieldName("version")
    public String version;

    @JsonFieldName("build")
    public String build;

    @JsonFieldName("systemName")
    public String systemName;

    @JsonFieldName("systemVersion")
    public String systemVersion;

    @JsonFieldName("deviceModel")
    public String deviceModel;

    @JsonFieldName("deviceVendor")
    public String deviceVendor;

    @JsonFieldName("deviceType")
    public String deviceType;

    @JsonFieldName("timezoneOffset")
    public String timezoneOffset;

    @JsonFieldName("locale")
    public String locale;

    @JsonFieldName("uniqueDeviceId")
    public String uniqueDeviceId;

    @JsonFieldName("advertising_id")
    public String advertising_id;

}
