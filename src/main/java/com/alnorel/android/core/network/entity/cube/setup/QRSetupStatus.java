/*
 * Carries a setup status response: the id, setup token and validity fields of a setup intent, plus
 * an auth token, a Cube and a raw status string. Gson fills the fields by their serialized names,
 * and isCompleted reduces the status to a single yes-or-no check.
 */
package com.alnorel.android.core.network.entity.cube.setup;

import com.google.gson.annotations.SerializedName;
import com.alnorel.android.core.network.entity.cube.Cube;

import java.io.Serializable;

public class QRSetupStatus implements Serializable {
    private static final String STATUS_COMPLETED = "completed";
    @SerializedName("token")
    private String mToken;
    @SerializedName("alnorel")
    private Cube mAlnorel;
    @SerializedName("id")
    private long id;
    @SerializedName("setup_token")
    private String setupToken;
    @SerializedName("valid_till")
    private String validTill;
    @SerializedName("status")
    private String status;

    public String getToken() {
        return mToken;
    }

    public Cube getAlnorel() {
        return mAlnorel;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSetupToken() {
        return setupToken;
    }

    public void setSetupToken(String setupToken) {
        this.setupToken = setupToken;
    }

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    /**
     * The comparison starts from the constant, so a missing or null status yields false instead of
     * throwing. Any value other than exactly "completed" also yields false, including one that
     * differs only in case.
     */
    public boolean isCompleted() {
        return STATUS_COMPLETED.equals(status);
    }

}
