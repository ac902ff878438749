/*
 * Request body with a hardware id, serial number, product revision and software version. The
 * values are stored as given, with no validation, and Gson writes them under snake_case keys.
 */
package com.alnorel.android.core.network.entity.requests;

import com.google.gson.annotations.SerializedName;

public class CubeRegistrationRequest {

    @SerializedName("alnorel_hw_id")
    private String mHwId;
    @SerializedName("serial_number")
    private String mSerial;
    @SerializedName("prod_rev")
    private String mProdRev;
    @SerializedName("soft_ver")
    private String mSoftVer;

    public CubeRegistrationRequest(String hwId, String serial, String productRevision, String softwareVersion) {
        mHwId = hwId;
        mSerial = serial;
        mProdRev = productRevision;
        mSoftVer = softwareVersion;
    }

}
