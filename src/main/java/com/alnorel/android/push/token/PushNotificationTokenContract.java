/*
 * Declares the push token screen contract: an empty view and a presenter that registers a token.
 */
package com.alnorel.android.push.token;

import androidx.annotation.NonNull;

import com.alnorel.android.screens.IPresenter;

public interface PushNotificationTokenContract {

    interface View {

    }

    interface Presenter extends IPresenter<View> {

        void registerToken(@NonNull String token);
    }
}
