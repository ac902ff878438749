/*
 * Wraps a run id as {"data":{"run_id":...}}; getRunId returns -1 when the data object is absent.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

public class CheckRunId {

    @SerializedName(value = "data")
    public Data data;

    public CheckRunId() {
    }

    public CheckRunId(long runId) {
        data = new Data();
        data.runId = runId;
    }

    public long getRunId() {
        if (data != null) {
            return data.runId;
        } else {
            return -1;
        }
    }

    public class Data {
        @SerializedName(value = "run_id")
        public long runId;
    }

}
