/*
 * Defines both sides of the connection tutorial page. The View shows messages, errors, progress,
 * connection states and setup info, and switches mobile networking on or off. The Presenter is an
 * IPresenter bound to that View: it takes the setup info and starts connection attempts, retries
 * and checks.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

interface ConnectionTutorialPageContract {

    interface View {

        void showMessage(String message);

        void showErrorMessage(String errorMessage);

        void setProgressVisible(boolean visible);

        void showConnecting();

        void showConnected();

        void showNotConnected();

        void hideConnecting();

        void showSetupInfo(SetupInfo setupInfo);

        void showTutorialPage(SetupInfo setupInfo);

        void setMobileNetworkEnabled(boolean enabled);
    }

    interface Presenter extends IPresenter<View> {

        void retryConnection();

        void setSetupInfo(SetupInfo setupInfo);

        void connectToAlnorel();

        void checkConnection();
    }
}
