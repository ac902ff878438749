/*
 * Dagger factory that builds the SurveyResultsRepository from a NewPrivateApi through
 * AnnouncementModule. It resolves the API on each get() and rejects a null repository with
 * NullPointerException.
 */
package com.alnorel.android.screens.announcement.ads.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.SurveyResultsRepository;

public final class AnnouncementModule_ProvideSurveyResultsRepositoryFactory implements Factory<SurveyResultsRepository> {
    private final Provider<NewPrivateApi> newPrivateApiProvider;

    public AnnouncementModule_ProvideSurveyResultsRepositoryFactory(Provider<NewPrivateApi> newPrivateApiProvider) {
        this.newPrivateApiProvider = newPrivateApiProvider;
    }

    @Override
    public SurveyResultsRepository get() {
        // This factory has the same shape as the user config repository factory: both take only a
        // NewPrivateApi, but each calls its own module method.
        return provideSurveyResultsRepository(newPrivateApiProvider.get());
    }

    public static AnnouncementModule_ProvideSurveyResultsRepositoryFactory create(Provider<NewPrivateApi> newPrivateApiProvider) {
        return new AnnouncementModule_ProvideSurveyResultsRepositoryFactory(newPrivateApiProvider);
    }

    /**
     * The returned type is one of the seven inputs to the AnnouncementViewModel factory.
     */
    public static SurveyResultsRepository provideSurveyResultsRepository(NewPrivateApi newPrivateApi) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideSurveyResultsRepository(newPrivateApi));
    }
}
