/*
 * Groups Rtt lists for three connection kinds, p2p, nat and relay, each wrapped in an Estimations.
 * createDefault builds a new list for each kind, so the three Estimations never share a list.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import com.alnorel.android.core.network.entity.appconfig.Rtt;

public class BandwidthEstimations {
    @SerializedName("p2p") private Estimations p2p;
    @SerializedName("nat") private Estimations nat;
    @SerializedName("relay") private Estimations relay;

    public BandwidthEstimations() {
    }

    private BandwidthEstimations(final Estimations p2p,
                                 final Estimations nat,
                                 final Estimations relay) {
        this.p2p = p2p;
        this.nat = nat;
        this.relay = relay;
    }

    public static BandwidthEstimations createDefault() {
        List<Rtt> rtts = new ArrayList<>();
        rtts.add(Rtt.create(0, 800_000));
        final Estimations p2p = new Estimations(rtts);

        // A new list is needed here, because reusing the previous one would also add this entry to
        // p2p's list.
        rtts = new ArrayList<>();
        rtts.add(Rtt.create(0, 650_000));
        final Estimations nat = new Estimations(rtts);

        rtts = new ArrayList<>();
        rtts.add(Rtt.create(0, 500_000));
        // Relay is the only kind with two entries; the other two each hold a single entry starting
        // at 0.
        rtts.add(Rtt.create(700, 100_000));
        final Estimations relay = new Estimations(rtts);

        return new BandwidthEstimations(p2p, nat, relay);
    }
}
