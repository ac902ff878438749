/*
 * Serializable request body carrying only a client hash, written under the client_hash key and not
 * validated.
 */
package com.alnorel.android.core.network.entity.requests;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetupIntentRequest implements Serializable {

    @SerializedName("client_hash")
    private String clientHash;

    public SetupIntentRequest(String clientHash) {
        this.clientHash = clientHash;
    }

}
