/*
 * Supplies a Mapper from TreatReorderingProvider to TreatReorderingProviderModel by wrapping a
 * product mapper, taken from its provider, in a new TreatReorderingProviderModelMapper. It is the
 * middle link of a chain: the subscription mapper needs a provider mapper, and the provider mapper
 * needs a product mapper.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.model.drs.TreatReorderingProvider;

import javax.inject.Provider;

public final class MappersModule_GetTreatReorderingProviderModelMapperFactory implements Factory<Mapper<TreatReorderingProvider, TreatReorderingProviderModel>> {
    private final MappersModule module;
    /**
     * Resolved lazily inside get(), so a product mapper is obtained only when a provider mapper is
     * actually requested.
     */
    private final Provider<Mapper<TreatReorderingProduct, TreatReorderingProductModel>> treatReorderingProductMapperProvider;

    private MappersModule_GetTreatReorderingProviderModelMapperFactory(MappersModule module,
        Provider<Mapper<TreatReorderingProduct, TreatReorderingProductModel>> treatReorderingProductMapperProvider) {  
      assert module != null;
      this.module = module;
      assert treatReorderingProductMapperProvider != null;
      this.treatReorderingProductMapperProvider = treatReorderingProductMapperProvider;
    }

    @Override
    public Mapper<TreatReorderingProvider, TreatReorderingProviderModel> get() {  
      // Each call creates a new provider mapper and asks the product provider again for the mapper
      // it wraps.
      return Preconditions.checkNotNull(
              new TreatReorderingProviderModelMapper(treatReorderingProductMapperProvider.get()), 
              "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<Mapper<TreatReorderingProvider, TreatReorderingProviderModel>> create(MappersModule module,
      Provider<Mapper<TreatReorderingProduct, TreatReorderingProductModel>> treatReorderingProductMapperProvider) {  
    return new MappersModule_GetTreatReorderingProviderModelMapperFactory(module, treatReorderingProductMapperProvider);
  }
}
