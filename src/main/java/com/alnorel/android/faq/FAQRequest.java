/*
 * Builds the request body for the help lookup: the error's numeric code and, when a device type is
 * given, its API name, with Gson field names taken from the annotations.
 */
package com.alnorel.android.faq;

import com.google.gson.annotations.SerializedName;

public class FAQRequest {

    @SerializedName("code")
    private int errorCode;

    @SerializedName("device_type")
    private String deviceType;

    public FAQRequest(FAQConstants.ErrorCode code, FAQConstants.DeviceType type) {
        this.errorCode = code.code;
        if (type != null) {
            this.deviceType = type.apiName;
        }
    }
}
