/*
 * Request body that nests the given checks under data.checks_to_run, producing
 * {"data":{"checks_to_run":[...]}}; the list is stored without copying.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RunNetworkCheckRequest {

    @SerializedName(value = "data")
    public final Data data;

    public RunNetworkCheckRequest(List<NetworkCheck> checks) {
        this.data = new Data(checks);
    }

    public static class Data {
        @SerializedName(value = "checks_to_run")
        public final List<NetworkCheck> checksToRun;

        public Data(List<NetworkCheck> checksToRun) {
            this.checksToRun = checksToRun;
        }
    }

}
