/*
 * Supplies a Mapper from TreatReorderingSubscription to TreatReorderingSubscriptionModel by
 * wrapping a provider mapper, taken from its provider, in a new
 * TreatReorderingSubscriptionModelMapper. It sits at the top of the treat-reordering chain, so
 * asking it for a mapper also pulls in a provider mapper and, through that, a product mapper.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.drs.TreatReorderingProvider;
import com.alnorel.android.model.drs.TreatReorderingSubscription;

import javax.inject.Provider;

public final class MappersModule_GetTreatReorderingSubscriptionModelMapperFactory implements Factory<Mapper<TreatReorderingSubscription, TreatReorderingSubscriptionModel>> {
    private final MappersModule module;
    /**
     * Provider of the next link down the chain; it is read only inside get().
     */
    private final Provider<Mapper<TreatReorderingProvider, TreatReorderingProviderModel>> treatReorderingProviderMapperProvider;

    private MappersModule_GetTreatReorderingSubscriptionModelMapperFactory(MappersModule module,
        Provider<Mapper<TreatReorderingProvider, TreatReorderingProviderModel>> treatReorderingProviderMapperProvider) {  
      assert module != null;
      this.module = module;
      assert treatReorderingProviderMapperProvider != null;
      this.treatReorderingProviderMapperProvider = treatReorderingProviderMapperProvider;
    }

    @Override
    public Mapper<TreatReorderingSubscription, TreatReorderingSubscriptionModel> get() {  
      // Every call produces a new subscription mapper around whatever provider mapper the provider
      // returns at that moment. A constructor result is never null.
      return Preconditions.checkNotNull(
              new TreatReorderingSubscriptionModelMapper(treatReorderingProviderMapperProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<Mapper<TreatReorderingSubscription, TreatReorderingSubscriptionModel>> create(MappersModule module,
      Provider<Mapper<TreatReorderingProvider, TreatReorderingProviderModel>> treatReorderingProviderMapperProvider) {  
    return new MappersModule_GetTreatReorderingSubscriptionModelMapperFactory(module, treatReorderingProviderMapperProvider);
  }
}
