/*
 * Drives the Wi-Fi connection tutorial page. It keeps the SetupInfo for the device being set up,
 * polls mobile-data status while the page is started, and runs a connection attempt to the
 * device's Wi-Fi network on request. startConnectionFlow first refines the device type from the
 * current SSID, then pauses polling and runs ConnectToAlnorelUseCase. A true result shows the
 * setup info. A false result or an error shows a not-connected message and restarts polling. Each
 * subscriber checks isAlive before touching the view, since results can arrive after it goes away.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.Subscriber;
import com.alnorel.android.common.old.WifiHelper;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStage;

class ConnectionTutorialPagePresenter extends BasePresenter<ConnectionTutorialPageContract.View>
        implements ConnectionTutorialPageContract.Presenter {

    private final Context appContext;
    private final ConnectToAlnorelUseCase connectUseCase;
    private final CheckConnectionUseCase checkConnectionUseCase;
    private final PollingMobileDataStatusUseCase pollingUseCase;
    private final ConnectionTutorialPageErrorHandler errorHandler;
    /**
     * This is null until setSetupInfo runs, and updateDeviceTypeFromWifi can later replace it with
     * a rebuilt copy.
     */
    private SetupInfo setupInfo;

    ConnectionTutorialPagePresenter(@NonNull Context context,
                                    @NonNull ConnectToAlnorelUseCase connectUseCase,
                                    @NonNull CheckConnectionUseCase checkConnectionUseCase,
                                    @NonNull PollingMobileDataStatusUseCase pollingUseCase,
                                    @NonNull ConnectionTutorialPageErrorHandler errorHandler) {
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
        // The application context is kept instead of the passed one, so the presenter does not
        // hold a shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
        this.connectUseCase = connectUseCase;
        this.checkConnectionUseCase = checkConnectionUseCase;
        this.pollingUseCase = pollingUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public void setSetupInfo(@NonNull SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
        this.setupInfo = setupInfo;
        // This mutates the caller's SetupInfo in place, so the address defaults to the device
        // type's SSID before any other step.
        setupInfo.setDeviceAddress(setupInfo.getDeviceType().getWifiSSID());

        // Only in the FROM_BEGIN stage is the phone's current network recorded, and only when that
        // network is not the device's own.
        if (this.setupInfo.getStage() == SetupStage.FROM_BEGIN) {
            String alnoRelWifiName = setupInfo.getDeviceType().getWifiSSID();
            WifiInfo wifiInfo = WifiHelper.getWifiInfo(appContext);
            // WifiInfo.getSSID returns the name in quotes, so the quotes are stripped before
            // comparing. A null WifiInfo means nothing is recorded.
            boolean isConnectedToOtherWifi = wifiInfo != null
                    && !alnoRelWifiName.equals(WifiHelper.stripSsidQuotes(wifiInfo.getSSID()));
            if (isConnectedToOtherWifi) {
                setupInfo.setWifiInfo(wifiInfo);
            }
        }
    }

    @Override
    public void onStart() {
        // Only polling restarts here. A connection attempt dropped by onStop is not resumed.
        startMobileDataPolling();
    }

    @Override
    public void onStop() {
        // This stops polling and the connection attempt too, so an in-flight attempt is abandoned
        // when the page stops.
        unsubscribeAll();
    }

    @Override
    public void startConnectionFlow() {
        // This must run before the address is read below, so that a device type detected from the
        // current SSID supplies the address used.
        updateDeviceTypeFromWifi();
        getView().showProgress();
        // Polling is paused during the attempt so its updates don't overwrite the progress state.
        // Failure paths restart it.
        unsubscribeChecks();
        // Any earlier attempt is dropped before a new address is set, so repeated taps leave only
        // one attempt running.
        connectUseCase.unsubscribe();
        connectUseCase.setAddress(setupInfo.getDeviceAddress());
        // Each call builds a fresh observable, and building consumes the address set just above.
        connectUseCase.execute(new ConnectToAlnorelSubscriber());
    }

    @Override
    public void destroy() {
        // Subscriptions are ended before the base class tears down, so no use case keeps calling
        // back into this presenter.
        unsubscribeAll();
        super.destroy();
    }

    private void showNotConnectedMessage() {
        if (isAlive()) {
            // The text comes from a string resource looked up through the application context.
            getView().showMessage(appContext.getString(2131952844));
        }
    }

    private void startMobileDataPolling() {
        // The previous polling subscription is ended first, so restarting never leaves two pollers
        // updating the view.
        pollingUseCase.unsubscribe();
        pollingUseCase.execute(new PollingMobileNetworkStatusSubscriber());
    }

    private class PollingMobileNetworkStatusSubscriber extends Subscriber<Boolean> {
        @Override
        public void onNext(Boolean isMobileNetworkEnable) {
            PlottLogger.debug("ConnectionTutorialPagePresenter",
                    "PollingMobileNetworkStatusSubscriber#onNext(): isMobileNetworkEnable = " + isMobileNetworkEnable);

            if (isAlive()) {
                ConnectionTutorialPageContract.View view = getView();
                view.setMobileDataEnabled(isMobileNetworkEnable);

                // Here "connected" reflects the mobile-data flag, not the device connection.
                // Enabled calls showConnected and disabled calls showNotConnected.
                if (isMobileNetworkEnable) {
                    view.showConnected();
                } else {
                    view.showNotConnected();
                }
            }
        }

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable("ConnectionTutorialPagePresenter", e, "PollingMobileNetworkStatusSubscriber#onError()");
        }
    }

    private final class ConnectToAlnorelSubscriber extends Subscriber<Boolean> {
        @Override
        public void onNext(Boolean isConnected) {
            PlottLogger.debug("ConnectionTutorialPagePresenter", "ConnectToAlnorelSubscriber#onNext(): isConnected = " + isConnected);
            if (isAlive()) {
                getView().hideProgress();
                // On success the address is refreshed and the setup info shown, and polling stays
                // paused. On false, which the use case also emits after swallowing errors, the
                // user is told and polling resumes.
                if (isConnected) {
                    updateSetupInfoSsid();
                } else {
                    showNotConnectedMessage();
                    startMobileDataPolling();
                }
            }
        }

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable("ConnectionTutorialPagePresenter", e, "ConnectToAlnorelSubscriber#onError()");

            if (isAlive()) {
                // The handler returns null for NotConnectedToAlnorelException, so that error shows
                // only the generic not-connected message.
                String errorMessage = errorHandler.getErrorMessage(e);
                ConnectionTutorialPageContract.View view = getView();
                // Progress is hidden before any message, and the generic not-connected message is
                // always shown even when showError ran.
                view.hideProgress();

                // A null message, either from a null throwable's absence of text or a
                // NotConnectedToAlnorelException, skips showError.
                if (errorMessage != null) {
                    view.showError(errorMessage);
                }

                showNotConnectedMessage();
                startMobileDataPolling();
            }
        }
    }

    private void updateSetupInfoSsid() {
        DeviceType deviceType = setupInfo.getDeviceType();
        // The address is reset to the current device type's SSID, which may be the one detected in
        // updateDeviceTypeFromWifi. Callers check isAlive first, since getView is used unguarded
        // here.
        setupInfo.setDeviceAddress(deviceType.getWifiSSID());
        getView().showSetupInfo(setupInfo);
    }

    private void updateDeviceTypeFromWifi() {
        String alnorelWifi = setupInfo.getDeviceType().getWifiSSID();
        WifiInfo wifiInfo = WifiHelper.getWifiInfo(appContext);

        // Detection runs only when the phone is on a Wi-Fi network whose stripped SSID differs
        // from the expected device SSID. A null WifiInfo leaves setupInfo unchanged.
        if (wifiInfo != null && !alnorelWifi.equals(WifiHelper.stripSsidQuotes(wifiInfo.getSSID()))) {

            DeviceType detectedDeviceType;

            // These checks use the raw, still-quoted SSID with contains, so a device SSID embedded
            // anywhere in the name matches.
            boolean isCam = wifiInfo.getSSID().contains(DeviceType.CAMERA.getWifiSSID());
            boolean isPlay = wifiInfo.getSSID().contains(DeviceType.PLAY.getWifiSSID());
            boolean isPlay2 = wifiInfo.getSSID().contains(DeviceType.PLAY_2.getWifiSSID());
            boolean isBites = wifiInfo.getSSID().contains(DeviceType.BITES.getWifiSSID());
            boolean isBites2 = wifiInfo.getSSID().contains(DeviceType.BITES_2.getWifiSSID());

            // Nothing is detected unless the camera SSID matches. After that, later checks
            // override earlier ones. For example, a name containing the CAMERA, PLAY and PLAY_2
            // SSIDs ends as PLAY_2, and BITES_2 outranks every other type.
            if (isCam) {
                detectedDeviceType = DeviceType.CAMERA;
                if (isPlay) detectedDeviceType = DeviceType.PLAY;
                if (isBites) detectedDeviceType = DeviceType.BITES;
                if (isPlay2) detectedDeviceType = DeviceType.PLAY_2;
                if (isBites2) detectedDeviceType = DeviceType.BITES_2;

                // The presenter's reference now points at the rebuilt info, so the address read in
                // startConnectionFlow and the info shown on success use the detected type.
                setupInfo = SetupInfo.builder()
                        .copyFrom(setupInfo)
                        .setWifiInfo(wifiInfo)
                        .setDeviceType(detectedDeviceType)
                        .setDeviceAddress(detectedDeviceType.getWifiSSID())
                        .build();
            }
        }
    }

    private final class ValidateConnectionSubscriber extends Subscriber<Boolean> {

        ConnectionTutorialPagePresenter presenter;

        @Override
        public void onNext(Boolean isConnected) {
            PlottLogger.debug("ConnectionTutorialPagePresenter", "ValidateConnectionSubscriber#onNext(): isConnected = "
                    + isConnected);
            if (presenter.isAlive()) {
                ConnectionTutorialPageContract.View view = presenter.getView();
                if (isConnected) {
                    presenter.updateSetupInfoSsid();
                } else {
                    view.showNotConnected();
                }
            }
        }

        @Override
        public void onCompleted() {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable("ConnectionTutorialPagePresenter", e,
                    "ValidateConnectionSubscriber#onError()");
            if (presenter.isAlive()) {
                String errorMessage = presenter.errorHandler.getErrorMessage(e);
                ConnectionTutorialPageContract.View view = presenter.getView();
                if (errorMessage != null) {
                    view.showError(errorMessage);
                }
            }
        }
    }

    private void unsubscribeAll() {
        // The connection use case is stopped only here and in startConnectionFlow, never in
        // unsubscribeChecks.
        unsubscribeChecks();
        connectUseCase.unsubscribe();
    }

    private void unsubscribeChecks() {
        // The connection check is only ever stopped here, together with polling.
        pollingUseCase.unsubscribe();
        checkConnectionUseCase.unsubscribe();
    }
}
