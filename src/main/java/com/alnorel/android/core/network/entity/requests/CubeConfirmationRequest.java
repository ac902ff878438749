package com.alnorel.android.core.network.entity.requests;

import com.symetec.JsonFieldName;

public class CubeConfirmationRequest {

    @JsonFieldName("subscription_id")
    private Long mSubscriptionId;

    /**
     * Takes a boxed Long, so the subscription id may be null.
     */
    public CubeConfirmationRequest(Long subscriptionId) {
        mSubscriptionId = subscriptionId;
    }

}
