/*
 * Pairs the splash view with its presenter. The view exposes the screen actions the presenter
 * drives: terms, login, errors, permission requests and deeplink routing. The presenter receives
 * the view's retries, terms answers and permission results.
 */
package com.alnorel.android.ui.splash;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.IProgressView;

public interface SplashScreenContract {
    interface View extends IProgressView {
        void showTermsUpdate();

        void openLogin();

        void showConnectionError();

        void requestNotificationPermission();

        void showErrorSnackbar();

        void handleDeeplink();
    }

    interface Presenter extends IPresenter<SplashScreenContract.View> {
        void proceedToMain();

        void retryConnection();

        void startFlow();

        void onNotificationPermissionResult(boolean isGranted);

        void showSplashContent();
    }
}
