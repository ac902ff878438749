/*
 * Root of the common settings JSON, whose single data key holds the Data tree below it.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class CommonConfig {

    @SerializedName("data")
    private Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

}
