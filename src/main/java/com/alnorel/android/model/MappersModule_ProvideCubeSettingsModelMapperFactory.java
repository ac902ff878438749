package com.alnorel.android.model;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.CubeSettings;

/**
 * This factory depends on the schedule item mapper that maps items to models, not the reverse
 * direction. Because of that dependency, create() returns a new factory each time.
 */
@SuppressWarnings("unchecked")
public final class MappersModule_ProvideCubeSettingsModelMapperFactory implements ag3<Mapper<CubeSettings, CubeSettingsModel>> {
  private final d48<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemModelMapperProvider;

  public MappersModule_ProvideCubeSettingsModelMapperFactory(
      d48<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemModelMapperProvider) {
    this.autoshootScheduleItemModelMapperProvider = autoshootScheduleItemModelMapperProvider;
  }

  @Override
  public Mapper<CubeSettings, CubeSettingsModel> get() {
    // The provider is resolved on every get(), so each settings mapper can receive a different
    // schedule item mapper.
    return provideCubeSettingsModelMapper(autoshootScheduleItemModelMapperProvider.get());
  }

  public static MappersModule_ProvideCubeSettingsModelMapperFactory create(
      d48<Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel>> autoshootScheduleItemModelMapperProvider) {
    return new MappersModule_ProvideCubeSettingsModelMapperFactory(autoshootScheduleItemModelMapperProvider);
  }

  /**
   * The component calls this directly, passing a schedule item mapper taken straight from that
   * mapper's factory.
   */
  public static Mapper<CubeSettings, CubeSettingsModel> provideCubeSettingsModelMapper(
      Mapper<AutoshootScheduleItem, AutoshootScheduleItemModel> autoshootScheduleItemModelMapper) {
    return gx7.e(MappersModule.INSTANCE.provideCubeSettingsModelMapper(autoshootScheduleItemModelMapper));
  }
}
