/*
 * Holds the waitForUpdate flag that Gson reads from a response's JSON.
 */
package com.alnorel.android.model.response;

import com.google.gson.annotations.SerializedName;

public class FirmwareUpdate {
    @SerializedName("waitForUpdate")
    public boolean waitForUpdate;
}
