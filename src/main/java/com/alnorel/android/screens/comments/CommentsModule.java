/*
 * Holds the helpers the comments factories call: a null check on PrivateApi and the mapping of
 * CommentsErrorHandler to ErrorHandler.
 */
package com.alnorel.android.screens.comments;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.ErrorHandler;

class CommentsModule {

    static void validateApi(PrivateApi api) {
        if (api == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
    }

    @PerActivity
    static ErrorHandler provideErrorHandler(CommentsErrorHandler commentsErrorHandler) {
        return commentsErrorHandler;
    }
}
