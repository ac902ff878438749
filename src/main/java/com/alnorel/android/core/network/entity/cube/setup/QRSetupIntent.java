/*
 * Holds a setup intent read by Gson: a numeric id, a setup token and a validity string, each
 * mapped from the serialized name on its field.
 */
package com.alnorel.android.core.network.entity.cube.setup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRSetupIntent implements Serializable{

    @SerializedName("id")
    private long id;
    @SerializedName("setup_token")
    private String setupToken;
    @SerializedName("valid_till")
    private String validTill;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSetupToken() {
        return setupToken;
    }

    public String getValidTill() {
        return validTill;
    }

}
