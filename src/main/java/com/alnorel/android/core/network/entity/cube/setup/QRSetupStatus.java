package com.alnorel.android.core.network.entity.cube.setup;

import com.symetec.JsonFieldName;
import com.alnorel.android.core.network.entity.cube.Cube;

import java.io.Serializable;

/**
 * isCompleted is true only for the exact, case-sensitive status "completed". Any other value,
 * including a null status, gives false.
 */
public class QRSetupStatus implements Serializable {
    private static final String STATUS_COMPLETED = "completed";
    @JsonFieldName("token")
    private String mToken;
    @JsonFieldName("alnorel")
    private Cube mAlnorel;
    @JsonFieldName("id")
    private long id;
    @JsonFieldName("setup_token")
    private String setupToken;
    @JsonFieldName("valid_till")
    private String validTill;
    @JsonFieldName("status")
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
     * Calling equals on the constant keeps a null status from throwing.
     */
    public boolean isCompleted() {
        return STATUS_COMPLETED.equals(status);
    }

}
