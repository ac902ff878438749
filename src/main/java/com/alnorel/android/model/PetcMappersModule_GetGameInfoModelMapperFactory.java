/*
 * Supplies a Mapper from QueueInfo to GameInfoModel, obtained from
 * PetcMappersModule.INSTANCE.provideGameInfoModelMapper, with no dependencies of its own.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

public final class PetcMappersModule_GetGameInfoModelMapperFactory implements Factory<Mapper<QueueInfo, GameInfoModel>> {
  private final PetcMappersModule module;

  private PetcMappersModule_GetGameInfoModelMapperFactory(PetcMappersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Mapper<QueueInfo, GameInfoModel> get() {
    // The module method is called again on each get(). A null result throws a NullPointerException
    // with the @Provides message.
    return Preconditions.checkNotNull(PetcMappersModule.INSTANCE.provideGameInfoModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mapper<QueueInfo, GameInfoModel>> create(PetcMappersModule module) {
    return new PetcMappersModule_GetGameInfoModelMapperFactory(module);
  }
}
