package com.alnorel.android.core.network.entity.cube.setup;

import com.symetec.JsonFieldName;

import java.io.Serializable;

/**
 * validTill is kept as the raw string and never parsed here. Only id has a setter.
 */
public class QRSetupIntent implements Serializable{

    @JsonFieldName("id")
    private long id;
    @JsonFieldName("setup_token")
    private String setupToken;
    @JsonFieldName("valid_till")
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
