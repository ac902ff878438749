/*
 * Maps server subscriptions to TreatReorderingSubscriptionModel, passes the id and the
 * replenishmentEnabled flag straight through, and hands providers to the injected provider mapper.
 * The single and list transforms both go through mapSubscription.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.drs.TreatReorderingProvider;
import com.alnorel.android.model.drs.TreatReorderingSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TreatReorderingSubscriptionModelMapper implements Mapper<TreatReorderingSubscription, TreatReorderingSubscriptionModel> {

    private final Mapper<TreatReorderingProvider, TreatReorderingProviderModel> providerModelMapper;

    @Override
    public TreatReorderingSubscriptionModel transform(TreatReorderingSubscription subscription) {
        return mapSubscription(subscription);
    }

    TreatReorderingSubscriptionModelMapper(
            Mapper<TreatReorderingProvider, TreatReorderingProviderModel> treatReorderingProviderModelMapper) {

        if (treatReorderingProviderModelMapper == null) {
            throw new IllegalArgumentException("providerModelMapper shouldn't be null");
        }
        this.providerModelMapper = treatReorderingProviderModelMapper;
    }

    /**
     * A null subscription throws rather than mapping to a placeholder.
     */
    private TreatReorderingSubscriptionModel mapSubscription(TreatReorderingSubscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("subscription shouldn't be null");
        }

        // A missing providers list stays null rather than becoming empty. A present one is passed
        // as a read-only view, so the provider mapper cannot add or remove entries in the
        // subscription's own list; such a change throws UnsupportedOperationException.
        List<TreatReorderingProviderModel> treatReorderingProviderModels =
                subscription.providers != null ?
                        providerModelMapper.transform(Collections.unmodifiableList(subscription.providers))
                        : null;

        // A alnorelId below 1 makes the model constructor throw.
        return new TreatReorderingSubscriptionModel(
                subscription.alnorelId,
                subscription.replenishmentEnabled,
                treatReorderingProviderModels);
    }

    @Override
    public List<TreatReorderingSubscriptionModel> transform(List<TreatReorderingSubscription> subscriptions) {
        // A null list throws, as does any null subscription or one whose id is below 1, which
        // fails the whole batch; the output keeps the input's order and size.
        if (subscriptions == null) {
            throw new IllegalArgumentException("subscriptions shouldn't be null");
        }
        List<TreatReorderingSubscriptionModel> subscriptionModels = new ArrayList<>(subscriptions.size());
        for (TreatReorderingSubscription treatReorderingSubscription : subscriptions) {
            subscriptionModels.add(mapSubscription(treatReorderingSubscription));
        }
        return subscriptionModels;
    }
}
