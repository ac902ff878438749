/*
 * Pairs a provider name with the product models subscribed through it.
 */
package com.alnorel.android.model;

import java.util.List;

public class TreatReorderingProviderModel {

    private final String name;
    private final List<TreatReorderingProductModel> productModels;

    public TreatReorderingProviderModel(
            String name,
            List<TreatReorderingProductModel> treatReorderingProductModels) {

        // Both values are required; the list is kept as passed, not copied, so later changes to it
        // show through.
        if (name == null) {
            throw new IllegalArgumentException("name shouldn't be null");
        }
        if (treatReorderingProductModels == null) {
            throw new IllegalArgumentException("treatReorderingProductModels shouldn't be null");
        }
        this.name = name;
        this.productModels = treatReorderingProductModels;
    }
}
