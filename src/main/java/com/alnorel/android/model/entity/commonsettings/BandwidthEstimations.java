/*
 * Groups round-trip estimates under three JSON keys, nat, p2p and relay, each parsed by Gson into
 * an RttScope that holds a list of Rtt entries.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class BandwidthEstimations {

    @SerializedName("nat")
    private RttScope mNat;

    @SerializedName("p2p")
    private RttScope mP2p;

    @SerializedName("relay")
    private RttScope mRelay;

    public RttScope getNat() {
        return mNat;
    }

    public RttScope getP2p() {
        return mP2p;
    }

    public RttScope getRelay() {
        return mRelay;
    }


}
