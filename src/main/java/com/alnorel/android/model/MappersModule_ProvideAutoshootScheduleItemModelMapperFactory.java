/*
 * Supplies the AutoshootScheduleItem to AutoshootScheduleItemModel mapper from
 * MappersModule.INSTANCE and rejects a null result. DaggerMappersComponent calls the static method
 * directly, both for its own getter and to feed the cube settings mapper provider.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;

@SuppressWarnings("unchecked")
public final class MappersModule_ProvideAutoshootScheduleItemModelMapperFactory implements Factory<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> {
  @Override
  public Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> get() {
    return provideAutoshootScheduleItemModelMapper();
  }

  public static MappersModule_ProvideAutoshootScheduleItemModelMapperFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> provideAutoshootScheduleItemModelMapper() {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MappersModule.INSTANCE.provideAutoshootScheduleItemModelMapper());
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first getInstance() call, so every create() returns this same object.
     */
    private static final MappersModule_ProvideAutoshootScheduleItemModelMapperFactory INSTANCE = new MappersModule_ProvideAutoshootScheduleItemModelMapperFactory();

    static MappersModule_ProvideAutoshootScheduleItemModelMapperFactory getInstance() {
      return INSTANCE;
    }
  }
}
