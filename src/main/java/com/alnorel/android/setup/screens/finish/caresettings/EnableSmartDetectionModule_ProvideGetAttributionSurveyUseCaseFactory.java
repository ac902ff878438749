/*
 * Wraps the module's provideGetAttributionSurveyUriUseCase as a Factory. get resolves the user
 * config repository from the stored provider and passes it on, and the static method rejects a
 * null result.
 */
package com.alnorel.android.setup.screens.finish.caresettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;

/**
 * This factory is unscoped. In the smart-detection component the repository provider it receives
 * is cached, so every use case built there shares one repository.
 */
public final class EnableSmartDetectionModule_ProvideGetAttributionSurveyUseCaseFactory implements Factory<GetAttributionSurveyUriUseCase> {
    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    public EnableSmartDetectionModule_ProvideGetAttributionSurveyUseCaseFactory(Provider<UserConfigRepository> userConfigRepositoryProvider) {
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    }

    public static EnableSmartDetectionModule_ProvideGetAttributionSurveyUseCaseFactory create(Provider<UserConfigRepository> userConfigRepositoryProvider) {
        return new EnableSmartDetectionModule_ProvideGetAttributionSurveyUseCaseFactory(userConfigRepositoryProvider);
    }

    /**
     * Throws NullPointerException if the module returns null, so get never yields a null use case.
     */
    public static GetAttributionSurveyUriUseCase provideGetAttributionSurveyUriUseCase(UserConfigRepository userConfigRepository) {
        return Preconditions.checkNotNullFromProvides(EnableSmartDetectionModule.INSTANCE.provideGetAttributionSurveyUriUseCase(userConfigRepository));
    }

    @Override
    public GetAttributionSurveyUriUseCase get() {
        return provideGetAttributionSurveyUriUseCase(this.userConfigRepositoryProvider.get());
    }
}
