/*
 * Request body that wraps the checks to run as data.checks_to_run. The given list is stored by
 * reference, so later changes to it show up in the serialized output.
 */
package com.alnorel.android.core.device.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("DefaultFileTemplate")
public class RunNetworkCheckRequest {
    @SerializedName("data")
    final public Data data;

    public RunNetworkCheckRequest(List<NetworkCheck> networkCheckList) {
        data = new Data(networkCheckList);
    }

    public static class Data {
        @SerializedName("checks_to_run")
        final public List<NetworkCheck> checksToRun;

        public Data(List<NetworkCheck> networkCheckList) {
            this.checksToRun = networkCheckList;
        }
    }
}
