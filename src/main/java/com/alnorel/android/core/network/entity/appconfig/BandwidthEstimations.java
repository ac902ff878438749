/*
 * Groups one Estimations table for each of three connection kinds, read from the p2p, nat and
 * relay JSON keys. provideDefaultBandwidthEstimation fills all three with fixed tables. When Gson
 * builds an instance, any key missing from the JSON leaves its table null.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Bandwidth estimations per connection type (p2p, nat, relay).
 */
public class BandwidthEstimations {

    @SerializedName("p2p")
    private Estimations mP2P;

    @SerializedName("nat")
    private Estimations mNat;

    @SerializedName("relay")
    private Estimations mRelay;

    @NonNull
    public static BandwidthEstimations provideDefaultBandwidthEstimation() {
        return new BandwidthEstimations(provideDefaultP2PEstimations(), provideDefaultNatEstimations(),
                provideDefaultRelayEstimations());
    }

    @NonNull
    private static Estimations provideDefaultRelayEstimations() {
        // The relay default has two entries: rtt 0 with bandwidth 500000, and rtt 700 with
        // bandwidth 100000. It is the only default table with more than one rtt entry.
        final List<Rtt> rtts = new ArrayList<>();
        rtts.add(Rtt.create(0, 500 * 1000));
        rtts.add(Rtt.create(700, 100 * 1000));
        return new Estimations(rtts);
    }

    @NonNull
    private static Estimations provideDefaultNatEstimations() {
        // The nat and p2p defaults each hold a single rtt-0 entry, with bandwidth 650000 and
        // 800000 respectively.
        final List<Rtt> rtts = new ArrayList<>();
        rtts.add(Rtt.create(0, 650 * 1000));
        return new Estimations(rtts);
    }

    @NonNull
    private static Estimations provideDefaultP2PEstimations() {
        final List<Rtt> rtts = new ArrayList<>();
        rtts.add(Rtt.create(0, 800 * 1000));
        return new Estimations(rtts);
    }

    public BandwidthEstimations() {
    }

    /**
     * This constructor is private, so the only instances not built by Gson are the fully populated
     * defaults.
     */
    private BandwidthEstimations(@NonNull Estimations p2PEstimations,
                                 @NonNull Estimations natEstimations,
                                 @NonNull Estimations relayEstimations) {
        mP2P = p2PEstimations;
        mNat = natEstimations;
        mRelay = relayEstimations;
    }

    public Estimations getNat() {
        return mNat;
    }

    public Estimations getP2P() {
        return mP2P;
    }

    public Estimations getRelay() {
        return mRelay;
    }
}
