/*
 * Dagger factory that turns an Android Context into an AppReviewManager, the type that
 * AnnouncementFragment's members injector assigns. Construction is delegated to
 * AnnouncementModule.provideAppReviewManager.
 */
package com.alnorel.android.screens.announcement.ads.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.survey.review.AppReviewManager;

public final class AnnouncementModule_ProvidePlayStoreReviewManagerFactory implements Factory<AppReviewManager> {
    private final Provider<Context> contextProvider;

    public AnnouncementModule_ProvidePlayStoreReviewManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppReviewManager get() {
        // The Context is resolved on each call and never stored. Only its provider is kept.
        return provideAppReviewManager(contextProvider.get());
    }

    public static AnnouncementModule_ProvidePlayStoreReviewManagerFactory create(Provider<Context> contextProvider) {
        return new AnnouncementModule_ProvidePlayStoreReviewManagerFactory(contextProvider);
    }

    /**
     * The module's result passes through checkNotNull, so a null manager surfaces here as a
     * NullPointerException.
     */
    public static AppReviewManager provideAppReviewManager(Context context) {
        return Preconditions.checkNotNull(AnnouncementModule.INSTANCE.provideAppReviewManager(context));
    }
}
