package com.alnorel.android.core.network.entity.requests;

import com.symetec.JsonFieldName;

public class CubeRegistrationRequest {

    @JsonFieldName("alnorel_hw_id")
    private String mHwId;
    @JsonFieldName("serial_number")
    private String mSerial;
    @JsonFieldName("prod_rev")
    private String mProdRev;
    @JsonFieldName("soft_ver")
    private String mSoftVer;

    /**
     * Arguments are stored unchecked, in this order: hardware id, serial number, product revision,
     * software version.
     */
    public CubeRegistrationRequest(String hwId, String serial, String productRevision, String softwareVersion) {
        mHwId = hwId;
        mSerial = serial;
        mProdRev = productRevision;
        mSoftVer = softwareVersion;
    }

}
