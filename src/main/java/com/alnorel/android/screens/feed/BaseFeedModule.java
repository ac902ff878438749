/*
 * Static provider methods for feed-screen dependencies carrying the @PerActivity scope annotation,
 * plus a null check on the network API used by the repository factories. providePostViewedUseCase
 * rejects null inputs with IllegalArgumentException before building the use case.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;

import com.alnorel.android.analytics.AnalyticsRepository;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.CreateShareIntentUseCase;

abstract class BaseFeedModule {

    @PerActivity
    static CreateShareIntentUseCase createShareIntentUseCase() {
        return new CreateShareIntentUseCase();
    }

    @PerActivity
    static PostViewedUseCase providePostViewedUseCase(final Context context,
                                                       final AnalyticsRepository analyticsRepository) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (analyticsRepository == null) {
            throw new IllegalArgumentException("analyticsRepository shouldn't be null");
        }
        return new PostViewedUseCase(context, analyticsRepository);
    }

    /**
     * Used by the repository factories, so a null PrivateApi fails with IllegalArgumentException
     * before any repository is built.
     */
    static void validateApi(PrivateApi privateApi) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
    }
}
