/*
 * One network check to run: name, time limit in milliseconds and optional parameters, bound to
 * JSON by Gson.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class NetworkCheck {

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "time_limit_ms")
    public long timeLimitMs;

    @SerializedName(value = "parameters")
    public List<NetworkCheckParameter> parameters;

    public NetworkCheck(String name, long timeLimitMs, NetworkCheckParameter... parameters) {
        this.name = name;
        this.timeLimitMs = timeLimitMs;

        // With no parameters the field stays null rather than empty; otherwise it is a fixed-size
        // list backed by the array.
        if (parameters != null && parameters.length > 0) {
            this.parameters = Arrays.asList(parameters);
        }
    }

    public NetworkCheck() {
    }

}
