package com.alnorel.android.model.entity.commonsettings;

import com.symetec.JsonFieldName;

/**
 * Call settings; holds only the bandwidth estimations, null when unset.
 */
public class Calls {

    @JsonFieldName("bandwidth_estimations")
    private BandwidthEstimations mBandwidthEstimations;

    public BandwidthEstimations getBandwidthEstimations() {
        return mBandwidthEstimations;
    }

}
