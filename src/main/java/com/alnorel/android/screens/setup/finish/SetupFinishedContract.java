/*
 * Defines both sides of the setup-finished screen: the view shows a finished state or error text,
 * and the presenter receives SetupInfo through initialize, then the lifecycle calls onCreate,
 * onStart and onStop.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

interface SetupFinishedContract {
    interface View {
        Context getContext();

        void showFinishedState();
        void showError(String errorText);
    }

    interface Presenter extends IPresenter<View> {
        void initialize(SetupInfo setupInfo);

        void onCreate();
        void onStart();
        void onStop();
    }
}
