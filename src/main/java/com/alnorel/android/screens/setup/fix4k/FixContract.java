/*
 * Defines the two-way contract of the fix screen. The presenter runs the fix steps and tells the
 * view to show progress, success, errors or Wi-Fi settings. The view passes in setup info, saved
 * state and start and stop events.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.os.Bundle;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.setup.fix4k.configuration.FixErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

interface FixContract {

    interface View {
        void showFixOperation();

        /**
         * Receives the percent the presenter picks for each working step: 20, 45, 70 or 95.
         */
        void updateProgress(int progress);

        void showError(FixErrorFullInfo fixErrorFullInfo);

        void showSuccess();

        void openWifiSettings(String dialogMessage);
    }

    interface Presenter extends IPresenter<View> {

        void setSetupInfo(SetupInfo setupInfo);

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);

        void onStart();

        void onStop();
    }
}
