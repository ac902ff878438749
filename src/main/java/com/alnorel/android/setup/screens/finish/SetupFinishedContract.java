/*
 * Pairs the setup-finished screen's View with its Presenter. The View shows errors, progress,
 * messages and the ready state, and navigates to a cube. The Presenter loads that cube, polls its
 * status, handles the done click and starts the onboarding tracker.
 */
package com.alnorel.android.setup.screens.finish;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.screens.IPresenter;

public interface SetupFinishedContract {

    interface View {

        void showError(@NonNull String errorMessage);

        void showGeneralError();

        void hideProgress();

        void showMessage(@NonNull String message);

        void navigateToCube(Long cubeId);

        Context getContext();

        void setReadyState(boolean ready);
    }

    interface Presenter extends IPresenter<SetupFinishedContract.View> {

        void loadCube();

        void setSetupFinishedModel2(@NonNull SetupFinishedModel setupFinishedModel);

        void onDoneClick();

        void stopPolling();

        void initOnboardingTracker();
    }

}
