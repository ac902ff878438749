package com.alnorel.android.screens.camera.settings.autoshoot;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.model.CubeSettingsModel;

/**
 * Supplies the UpdateAutoShootSettingsUseCase, built by AutoShootSettingsModule.instance from the
 * repository and two mappers.
 */
public final class AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory implements ag3<UpdateAutoShootSettingsUseCase> {
    private final d48<CubeRepository> cubeRepositoryProvider;
    private final d48<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;
    private final d48<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> scheduleItemMapperProvider;

    public AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory(d48<CubeRepository> cubeRepositoryProvider, d48<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider, d48<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> scheduleItemMapperProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.cubeSettingsMapperProvider = cubeSettingsMapperProvider;
        this.scheduleItemMapperProvider = scheduleItemMapperProvider;
    }

    public static AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory create(d48<CubeRepository> cubeRepositoryProvider, d48<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider, d48<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> scheduleItemMapperProvider) {
        return new AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory(cubeRepositoryProvider, cubeSettingsMapperProvider, scheduleItemMapperProvider);
    }

    /**
     * mapper converts CubeSettings to CubeSettingsModel; mapper2 converts
     * AutoshootScheduleItemModel to AutoshootScheduleItem. Swapping them won't compile, since the
     * generic types differ.
     */
    public static UpdateAutoShootSettingsUseCase provideInstance(CubeRepository cubeRepository, Mapper<CubeSettings, CubeSettingsModel> mapper, Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> mapper2) {
        return gx7.e(AutoShootSettingsModule.instance.provideUpdateAutoShootSettingsUseCase(cubeRepository, mapper, mapper2));
    }

    @Override
    public UpdateAutoShootSettingsUseCase get() {
        return provideInstance(this.cubeRepositoryProvider.get(), this.cubeSettingsMapperProvider.get(), this.scheduleItemMapperProvider.get());
    }
}
