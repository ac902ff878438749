/*
 * Request body holding a single subscription id. The id is a boxed Long, so the constructor also
 * accepts null.
 */
package com.alnorel.android.core.network.entity.requests;

import com.google.gson.annotations.SerializedName;

public class CubeConfirmationRequest {

    @SerializedName("subscription_id")
    private Long mSubscriptionId;

    public CubeConfirmationRequest(Long subscriptionId) {
        mSubscriptionId = subscriptionId;
    }

}
