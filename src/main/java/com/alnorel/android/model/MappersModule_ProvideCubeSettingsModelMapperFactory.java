/*
 * Supplies the CubeSettings to CubeSettingsModel mapper. The module receives the
 * AutoshootScheduleItem to AutoshootScheduleItemModel mapper, which it needs for schedule items.
 * DaggerMappersComponent skips this factory's instance form and calls the static method, passing
 * the mapper it gets from the autoshoot item model provider.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.CubeSettings;

@SuppressWarnings("unchecked")
public final class MappersModule_ProvideCubeSettingsModelMapperFactory implements Factory<Mapper<CubeSettings, CubeSettingsModel>> {
  private final Provider<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemModelMapperProvider;

  public MappersModule_ProvideCubeSettingsModelMapperFactory(
      Provider<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemModelMapperProvider) {
    this.autoshootScheduleItemModelMapperProvider = autoshootScheduleItemModelMapperProvider;
  }

  @Override
  public Mapper<CubeSettings, CubeSettingsModel> get() {
    // Obtains the autoshoot item mapper from the provider on every call, so each result is built
    // from whatever that provider returns at that moment.
    return provideCubeSettingsModelMapper(autoshootScheduleItemModelMapperProvider.get());
  }

  public static MappersModule_ProvideCubeSettingsModelMapperFactory create(
      Provider<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemModelMapperProvider) {
    return new MappersModule_ProvideCubeSettingsModelMapperFactory(autoshootScheduleItemModelMapperProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null for the given schedule item mapper.
   */
  public static Mapper<CubeSettings, CubeSettingsModel> provideCubeSettingsModelMapper(
      Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> autoshootScheduleItemModelMapper) {
    return Preconditions.checkNotNullFromProvides(MappersModule.INSTANCE.provideCubeSettingsModelMapper(autoshootScheduleItemModelMapper));
  }
}
