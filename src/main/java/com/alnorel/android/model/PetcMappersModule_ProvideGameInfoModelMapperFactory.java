/*
 * Supplies the QueueInfo-to-GameInfoModel mapper. It has no dependencies, so get() delegates
 * straight to PetcMappersModule.INSTANCE and null-checks the result.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

public final class PetcMappersModule_ProvideGameInfoModelMapperFactory implements Factory<Mapper<QueueInfo, GameInfoModel>> {
  private static final class InstanceHolder {
    /**
     * The holder is loaded only on the first create() call, so one stateless factory instance is
     * built lazily and shared.
     */
    private static final PetcMappersModule_ProvideGameInfoModelMapperFactory INSTANCE = new PetcMappersModule_ProvideGameInfoModelMapperFactory();
  }

  @Override
  public Mapper<QueueInfo, GameInfoModel> get() {
    return provideGameInfoModelMapper();
  }

  public static PetcMappersModule_ProvideGameInfoModelMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper<QueueInfo, GameInfoModel> provideGameInfoModelMapper() {
    return Preconditions.checkNotNull(PetcMappersModule.INSTANCE.provideGameInfoModelMapper());
  }
}
