/*
 * Defines both sides of the setup screen's view and presenter split. View lists what the presenter
 * may ask the screen to show: the Wi-Fi list, progress, subscriptions, the error screen or the
 * finish screen. Presenter lists the user events and lifecycle calls the screen feeds back.
 * SetupActivity implements View and calls the Presenter setup methods from onCreate in a fixed
 * order.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.os.Bundle;

import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.care.model.Subscription;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.android.screens.setup.setup_process.choose_subscription.ChooseSubscriptionViewContract;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

import java.util.List;

interface SetupContract {
    public interface View extends ChooseSubscriptionViewContract {

        void showSetupProgress();

        /**
         * In SetupActivity, errorMarginPercent goes to the progress panel as a progress value and
         * errorMessageRes is a string resource id.
         */
        void showSetupError(int errorMarginPercent, int errorMessageRes);

        void hideWifiNetworks();

        void showWifiNetworks(List<WifiNetworkModel> wifiNetworkModelList, boolean networkHidden);

        void showHint(String message);

        void showProgress();

        void showErrorInfo(SetupErrorFullInfo setupErrorFullInfo);

        void navigateHome();
    }

    public interface Presenter<T extends View> extends IPresenter<T> {

        void onWifiInfoEntered(WifiInfoInput wifiInfoInput);

        void onSkipClicked();

        /**
         * SetupActivity calls this only on a fresh start, before restoreState and initialize.
         */
        void setSetupStep(SetupStep setupStep);

        void setSetupInfo(SetupInfo setupInfo);

        void onRefreshRequested();

        void onSubscriptionSelected(Subscription subscription);

        void start();

        void initialize();

        void stop();

        void saveState(Bundle outState);

        void restoreState(Bundle savedInstanceState);
    }
}
