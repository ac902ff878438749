/*
 * Dagger factory that builds a SurveyDataUiMapper from a Context and an NpsStepsFactory through
 * AnnouncementModule. get() resolves both providers, Context first, and passes them to the static
 * provide method, which rejects a null mapper.
 */
package com.alnorel.android.screens.announcement.ads.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory;
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper;

public final class AnnouncementModule_ProvideSurveyDataUiMapperFactory implements Factory<SurveyDataUiMapper> {
    private final Provider<Context> contextProvider;
    /**
     * NpsStepsFactory is also built from a Context by another factory in the ads di package, so
     * both of this mapper's inputs can come from a Context.
     */
    private final Provider<NpsStepsFactory> npsStepsFactoryProvider;

    public AnnouncementModule_ProvideSurveyDataUiMapperFactory(Provider<Context> contextProvider, Provider<NpsStepsFactory> npsStepsFactoryProvider) {
        this.contextProvider = contextProvider;
        this.npsStepsFactoryProvider = npsStepsFactoryProvider;
    }

    @Override
    public SurveyDataUiMapper get() {
        return provideSurveyDataUiMapper(contextProvider.get(), npsStepsFactoryProvider.get());
    }

    public static AnnouncementModule_ProvideSurveyDataUiMapperFactory create(Provider<Context> contextProvider, Provider<NpsStepsFactory> npsStepsFactoryProvider) {
        return new AnnouncementModule_ProvideSurveyDataUiMapperFactory(contextProvider, npsStepsFactoryProvider);
    }

    /**
     * The arguments are the context, then the steps factory, matching get(). The result type is
     * the SurveyDataUiMapper that the view model factory takes as an input.
     */
    public static SurveyDataUiMapper provideSurveyDataUiMapper(Context context, NpsStepsFactory npsStepsFactory) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideSurveyDataUiMapper(context, npsStepsFactory));
    }
}
