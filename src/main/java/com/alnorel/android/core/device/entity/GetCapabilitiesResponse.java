/*
 * Gson model of a capabilities reply whose data.network_check.supported list holds check objects;
 * getSupportedNetworkChecks flattens that list to names.
 */
package com.alnorel.android.core.device.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetCapabilitiesResponse {

    @SerializedName("data")
    public Data data;

    public List<String> getSupportedNetworkChecks() {
        // A null at any of the three levels yields an immutable empty list. Otherwise it returns a
        // new mutable list of the names in order, with null names kept.
        if (data != null &&
                data.networkCheck != null &&
                data.networkCheck.supported != null) {
            List<String> output = new ArrayList<>(data.networkCheck.supported.size());
            for (Check check : data.networkCheck.supported) {
                output.add(check.name);
            }
            return output;
        } else {
            return Collections.emptyList();
        }
    }

    public class Data {
        @SerializedName("network_check")
        public NetworkCheck networkCheck;
    }

    public class NetworkCheck {
        @SerializedName("supported")
        public List<Check> supported;
    }
    public class Check {
        @SerializedName("name")
        public String name;
    }

}
