/*
 * Factory for GetAnimatedPreviewsSettingUseCase that takes a CareRepository from its provider on
 * every get() and passes it to DevicePreviewModule.INSTANCE, checking the result for null. No
 * caching happens here; each get() yields whatever the module returns for that call. A caller that
 * needs one shared instance has to wrap the factory in a memoizing provider such as DoubleCheck.
 */
package com.alnorel.android.screens.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.profile.settings.GetAnimatedPreviewsSettingUseCase;

public final class DevicePreviewModule_ProvideGetAnimatedPreviewsSettingUseCaseFactory implements Factory<GetAnimatedPreviewsSettingUseCase> {
    private Provider<CareRepository> careRepository;

    public DevicePreviewModule_ProvideGetAnimatedPreviewsSettingUseCaseFactory(
            Provider<CareRepository> careRepository) {
        this.careRepository = careRepository;
    }

    /**
     * Returns a new factory on each call; the provider is stored unresolved until get().
     */
    public static DevicePreviewModule_ProvideGetAnimatedPreviewsSettingUseCaseFactory create(
            Provider<CareRepository> careRepository) {
        return new DevicePreviewModule_ProvideGetAnimatedPreviewsSettingUseCaseFactory(
                careRepository);
    }

    public static GetAnimatedPreviewsSettingUseCase provideGetAnimatedPreviewsSettingUseCase(CareRepository careRepository2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.provideGetAnimatedPreviewsSettingUseCase(careRepository2));
    }

    @Override
    public GetAnimatedPreviewsSettingUseCase get() {
        return provideGetAnimatedPreviewsSettingUseCase(this.careRepository.get());
    }
}
