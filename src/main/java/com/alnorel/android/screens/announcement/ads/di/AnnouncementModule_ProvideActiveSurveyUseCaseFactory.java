/*
 * Dagger factory that turns a UserConfigRepository provider into a GetActiveSurveyUseCase by
 * handing the repository to AnnouncementModule. get() resolves the repository and passes it to the
 * static provide method, which rejects a null result.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetActiveSurveyUseCase;

public final class AnnouncementModule_ProvideActiveSurveyUseCaseFactory implements Factory<GetActiveSurveyUseCase> {
    /**
     * Only the provider is kept. No repository is held between calls.
     */
    private final Provider<UserConfigRepository> userConfigRepositoryProvider;

    public AnnouncementModule_ProvideActiveSurveyUseCaseFactory(Provider<UserConfigRepository> userConfigRepositoryProvider) {
        this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    }

    @Override
    public GetActiveSurveyUseCase get() {
        // The repository is fetched again on every get(). Whether calls share one repository
        // depends only on how the supplied provider is bound.
        return provideActiveSurveyUseCase(userConfigRepositoryProvider.get());
    }

    public static AnnouncementModule_ProvideActiveSurveyUseCaseFactory create(Provider<UserConfigRepository> userConfigRepositoryProvider) {
        return new AnnouncementModule_ProvideActiveSurveyUseCaseFactory(userConfigRepositoryProvider);
    }

    /**
     * Can be called without a factory instance. It delegates to the static
     * AnnouncementModule.INSTANCE, which every factory here uses.
     */
    public static GetActiveSurveyUseCase provideActiveSurveyUseCase(UserConfigRepository userConfigRepository) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // callers never receive a null use case.
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideGetActiveSurveyUseCase(userConfigRepository));
    }
}
