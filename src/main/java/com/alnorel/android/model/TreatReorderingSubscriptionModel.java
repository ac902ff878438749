package com.alnorel.android.model;

import java.util.List;

public class TreatReorderingSubscriptionModel {

    private final long alnorelId;
    private final boolean active;
    private final List<TreatReorderingProviderModel> treatReorderingProviderModels;

    public TreatReorderingSubscriptionModel(
            long alnorelId,
            boolean active,
            List<TreatReorderingProviderModel> providerModels) {

        // alnorelId must be at least 1. providerModels is not checked and is null when the server
        // sent no providers.
        if (alnorelId < 1) {
            throw new IllegalArgumentException("alnorelId can't be less than 1: " + alnorelId);
        }
        this.alnorelId = alnorelId;
        this.active = active;
        treatReorderingProviderModels = providerModels;
    }
}
