/*
 * A Dagger Factory for UpdateAutoShootSettingsUseCase. On each get() it resolves the cube
 * repository and two mappers, then passes them to the module's
 * provideUpdateAutoShootSettingsUseCase. One mapper turns network CubeSettings into
 * CubeSettingsModel. The other goes the opposite way for schedule items, from
 * AutoshootScheduleItemModel back to the network AutoshootScheduleItem. The result is null-checked
 * before it is returned.
 */
package com.alnorel.android.screens.camera.settings.autoshoot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.AutoshootScheduleItemModel;
import com.alnorel.android.model.CubeSettingsModel;

/**
 * Supplies the UpdateAutoShootSettingsUseCase, built by AutoShootSettingsModule.INSTANCE from the
 * repository and two mappers.
 */
public final class AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory implements Factory<UpdateAutoShootSettingsUseCase> {
    /**
     * Providers are held unresolved until get() needs them.
     */
    private final Provider<CubeRepository> cubeRepositoryProvider;
    private final Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;
    /**
     * Maps screen schedule items to network entities, the reverse of the direction of the settings
     * mapper above.
     */
    private final Provider<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> scheduleItemMapperProvider;

    public AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider, Provider<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> scheduleItemMapperProvider) {
        this.cubeRepositoryProvider = cubeRepositoryProvider;
        this.cubeSettingsMapperProvider = cubeSettingsMapperProvider;
        this.scheduleItemMapperProvider = scheduleItemMapperProvider;
    }

    /**
     * Static counterpart of the constructor; the providers are stored as given.
     */
    public static AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory create(Provider<CubeRepository> cubeRepositoryProvider, Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider, Provider<Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>> scheduleItemMapperProvider) {
        return new AutoShootSettingsModule_ProvideUpdateAutoShootSettingsUseCaseFactory(cubeRepositoryProvider, cubeSettingsMapperProvider, scheduleItemMapperProvider);
    }

    /**
     * mapper is the settings mapper and mapper2 the schedule-item mapper; they must be passed in
     * that order because the module receives them positionally.
     */
    public static UpdateAutoShootSettingsUseCase provideInstance(CubeRepository cubeRepository, Mapper<CubeSettings, CubeSettingsModel> mapper, Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem> mapper2) {
        return Preconditions.checkNotNullFromProvides(AutoShootSettingsModule.INSTANCE.provideUpdateAutoShootSettingsUseCase(cubeRepository, mapper, mapper2));
    }

    @Override
    public UpdateAutoShootSettingsUseCase get() {
        return provideInstance(this.cubeRepositoryProvider.get(), this.cubeSettingsMapperProvider.get(), this.scheduleItemMapperProvider.get());
    }
}
