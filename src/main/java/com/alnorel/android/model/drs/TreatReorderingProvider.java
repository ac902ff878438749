/*
 * Gson model of one provider's name and the products it has subscriptions for.
 */
package com.alnorel.android.model.drs;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class TreatReorderingProvider {
    @SerializedName("name")
    public String name;
    @SerializedName("subscribed_products")
    private List<TreatReorderingProduct> subscribedProducts;

    /**
     * Returns a read-only view, or null when the JSON had no list, so callers must check for null.
     */
    public final List<TreatReorderingProduct> getSubscribedProducts() {
        return subscribedProducts != null ? Collections.unmodifiableList(subscribedProducts) : null;
    }
}
