/*
 * Defines the two sides of the Wi-Fi connection tutorial page. The presenter receives lifecycle
 * calls and the user's request to connect. It drives the view through progress, connected or
 * not-connected state, mobile-data state, errors and messages. setSetupInfo has to come before
 * startConnectionFlow, because the flow reads the stored setup info.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import androidx.annotation.NonNull;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

public interface ConnectionTutorialPageContract {
    interface View {
        void showSetupInfo(@NonNull SetupInfo setupInfo);
        void setMobileDataEnabled(boolean mobileDataEnabled);
        void showNotConnected();
        void showConnected();
        void showProgress();
        void showError(@NonNull String message);
        void showMessage(@NonNull String message);
        void hideProgress();
    }

    interface Presenter extends IPresenter<View> {
        void setSetupInfo(@NonNull SetupInfo setupInfo);
        void onStart();
        void onStop();
        void startConnectionFlow();
    }
}
