/*
 * Dagger factory that creates an NpsStepsFactory from an Android Context by calling
 * AnnouncementModule.provideNpsStepsFactory. It looks up the Context on each get() and throws
 * NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.announcement.ads.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory;

public final class AnnouncementModule_ProvideNpsStepsFactoryFactory implements Factory<NpsStepsFactory> {
    private final Provider<Context> contextProvider;

    public AnnouncementModule_ProvideNpsStepsFactoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NpsStepsFactory get() {
        return provideNpsStepsFactory(contextProvider.get());
    }

    public static AnnouncementModule_ProvideNpsStepsFactoryFactory create(Provider<Context> contextProvider) {
        return new AnnouncementModule_ProvideNpsStepsFactoryFactory(contextProvider);
    }

    /**
     * Takes the Context directly. The same NpsStepsFactory type is an input of the survey data UI
     * mapper factory in the ads di package.
     */
    public static NpsStepsFactory provideNpsStepsFactory(Context context) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideNpsStepsFactory(context));
    }
}
