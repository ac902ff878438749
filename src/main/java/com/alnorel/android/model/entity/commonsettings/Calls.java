/*
 * Wraps the bandwidth_estimations object of the calls section; the field stays null when that key
 * is absent.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class Calls {

    @SerializedName("bandwidth_estimations")
    private BandwidthEstimations mBandwidthEstimations;

    public BandwidthEstimations getBandwidthEstimations() {
        return mBandwidthEstimations;
    }

}
