/*
 * Supplies a Mapper from TreatReorderingProduct to TreatReorderingProductModel. It has no
 * dependencies, so get() simply constructs a new TreatReorderingProductModelMapper on every call.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.drs.TreatReorderingProduct;

public final class MappersModule_GetTreatReorderingProductModelMapperFactory implements Factory<Mapper<TreatReorderingProduct, TreatReorderingProductModel>> {
    private final MappersModule module;

    private MappersModule_GetTreatReorderingProductModelMapperFactory(MappersModule module) {  
      assert module != null;
      this.module = module;
    }

    @Override
    public Mapper<TreatReorderingProduct, TreatReorderingProductModel> get() {  
      // Callers receive a distinct mapper object on each call. The null check can never fire on a
      // freshly constructed instance.
      return Preconditions.checkNotNull(
              new TreatReorderingProductModelMapper(), 
              "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<Mapper<TreatReorderingProduct, TreatReorderingProductModel>> create(MappersModule module) {  
    return new MappersModule_GetTreatReorderingProductModelMapperFactory(module);
  }
}
