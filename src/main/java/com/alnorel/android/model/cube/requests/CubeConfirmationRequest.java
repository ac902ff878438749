/*
 * Gson request body that sends one boxed subscription id under "subscription_id". The Long allows
 * null.
 */
package com.alnorel.android.model.cube.requests;

import com.google.gson.annotations.SerializedName;

public class CubeConfirmationRequest {
    @SerializedName("subscription_id")
    private Long subscriptionId;

    public CubeConfirmationRequest(Long subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
