/*
 * Builds the analytics repository from a non-null context, making a new AnalyticsRepositoryImpl on
 * each call.
 */
package com.alnorel.android.analytics;

import android.content.Context;

public class AnalyticsModule {

    static AnalyticsRepository provideAnalyticsRepository(
            Context context
    ) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return new AnalyticsRepositoryImpl(context);
    }
}
