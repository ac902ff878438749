/*
 * Pairs the splash presenter with the view it drives: the presenter takes the launch intent, retry
 * requests and the terms answer, and the view carries out navigation, snackbars and the terms
 * dialog.
 */
package com.alnorel.android.screens.splash;

import android.content.Intent;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.IProgressView;
import com.alnorel.android.screens.NavigationData;

public interface SplashScreenContract {
    interface Presenter extends IPresenter<View> {
        void handleIntent(Intent intent);

        void retryLoading();

        void retryLogin();

        void acceptTerms();

        void declineTerms();
    }

    interface View extends IProgressView {
        void openNavigation(NavigationData navigationData);

        void openMainScreen();

        void openLoginScreen();

        void showSyncErrorSnackbar();

        void showTermsDialog();

        void showRetrySnackbar();
    }
}
