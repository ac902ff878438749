package com.alnorel.android.model.entity.commonsettings;

import com.symetec.JsonFieldName;

/**
 * One RttScope per connection path, keyed "nat", "p2p" and "relay"; unset scopes stay null.
 */
public class BandwidthEstimations {

    @JsonFieldName("nat")
    private RttScope mNat;

    @JsonFieldName("p2p")
    private RttScope mP2p;

    @JsonFieldName("relay")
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
