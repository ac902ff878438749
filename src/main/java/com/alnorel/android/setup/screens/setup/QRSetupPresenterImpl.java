/*
 * Drives the QR-code flavour of device setup. Each runStep method takes a use case from the steps
 * holder, drops its earlier subscription and runs it with a subscriber whose onNext stores results
 * in shared presenter state and asks the flow controller for the next step. Step 3 yields the host
 * and setup intent that seed the Wi-Fi model. Step 5 part 1 fills that model with the chosen
 * network and shows it to the view as JSON. onQrReady then starts two 60-second timers: one
 * re-triggers step 5 part 3 every 10 seconds, the other updates the countdown. A successful part 3
 * cancels both and moves to step 6.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.symetec.PlottLogger;
import com.alnorel.android.common.old.Sugar;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupIntent;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

class QRSetupPresenterImpl extends SetupPresenter<QRSetupView>
        implements QRSetupPresenter {

    private double progress = 0;
    /**
     * Set by the step 3 subscriber; runStep5Part3 throws if step 3 has not delivered it yet.
     */
    private QRSetupIntent setupIntent;
    /**
     * Created in step 3 from the token and host, then filled with SSID, password and version in
     * step 5 part 1, so part 1's callback relies on step 3 having succeeded first.
     */
    private QRSetupWiFiModel wifiModel;

    /**
     * Polls for the device coming online: with a 60000 ms span and a 10000 ms interval it
     * navigates to STEP5_PART3 roughly every 10 seconds, about six times, and does nothing when
     * the minute ends.
     */
    private CountDownTimer step5Timer = new CountDownTimer(60000, 10000) {
        @Override
        public void onTick(long millisUntilFinished) {
            flowController.navigateToStep(SetupStep.STEP5_PART3);
        }

        @Override
        public void onFinish() {}
    };

    /**
     * Runs the one-minute connecting countdown: each 1000 ms tick shows the whole seconds left
     * (42999 ms shows 42). If it runs out before part 3 succeeds, the view is told the device is
     * not online.
     */
    private CountDownTimer progressTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            progress += 40.0F / (float) Math.ceil(600 * 0.1);
            // Ticks can arrive after the screen is torn down, so the view is touched only while
            // not destroyed.
            if (!mIsDestroyed) {
                getView().showProgress(SetupContract.View.ProgressType.CONNECTING, millisUntilFinished / 1000);
            }
        }

        @Override
        public void onFinish() {
            if (!mIsDestroyed) {
                getView().showDeviceOnline(false);
            }
        }
    };

    QRSetupPresenterImpl(@NonNull Context context,
                         @NonNull SetupStepsHolder stepsHolder,
                         @NonNull DisconnectFromAlnorelUseCase disconnectUseCase,
                         @NonNull CompositeSetupErrorHandler errorHandler,
                         @NonNull SetupFlowController flowController,
                         @NonNull MetricsConsumer metricsConsumer,
                         @NonNull SetupMetricsFactory metricsFactory,
                         @NonNull CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        super(context,
                stepsHolder,
                disconnectUseCase,
                errorHandler,
                flowController,
                metricsConsumer,
                metricsFactory,
                camWifiCredentialsInteractor);
    }

    @Override
    public void onSetupFlowStarted() {
        PlottLogger.debug("QRSetupPresenterImpl", "goBackFromScreen()");
    }

    @Override
    public void destroy() {
        super.destroy();
        // Both timers are cancelled so no later tick navigates or touches the view; step5Timer's
        // ticks have no destroyed check of their own.
        progressTimer.cancel();
        step5Timer.cancel();
    }

    @Override
    public void initialize(@NonNull SetupInfo setupInfo) {
        super.initialize(setupInfo);
        this.setupInfo = setupInfo;
    }

    @Override
    public void onQrReady() {
        // The scan and the pending connection are both logged against the QR_CODE step before
        // polling begins.
        metricsFactory.logSetupEvent(MetricType.qr_scanned, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo).withStep(SetupMetricsFactory.MetricsSetupStep.QR_CODE));
        metricsFactory.logSetupEvent(MetricType.connection_pending, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo).withStep(SetupMetricsFactory.MetricsSetupStep.QR_CODE));

        // The timers start together, so polling and the visible countdown share one 60-second
        // window; the explicit call shows the full 60 seconds before the first tick arrives.
        step5Timer.start();
        progressTimer.start();
        getView().showProgress(SetupContract.View.ProgressType.CONNECTING, 60);
    }

    @Override
    protected void runStep1() {
        // Each runStep shows its progress state through withViewSafe, then unsubscribes the use
        // case before executing, so an earlier run's subscription is dropped before the new one
        // starts.
        withViewSafe(QRSetupPresenterImpl::showWifiProgressStep1);
        Sugar.also(stepsHolder.getStep1UseCase(), ssuc -> {
            ssuc.unsubscribe();
            ssuc.execute(new BaseSubscriber<CubeInfo>(SetupStep.STEP1) {
                @Override
                public void onNext(CubeInfo cubeInfo) {
                    // A step 1 result goes straight to STEP3; the CubeInfo itself is not stored
                    // here.
                    flowController.navigateToStep(SetupStep.STEP3);
                }
            });
        });
    }

    private static void showWifiProgressStep1(QRSetupView view) {
        view.showProgressStep(SetupContract.View.ProgressType.WIFI);
    }

    @Override
    public void runStep3() {
        withViewSafe(QRSetupPresenterImpl::showWifiProgressStep3);
        Sugar.also(stepsHolder.getStep3UseCase(), ssuc -> {
            ssuc.unsubscribe();
            ssuc.execute(new SetupStep3QRSubscriber());
        });
    }

    private static void showWifiProgressStep3(QRSetupView view) {
        view.showProgressStep(SetupContract.View.ProgressType.WIFI);
    }

    @Override
    public void runStep4() {
        withViewSafe(QRSetupPresenterImpl::showWifiProgressStep4);
        Sugar.also(stepsHolder.getStep4UseCase(), ssuc -> {
            ssuc.unsubscribe();
            ssuc.setAddress("QRSetupAddress");
            // Phone-side scanning is requested only when the setup info reports 5 GHz support.
            ssuc.setUsePhoneScan(setupInfo.isHas5GhzSupport());
            ssuc.execute(new SetupStep4Subscriber());
        });
    }

    private static void showWifiProgressStep4(QRSetupView view) {
        view.showProgressStep(SetupContract.View.ProgressType.WIFI);
    }

    @Override
    public void runStep5Part1() {
        // wifiInfo is shared presenter state that must be chosen before this step runs.
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
        }
        Sugar.also(stepsHolder.getStep5Part1UseCase(), sspuc -> {
            sspuc.unsubscribe();
            // The software revision is passed as null when no device info has arrived yet.
            sspuc.configure("QRSetupAddress", wifiInfo, deviceInfo == null ? null : deviceInfo.getSoftwareRevision());
            sspuc.execute(new SetupStep5Part1QRSubscriber());
        });
    }

    @Override
    public void runStep5Part3() {
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
        }
        if (setupIntent == null) {
            throw new IllegalArgumentException("setupIntent shouldn't be null");
        }
        Sugar.also(stepsHolder.getStep5Part3UseCase(), sspuc -> {
            sspuc.unsubscribe();
            // This runs again on every step5Timer tick, so each tick drops the previous poll and
            // starts a new one with the same setup intent id.
            sspuc.setPollIntervalMillis(setupIntent.getId());
            sspuc.execute(new SetupStep5Part3QRSubscriber());
        });
    }

    private class SetupStep5Part1QRSubscriber extends BaseSubscriber<Boolean> {
        protected SetupStep5Part1QRSubscriber() {
            super(SetupStep.STEP5_PART1);
        }

        @Override
        public void onNext(Boolean isSetupOffSuccessfully) {
            PlottLogger.debug("QRSetupPresenterImpl", getStep().name() + "Subscriber#onNext(): " +
                    "isSetupOffSuccessfully = " + isSetupOffSuccessfully);
            // The Boolean result is only logged; while the subscriber is alive the QR content is
            // built whenever a network is chosen.
            if (isAlive()) {
                if (wifiInfo != null) {
                    wifiModel.setEncodedSsid(wifiInfo.getSsid());
                    wifiModel.setPassword(wifiInfo.getPassword());
                    wifiModel.setVersion(wifiInfo.getAreCredentialsEscaped());

                    // The JSON carries the step 3 token and host plus the network credentials.
                    getView().showQrScanHowTo(wifiModel.toJson());
                } else {
                    // If no network is chosen by the time of this callback, it is reported as a
                    // step error through the error handler.
                    getView().showSetupError(errorHandler.handleSetupError(
                            new IllegalStateException("Something went wrond with the chosen wifi"),
                            step));
                }

            }
        }
    }

    private class SetupStep3QRSubscriber extends BaseSubscriber<Pair<String, QRSetupIntent>> {
        protected SetupStep3QRSubscriber() {
            super(SetupStep.STEP3);
        }

        @Override
        public void onNext(Pair<String, QRSetupIntent> hostAndSetupIntent) {
            PlottLogger.debug("QRSetupPresenterImpl", "SetupStep3QRSubscriber#onNext()" + setupIntent);
            if (isAlive()) {
                // The pair's first value is the host and its second the setup intent; both feed
                // the new Wi-Fi model before STEP4 is requested.
                setupIntent = hostAndSetupIntent.second;
                wifiModel = new QRSetupWiFiModel(setupIntent.getSetupToken(), hostAndSetupIntent.first);
                flowController.navigateToStep(SetupStep.STEP4);
            }
        }
    }

    private class SetupStep5Part3QRSubscriber extends BaseSubscriber<Pair<CubeInfo, Cube>> {
        protected SetupStep5Part3QRSubscriber() {
            super(SetupStep.STEP5_PART3);
        }

        @Override
        public void onNext(Pair<CubeInfo, Cube> result) {
            PlottLogger.debug("QRSetupPresenterImpl", "SetupStep2Subscriber#onNext()" + result.first);
            if (isAlive()) {
                cubeInfo = result.first;
                if (cubeInfo != null & cubeInfo.getDevice() != null) {
                    deviceInfo = cubeInfo.getDevice();
                }
                cube = result.second;
                // The id is parsed from the CubeInfo's string id, so a non-numeric value throws
                // NumberFormatException here, before the timers are cancelled.
                cubeId = Long.parseLong(result.first.getAlnorelId());
                setupInfo.setCubeId(cubeId);

                // Stopping both timers first keeps a pending tick from re-entering part 3, and
                // keeps the countdown from reporting the device offline after STEP6 is requested.
                step5Timer.cancel();
                progressTimer.cancel();
                flowController.navigateToStep(SetupStep.STEP6);

                metricsFactory.logSetupEvent(MetricType.device_data_verified, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withFirmwareVersion(deviceInfo != null ? deviceInfo.getSoftwareRevision() : null)
                        .withHwid(cubeInfo.getAlnorelHWId())
                        .withAlnorelId(cubeId));
            }
        }

        // Errors are ignored; step5Timer re-runs this step periodically.
        @Override
        public void onError(Throwable e) {}
    }

}
