/*
 * Defines the contract between the setup screen and its presenter: the presenter drives the screen
 * through View methods, and the screen reports user choices back through Presenter methods.
 * SetupActivity calls the lifecycle methods in this order: initialize, then restoreStep (on a
 * fresh start only), then restoreState, then setView, with saveState on save and onStart and
 * onStop paired with the activity's own.
 */
package com.alnorel.android.setup.screens.setup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;
import com.alnorel.android.setup.screens.setup.subscription.ChooseSubscriptionViewContract;

import java.util.List;

interface SetupContract {

    interface View extends ChooseSubscriptionViewContract {
        void showWifiNetworks(@NonNull List<WifiNetworkModel> networks);

        void showProgressStep(ProgressType progressType);

        /**
         * SetupActivity reads -1 as "no countdown" and uses the value only for CONNECTING.
         */
        void showProgress(ProgressType progressType, long secondsRemaining);

        void showSetupFinished(boolean withSubscription);

        void showDeviceOnline(boolean startHistoryActivity);

        void showQrScanHowTo(String qrCode);

        void showResetAndTryAgain(SetupErrorFullInfo errorInfo);

        void showSetupError(@NonNull SetupErrorFullInfo errorInfo);

        void showWifiAuthError(SetupError setupError, String authError);

        void showCamTypeSelection();

        /**
         * WIFI selects the network list, CONNECTING selects device connection with an optional
         * countdown, and CONNECTING_WIFI selects the pet device joining Wi-Fi.
         */
        enum ProgressType {
            WIFI,
            CONNECTING,
            CONNECTING_WIFI
        }
    }

    interface Presenter<TView extends SetupContract.View> extends IPresenter<TView> {
        void onQrReady();

        void onWifiSelected(WifiNetworkModel networkModel);

        void onWifiInfoEntered(@NonNull WifiInfoInput wifiInfoInput);

        void onManualWifiRequested();

        /**
         * Called only when there is no saved instance state, with the step taken from SetupInfo's
         * stage.
         */
        void restoreStep(@NonNull SetupStep step);

        void onSubscriptionSelected(@NonNull Subscription subscription);

        void onSubscriptionSkipped();

        /**
         * Receives null on a fresh start.
         */
        void restoreState(@Nullable Bundle savedInstanceState);

        void saveState(@NonNull Bundle outState);

        void initialize(@NonNull SetupInfo setupInfo);

        void onCamTypeSelected(@NonNull CamWifiCredentialsInteractor.CamType camType);

        void onStart();

        void onStop();
    }
}
