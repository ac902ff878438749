/*
 * Wraps one Rtt list under the JSON key rtt, and stores the list it receives as given.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import com.alnorel.android.core.network.entity.appconfig.Rtt;

public class Estimations {
    @SerializedName("rtt") private List<Rtt> rtt;

    public Estimations() {
    }

    public Estimations(final List<Rtt> rtt) {
        this.rtt = rtt;
    }
}
