/*
 * One check entry for a run request: a name, a time limit in milliseconds and optional parameters,
 * under the Gson keys shown.
 */
package com.alnorel.android.core.device.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class NetworkCheck {
    @SerializedName("name")
    public String name;
    @SerializedName("time_limit_ms")
    public long timeLimitMs;
    @SerializedName("parameters")
    public List<NetworkCheckParameter> parameters;

    @SuppressWarnings("unused")
    public NetworkCheck() {
    }

    public NetworkCheck(@NonNull String name, long timeLimitMs, NetworkCheckParameter... parameters) {
        this.name = name;
        this.timeLimitMs = timeLimitMs;
        // With no varargs, parameters stays null, which Gson omits by default. Otherwise the list
        // is a fixed-size view over the passed array.
        if (parameters != null && parameters.length > 0) {
            this.parameters = Arrays.asList(parameters);
        }
    }

}
