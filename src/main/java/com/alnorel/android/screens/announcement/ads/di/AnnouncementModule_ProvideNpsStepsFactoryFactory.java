package com.alnorel.android.screens.announcement.ads.di;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory;

/**
 * Builds NpsStepsFactory from a Context. SurveyDataUiMapper is built with an NpsStepsFactory,
 * which this class can supply.
 */
public final class AnnouncementModule_ProvideNpsStepsFactoryFactory implements Factory<NpsStepsFactory> {
    private final ViewModelProviderHolder<Context> contextProvider;

    public AnnouncementModule_ProvideNpsStepsFactoryFactory(ViewModelProviderHolder<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NpsStepsFactory get() {
        // The Context is fetched per call. Which Context it is depends on the holder.
        return provideNpsStepsFactory(contextProvider.get());
    }

    public static AnnouncementModule_ProvideNpsStepsFactoryFactory create(ViewModelProviderHolder<Context> contextProvider) {
        return new AnnouncementModule_ProvideNpsStepsFactoryFactory(contextProvider);
    }

    public static NpsStepsFactory provideNpsStepsFactory(Context context) {
        return Preconditions.checkNotNull(AnnouncementModule.instance.provideNpsStepsFactory(context));
    }
}
