/*
 * Gson model that holds a run id under data.run_id.
 */
package com.alnorel.android.core.device.entity;

import com.google.gson.annotations.SerializedName;

public class CheckRunId {

    @SerializedName("data")
    public Data data;

    public long getRunId() {
        // -1 marks a missing data object, the same value the no-argument Data constructor stores.
        return ((data != null) ? data.runId : -1);
    }

    public CheckRunId() {
    }

    public CheckRunId(long runId) {
        data = new Data(runId);
    }

    public class Data {

        @SerializedName("run_id")
        public long runId;

        public Data(long runId) {
            this.runId = runId;
        }

        public Data() {
            this(-1);
        }
    }
}
