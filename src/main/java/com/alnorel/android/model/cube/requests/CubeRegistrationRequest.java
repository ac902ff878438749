/*
 * Gson request body with four string fields, each mapped to its JSON key. The constructor takes
 * them in the order alnorel_hw_id, serial_number, prod_rev, soft_ver and checks none of them.
 */
package com.alnorel.android.model.cube.requests;

import com.google.gson.annotations.SerializedName;

public class CubeRegistrationRequest {
    @SerializedName("alnorel_hw_id")
    private String alnorelHwId;
    @SerializedName("serial_number")
    private String serialNumber;
    @SerializedName("prod_rev")
    private String prodRev;
    @SerializedName("soft_ver")
    private String softVer;

    public CubeRegistrationRequest(String alnorelHwId, String serialNumber, String prodRev, String softVer) {
        this.alnorelHwId = alnorelHwId;
        this.serialNumber = serialNumber;
        this.prodRev = prodRev;
        this.softVer = softVer;
    }
}
