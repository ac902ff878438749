/*
 * Drives the Wi-Fi connection tutorial page through its View contract, using three RxJava use
 * cases for polling, connecting and checking. Starting the page only starts mobile-data polling,
 * and each tick updates the button label and the checkbox. A retry either hands setupInfo to the
 * fix flow or runs the connect use case against the address stored in setupInfo. A connect result
 * either opens the setup screen, or shows the Wi-Fi settings prompt and restarts polling.
 * setSetupInfo has to run before retryConnection or any subscriber callback, because all of them
 * read setupInfo.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.WifiHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStage;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class ConnectionTutorialPagePresenter extends BasePresenter<ConnectionTutorialPageContract.View>
        implements ConnectionTutorialPageContract.Presenter {

    /**
     * Set from getApplicationContext, so the presenter keeps no reference to the caller's Activity
     * or Fragment context; used for string lookups and the current Wi-Fi info.
     */
    private final Context context;
    private final ConnectToAlnorelUseCase connectUseCase;
    private final CheckConnectionUseCase checkConnectionUseCase;
    private final PollingMobileDataStatusUseCase pollingUseCase;
    private final ConnectionTutorialPageErrorHandler errorHandler;
    /**
     * Null until setSetupInfo runs. The subscribers read it and also change it: they reset its
     * device address before moving on.
     */
    private SetupInfo setupInfo;

    ConnectionTutorialPagePresenter(Context context,
                                    ConnectToAlnorelUseCase connectUseCase,
                                    CheckConnectionUseCase checkConnectionUseCase,
                                    PollingMobileDataStatusUseCase pollingUseCase,
                                    ConnectionTutorialPageErrorHandler errorHandler) {
        // Each dependency is checked here, so wrong wiring fails when the presenter is built
        // rather than at the first callback.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (connectUseCase == null) {
            throw new IllegalArgumentException("ConnectToAlnorelUseCase can't be null");
        }
        if (checkConnectionUseCase == null) {
            throw new IllegalArgumentException("CheckConnectionUseCase can't be null");
        }
        if (pollingUseCase == null) {
            throw new IllegalArgumentException("PollingMobileDataStatusUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ConnectionTutorialPageErrorHandler can't be null");
        }

        this.context = context.getApplicationContext();
        this.connectUseCase = connectUseCase;
        this.checkConnectionUseCase = checkConnectionUseCase;
        this.pollingUseCase = pollingUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void connectToAlnorel() {
        // Only restarts mobile-data polling. The connect use case runs from retryConnection
        // instead.
        startPollingMobileNetwork();
    }

    @Override
    public final void checkConnection() {
        // Cancels polling, check and connect without starting a new check. The fragment calls this
        // from onStop, and onStart restarts polling through connectToAlnorel.
        stopConnectionSubscriptions();
    }

    @Override
    public final void destroy() {
        // All three use cases are cancelled before the base destroy, so no subscriber keeps
        // running past this point.
        stopConnectionSubscriptions();
        super.destroy();
    }

    @Override
    public final void setSetupInfo(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        this.setupInfo = setupInfo;
        // On every call the device address is overwritten with the device type's Wi-Fi SSID,
        // whatever address the passed SetupInfo held. retryConnection later connects to that
        // value.
        this.setupInfo.setDeviceAddress(setupInfo.getDeviceType().getWifiSSID());
        // Only on a fresh setup is the phone's current Wi-Fi stored as the user's network, and
        // only when it is not already the device's own SSID. For example, a phone on HomeNet
        // records HomeNet, while a phone already joined to the device SSID leaves the user network
        // unset.
        if (this.setupInfo.getSetupStage() == SetupStage.FROM_BEGIN) {
            final String wifiSSid = setupInfo.getDeviceType().getWifiSSID();

            final WifiInfo wifiInfo = WifiHelper.getConnectionInfo2(context);
            if (wifiInfo != null) {
                // WifiInfo.getSSID wraps UTF-8 names in double quotes, so the value passes through
                // removeSsidQuotes before it is compared with the bare SSID.
                final String userWifiSSID = WifiHelper.removeSsidQuotes(wifiInfo.getSSID());

                if (!wifiSSid.equals(userWifiSSID)) {
                    setupInfo.setUserWifiNetworkInfo(wifiInfo);
                }
            }
        }
    }

    @Override
    public final void retryConnection() {
        final SetupMode setupMode = setupInfo.getSetupMode();
        // FIX mode never connects here. It passes setupInfo to the view, which starts the fix
        // screen.
        if (SetupMode.FIX.equals(setupMode)) {
            getView().showSetupInfo(setupInfo);
        } else {
            // Progress is shown first, then every running use case is cancelled before connect
            // executes again, so repeated taps never leave two connect subscriptions active.
            getView().showConnecting();
            unsubscribeAll();
            connectUseCase.unsubscribe();
            final String deviceAddress = setupInfo.getDeviceAddress();
            ConnectToAlnorelUseCase.checkAddress(deviceAddress);
            connectUseCase.address = deviceAddress;
            connectUseCase.execute(new ConnectToAlnorelSubscriber());
        }
    }

    private void stopConnectionSubscriptions() {
        unsubscribeAll();
        connectUseCase.unsubscribe();
    }

    private void startPollingMobileNetwork() {
        // Unsubscribing first means that calling this again, on start or after a failed connect,
        // replaces the polling stream instead of stacking a second one.
        pollingUseCase.unsubscribe();
        pollingUseCase.execute(new PollingMobileNetworkStatusSubscriber());
    }

    /**
     * Leaves the connect use case running. stopConnectionSubscriptions cancels that one as well.
     */
    private void unsubscribeAll() {
        pollingUseCase.unsubscribe();
        checkConnectionUseCase.unsubscribe();
    }

    /**
     * Takes the connect result. An error and a false result end the same way: progress is hidden,
     * a manual-connect analytics event is sent, the Wi-Fi settings screen opens and polling
     * restarts.
     */
    private final class ConnectToAlnorelSubscriber extends Subscriber<Boolean> {

        @Override
        public final void onCompleted() { }

        @Override
        public final void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, "ConnectionTutorialPagePresenter",
                    "ConnectToAlnorelSubscriber#onError()", e);

            // If the view detached while connecting, nothing is shown and polling is not
            // restarted.
            if (isViewAttached()) {
                final String errorMessage = ConnectionTutorialPageErrorHandler.getErrorMessage(e);
                final ConnectionTutorialPageContract.View view = getView();
                view.hideConnecting();
                // getErrorMessage can return null, and then only the settings prompt appears, with
                // no snackbar.
                if (errorMessage != null) {
                    view.showMessage(errorMessage);
                }

                final AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_manually_connect_to_wifi);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
                // The fragment opens this with request code 2, and its result can come back
                // through the fragment's onActivityResult as a new button click.
                view.showErrorMessage(context.getString(R.string.open_wifi_settings_connect_to_alnorel));
                // retryConnection had cancelled polling, so it is started again to keep the button
                // label current.
                startPollingMobileNetwork();
            }
        }

        @Override
        public final void onNext(Boolean isConnected) {
            Logger.info(LogScopes.SETUP, "ConnectionTutorialPagePresenter",
                    "ConnectToAlnorelSubscriber#onNext(): isConnected = " + isConnected);

            if (isViewAttached()) {
                getView().hideConnecting();

                if (isConnected) {
                    final AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_connected_to_wifi);
                    builder.label = setupInfo.getLabel();
                    builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                            .putParam("arch", setupInfo.getArchType().getLabel())
                            .send();

                    final DeviceType deviceType = setupInfo.getDeviceType();

                    // The address is set back to the device SSID before setupInfo is handed to the
                    // next screen.
                    setupInfo.setDeviceAddress(deviceType.getWifiSSID());

                    getView().showTutorialPage(setupInfo);
                } else {
                    final AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_manually_connect_to_wifi);
                    builder.label = setupInfo.getLabel();
                    builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                            .putParam("arch", setupInfo.getArchType().getLabel())
                            .send();
                    getView().showErrorMessage(context.getString(R.string.open_wifi_settings_connect_to_alnorel));
                    startPollingMobileNetwork();
                }
            }
        }
    }

    /**
     * Maps each polling tick to the button state. Errors are only logged, which ends the stream,
     * and the label keeps its last state until polling restarts.
     */
    private class PollingMobileNetworkStatusSubscriber extends Subscriber<Boolean> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, "ConnectionTutorialPagePresenter",
                    "PollingMobileNetworkStatusSubscriber#onError()", e);
        }

        @Override
        public void onNext(Boolean isMobileNetworkEnable) {
            Logger.info(LogScopes.SETUP, "ConnectionTutorialPagePresenter",
                    "PollingMobileNetworkStatusSubscriber#onNext(): isMobileNetworkEnable = " + isMobileNetworkEnable);

            if (isViewAttached()) {
                final ConnectionTutorialPageContract.View view = getView();
                // The flag is stored before the label changes, because the fragment's
                // showConnected logic and its checkbox listener read it.
                view.setMobileNetworkEnabled(isMobileNetworkEnable);
                // Enabled switches the button to the disable-mobile-data label. Disabled sends an
                // analytics event and the connect label, and the event repeats on every tick that
                // reports disabled, which is every 1.5 s while data stays off.
                if (isMobileNetworkEnable) {
                    view.showConnected();
                } else {
                    final AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_mobile_disabled);
                    builder.label = setupInfo.getLabel();
                    builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                            .putParam("arch", setupInfo.getArchType().getLabel())
                            .send();

                    view.showNotConnected();
                }
            }
        }
    }

    /**
     * Handles a connection check result through its presenter field rather than the enclosing
     * instance. Connected opens the setup screen, not connected resets the button label, and
     * errors show only a snackbar.
     */
    private final class ValidateConnectionSubscriber extends Subscriber<Boolean> {

        /**
         * Every callback dereferences this field, so it must be assigned before the subscriber
         * receives anything.
         */
        ConnectionTutorialPagePresenter presenter;

        @Override
        public final void onCompleted() { }

        @Override
        public final void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, "ConnectionTutorialPagePresenter",
                    "ValidateConnectionSubscriber#onError()", e);

            if (presenter.isViewAttached()) {
                final String errorMessage = ConnectionTutorialPageErrorHandler.getErrorMessage(e);
                final ConnectionTutorialPageContract.View view = presenter.getView();
                if (errorMessage != null) {
                    view.showMessage(errorMessage);
                }
            }
        }

        @Override
        public final void onNext(Boolean isConnected) {
            Logger.info(LogScopes.SETUP, "ConnectionTutorialPagePresenter",
                    "ValidateConnectionSubscriber#onNext(): isConnected = " + isConnected);

            if (presenter.isViewAttached()) {
                final ConnectionTutorialPageContract.View view = presenter.getView();
                if (isConnected) {
                    final AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                            .setActionRes(R.string.ga_actions_setup_mobile_disabled);
                    builder.label = presenter.setupInfo.getLabel();
                    builder.putParam("platform", presenter.setupInfo.getDeviceType().getLabel())
                            .putParam("arch", presenter.setupInfo.getArchType().getLabel())
                            .send();

                    final DeviceType deviceType = presenter.setupInfo.getDeviceType();

                    presenter.setupInfo.setDeviceAddress(deviceType.getWifiSSID());

                    presenter.getView().showTutorialPage(presenter.setupInfo);
                } else {
                    view.showNotConnected();
                }
            }
        }
    }
}
