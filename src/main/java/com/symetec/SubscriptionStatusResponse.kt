/*
 * Gson model whose JSON "subscription" field fills subscription; the private setter stops outside
 * code assigning it, and equality, hash and text follow that one nullable field, with null hashing
 * to 0.
 */
package com.symetec

import com.alnorel.tracker.data.api.model.SubscriptionResponse
import com.google.gson.annotations.SerializedName

class SubscriptionStatusResponse {
    @SerializedName("subscription")
    var subscription: SubscriptionResponse? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionStatusResponse) return false

        if (subscription != other.subscription) return false

        return true
    }

    override fun hashCode(): Int {
        return subscription?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SubscriptionStatusResponse(subscription=$subscription)"
    }
}
