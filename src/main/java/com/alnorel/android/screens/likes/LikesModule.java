/*
 * Static provider methods for the likes screen, both marked with the PerActivity scope.
 */
package com.alnorel.android.screens.likes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.LikesRepository;
import com.alnorel.android.repositories.LikesRepositoryImpl;
import com.alnorel.android.screens.ErrorHandler;

/* package */ class LikesModule {

    @PerActivity
    static LikesRepository getLikesRepository(final PrivateApi api) {
        // A null api is rejected before a repository is built around it.
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't null");
        }
        return new LikesRepositoryImpl(api);
    }

    @PerActivity
    static ErrorHandler getLikesErrorHandler(final LikesErrorHandler errorHandler) {
        return errorHandler;
    }
}
