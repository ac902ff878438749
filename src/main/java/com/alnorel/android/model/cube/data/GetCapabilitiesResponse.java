/*
 * Gson model of a capabilities reply, reduced by getSupportedNetworkChecks to the names under
 * data.network_check.supported.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetCapabilitiesResponse {

    /**
     * If any level of that path is missing it returns an immutable empty list; otherwise a new
     * list with one name per entry, in order, null names included.
     */
    public List<String> getSupportedNetworkChecks() {
        if (data != null && data.networkCheck != null && data.networkCheck.supported != null) {
            List<String> result = new ArrayList<>(data.networkCheck.supported.size());
            for (Check check : data.networkCheck.supported) {
                result.add(check.name);
            }

            return result;
        }

        return Collections.emptyList();
    }

    @SerializedName(value = "data")
    public Data data;

    public class Data {
        @SerializedName(value = "network_check")
        public NetworkCheck networkCheck;
    }

    public class NetworkCheck {
        @SerializedName(value = "supported")
        public List<Check> supported;
    }

    public class Check {
        @SerializedName(value = "name")
        public String name;
    }

}
