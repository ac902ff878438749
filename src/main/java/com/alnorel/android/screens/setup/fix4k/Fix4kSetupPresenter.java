/*
 * Runs a fixed sequence of device setup steps: check health status with the server, download a fix
 * binary, run it against the cube, post the resulting status code, then report success. runStep
 * starts the use case for the current step with a matching inner subscriber. Each subscriber's
 * onNext stores its result and calls runStep for the next step, so results pass forward through
 * firmwareFixData, binaryFile and statusCode. setSetupInfo must be called before onStart, because
 * every step and onStop read setupInfo. The current step and its intermediate results are saved to
 * and restored from a Bundle, so onStart can resume partway through.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.FirmwareFixData;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.fix4k.configuration.Fix4kStep;
import com.alnorel.android.screens.setup.fix4k.configuration.FixErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.EventModel;

import java.io.File;

import rx.Subscriber;

/**
 * Errors from any step are turned by fix4kErrorHandler into either a Wi-Fi settings prompt or an
 * error screen. The step field is left on the step that failed, so the next onStart runs that step
 * again.
 */
class Fix4kSetupPresenter extends BasePresenter<FixContract.View> implements FixContract.Presenter {

    private final GetHealthStatusUseCase getHealthStatusUseCase;
    private final PostHealthStatusUseCase postHealthStatusUseCase;
    private final DownloadFixBinaryUseCase downloadFixBinaryUseCase;
    private final Fix4kCubeUseCase fix4kCubeUseCase;
    private final DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase;
    private final Fix4kErrorHandler fix4kErrorHandler;

    private final Context context;
    private final AnalyticsManager analyticsManager;

    /**
     * Starts at STEP1_CHECK and is replaced by restoreState. runStep sets it before the step's use
     * case starts, so after a failure it still names the failed step.
     */
    private Fix4kStep step = Fix4kStep.STEP1_CHECK;
    private SetupInfo setupInfo;

    /**
     * Result of step 1; it supplies the download URL for step 2 and the key for step 3.
     */
    private FirmwareFixData firmwareFixData;
    /**
     * Result of step 2, handed to the fix use case in step 3; null until a download has been
     * accepted.
     */
    private File binaryFile;
    /**
     * Status code produced by step 3 and sent to the server in step 4; 0 until step 3 delivers
     * one.
     */
    private int statusCode;

    Fix4kSetupPresenter(
            Context context,
            AnalyticsManager analyticsManager,
            GetHealthStatusUseCase getHealthStatusUseCase,
            PostHealthStatusUseCase postHealthStatusUseCase,
            DownloadFixBinaryUseCase downloadFixBinaryUseCase,
            Fix4kCubeUseCase fix4kCubeUseCase,
            DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
            Fix4kErrorHandler fix4kErrorHandler) {
        // Every collaborator is checked here, so a missing dependency fails at construction rather
        // than at the first step that needs it.
        if (getHealthStatusUseCase == null) {
            throw new IllegalArgumentException("GetHealthStatusUseCase can't be null");
        }
        if (postHealthStatusUseCase == null) {
            throw new IllegalArgumentException("PostHealthStatusUseCase can't be null");
        }
        if (downloadFixBinaryUseCase == null) {
            throw new IllegalArgumentException("DownloadFixBinaryUseCase can't be null");
        }
        if (fix4kCubeUseCase == null) {
            throw new IllegalArgumentException("Fix4kCubeUseCase can't be null");
        }
        if (disconnectFromAlnorelUseCase == null) {
            throw new IllegalArgumentException("DisconnectFromAlnorelUseCase can't be null");
        }
        if (fix4kErrorHandler == null) {
            throw new IllegalArgumentException("Fix4kErrorHandler can't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager shouldn't be null");
        }
        this.getHealthStatusUseCase = getHealthStatusUseCase;
        this.postHealthStatusUseCase = postHealthStatusUseCase;
        this.downloadFixBinaryUseCase = downloadFixBinaryUseCase;
        this.fix4kCubeUseCase = fix4kCubeUseCase;
        this.disconnectFromAlnorelUseCase = disconnectFromAlnorelUseCase;
        this.fix4kErrorHandler = fix4kErrorHandler;
        this.context = context;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public final void onStart() {
        // Runs whatever step is current. That is STEP1_CHECK on a fresh start, the restored step
        // after recreation, or the failed step when the screen returns, for example from the Wi-Fi
        // settings opened on an error.
        runStep(step);
    }

    @Override
    public final void destroy() {
        // Unsubscribes the four step use cases before the base class tears down.
        getHealthStatusUseCase.unsubscribe();
        postHealthStatusUseCase.unsubscribe();
        downloadFixBinaryUseCase.unsubscribe();
        fix4kCubeUseCase.unsubscribe();
        super.destroy();
    }

    @Override
    public final void setSetupInfo(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }
        this.setupInfo = setupInfo;
    }

    @Override
    public final void saveState(Bundle state) {
        // The keys must match those read in restoreState. The binary is saved as its absolute
        // path, and only once it exists, so restoreState checks for that key before rebuilding the
        // File.
        state.putSerializable("EXTRA_FIX_STEP", step);
        state.putParcelable("EXTRA_FIRMWARE_FIX_DATA", firmwareFixData);
        if (binaryFile != null) {
            state.putString("EXTRA_BINARY_FILE_PATH", binaryFile.getAbsolutePath());
        }
        state.putInt("EXTRA_STATUS_CODE_FROM_SSH", statusCode);
    }

    @Override
    public final void restoreState(Bundle savedState) {
        // A null bundle, as on a fresh start, keeps the defaults: STEP1_CHECK, no fix data, no
        // file and status 0.
        if (savedState != null) {
            step = (Fix4kStep) savedState.getSerializable("EXTRA_FIX_STEP");
            firmwareFixData = savedState.getParcelable("EXTRA_FIRMWARE_FIX_DATA");
            statusCode = savedState.getInt("EXTRA_STATUS_CODE_FROM_SSH");
            if (savedState.containsKey("EXTRA_BINARY_FILE_PATH")) {
                String path = savedState.getString("EXTRA_BINARY_FILE_PATH");
                binaryFile = new File(path);
            }
        }
    }

    /**
     * Records newStep as current and starts its use case with the subscriber that continues the
     * chain. The first switch also picks the progress percent, and the second logs the step and
     * updates the view. STEP5_FINISH shows success and returns before the second switch.
     */
    private void runStep(Fix4kStep newStep) {
        if (newStep == null) {
            throw new IllegalArgumentException("Fix4kStep can't be null");
        }
        Logger.info(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "onStepRun() from " + step + " to " + newStep);
        step = newStep;
        int percent;
        switch (newStep) {
            case STEP1_CHECK:
                percent = 20;
                // Each branch unsubscribes its own use case before setting it up and executing it
                // again, because onStart can run the same step more than once.
                getHealthStatusUseCase.unsubscribe();
                getHealthStatusUseCase.setCubeId(setupInfo.getCubeId());
                getHealthStatusUseCase.execute(new GetHealthStatusSubscriber());
                break;
            case STEP2_DOWNLOAD_FIX: {
                percent = 45;
                downloadFixBinaryUseCase.unsubscribe();
                // Needs firmwareFixData from step 1 or from restoreState. The URL is validated
                // before it is handed to the use case.
                String binaryUrl = firmwareFixData.getBinaryUrl();
                DownloadFixBinaryUseCase.validateUrl(binaryUrl);
                downloadFixBinaryUseCase.url = binaryUrl;
                downloadFixBinaryUseCase.execute(new DownloadFixBinarySubscriber());
                break;
            }
            case STEP3_RUN_FIX: {
                percent = 70;
                fix4kCubeUseCase.unsubscribe();
                // Gathers what the fix needs: the device address and cube id from setupInfo, the
                // binary from step 2 and the key from step 1. The key is passed in as the use
                // case's certificatePath. All four values are validated together before any field
                // is set.
                String deviceAddress = setupInfo.getDeviceAddress();
                File fixBinary = binaryFile;
                String key = firmwareFixData.getKey();
                long cubeId = setupInfo.getCubeId();
                Fix4kCubeUseCase.validateArguments(deviceAddress, fixBinary, key, cubeId);
                fix4kCubeUseCase.deviceAddress = deviceAddress;
                fix4kCubeUseCase.binaryFile = fixBinary;
                fix4kCubeUseCase.certificatePath = key;
                fix4kCubeUseCase.cubeId = cubeId;
                fix4kCubeUseCase.execute(new FixCubeSubscriber());
                break;
            }
            case STEP4_POST_FIX_STATUS_TO_SERVER: {
                percent = 95;
                postHealthStatusUseCase.unsubscribe();
                long cubeId = setupInfo.getCubeId();
                // Posts the status code from step 3 together with the user's Wi-Fi info for this
                // cube.
                int healthStatusCode = statusCode;
                WifiInfo wifiInfo = setupInfo.getUserWifiNetworkInfo();
                PostHealthStatusUseCase.checkCubeId(cubeId);
                postHealthStatusUseCase.cubeId = cubeId;
                postHealthStatusUseCase.healthStatusCode = healthStatusCode;
                postHealthStatusUseCase.wifiInfo = wifiInfo;
                postHealthStatusUseCase.execute(new PostHealthStatusSubscriber());
                break;
            }
            case STEP5_FINISH:
                // Finishing skips the progress update below and hands over to the view's success
                // dialog.
                getView().showSuccess();
                return;
            default:
                throw new IllegalArgumentException("Unsupported Fix4kStep: " + newStep);
        }

        // Reached by the four working steps. It logs a debug event carrying setupInfo. Only when a
        // view is attached does it show the operation text and the percent chosen above, for
        // example 70 while the fix runs.
        switch (newStep) {
            case STEP1_CHECK:
            case STEP2_DOWNLOAD_FIX:
            case STEP3_RUN_FIX:
            case STEP4_POST_FIX_STATUS_TO_SERVER:
            case STEP5_FINISH:
                EventModel.Builder eventBuilder = new EventModel.Builder();
                eventBuilder.level("dbg");
                EventModel.Builder messageBuilder = eventBuilder.message(
                        "Setup Fix: step: " + context.getString(R.string.fix_operation_for_all_steps));
                messageBuilder.data(setupInfo);
                Logger.log(LogScopes.SETUP, messageBuilder.build());
                if (isViewAttached()) {
                    final FixContract.View view = getView();
                    view.updateProgress(percent);
                    view.showFixOperation();
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported Fix4kStep: " + newStep);
        }
    }

    @Override
    public final void onStop() {
        // Disconnects from the device at setupInfo's address each time the screen stops, so
        // setSetupInfo must already have been called. The subscriber only logs a failure.
        disconnectFromAlnorelUseCase.unsubscribe();
        disconnectFromAlnorelUseCase.setDeviceAddress(setupInfo.getDeviceAddress());
        disconnectFromAlnorelUseCase.execute(new DisconnectFromAlnorelSubscriber());
    }

    /**
     * Handles step 1. Fix data that is null, or that reports no fix, ends the flow at once with
     * success. Otherwise the subscriber sends an analytics event, keeps the data and moves to step
     * 2.
     */
    private class GetHealthStatusSubscriber extends Subscriber<FirmwareFixData> {

        @Override
        public void onNext(FirmwareFixData firmwareFixData) {
            Logger.info(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "Firmware 4K fix data: " + firmwareFixData);
            if (firmwareFixData != null && firmwareFixData.hasFixData()) {
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_4k_check_health);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
                Fix4kSetupPresenter.this.firmwareFixData = firmwareFixData;
                runStep(Fix4kStep.STEP2_DOWNLOAD_FIX);
            } else {
                getView().showSuccess();
            }
        }

        @Override
        public void onError(Throwable t) {
            Logger.error(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "Fail to get health status for firmware 4K fix", t);
            // Errors are shown only while a view is attached. The handler maps the throwable and
            // the step to display info, and a null result shows nothing. Timeouts and connection
            // failures to the device open Wi-Fi settings with the same prompt. A missing internet
            // connection asks for a network with internet. Anything else goes to the error screen.
            if (isViewAttached()) {
                final FixErrorFullInfo fixErrorFullInfo = fix4kErrorHandler.getErrorInfo(t, Fix4kStep.STEP1_CHECK);
                if (fixErrorFullInfo != null) {
                    Logger.info(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "displayError(): errorMessage = "
                            + fixErrorFullInfo.getErrorMessage()
                            + ", fixStep = "
                            + fixErrorFullInfo.getFix4kStep()
                            + ", fixError = "
                            + fixErrorFullInfo.getFix4kError()
                    );
                    switch (fixErrorFullInfo.getFix4kError()) {
                        case ERROR_TIMEOUT:
                        case ERROR_CONNECT_TO_ALNOREL:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_alnorel));
                            break;
                        case ERROR_CONNECTION_TO_INTERNET:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_wifi_with_internet));
                            break;
                        default:
                            getView().showError(fixErrorFullInfo);
                            break;
                    }
                }
            }
        }

        @Override
        public void onCompleted() {
        }
    }

    /**
     * Handles step 2. With a view attached, it keeps the downloaded file, sends an analytics event
     * and starts step 3. With no view attached, the file is not kept.
     */
    private class DownloadFixBinarySubscriber extends Subscriber<File> {

        @Override
        public void onNext(File file) {
            Logger.info(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "4K fix binary file: " + file);
            if (isViewAttached()) {
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_4k_download_firmware);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
                binaryFile = file;
                runStep(Fix4kStep.STEP3_RUN_FIX);
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable t) {
            Logger.error(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "Fail to download 4K fix binary", t);
            if (isViewAttached()) {
                // Same mapping as in step 1's subscriber, but tagged STEP2_DOWNLOAD_FIX, so the
                // error code the view builds carries that step's prefix.
                final FixErrorFullInfo fixErrorFullInfo = fix4kErrorHandler.getErrorInfo(t, Fix4kStep.STEP2_DOWNLOAD_FIX);
                if (fixErrorFullInfo != null) {
                    Logger.info(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "displayError(): errorMessage = "
                            + fixErrorFullInfo.getErrorMessage()
                            + ", fixStep = "
                            + fixErrorFullInfo.getFix4kStep()
                            + ", fixError = "
                            + fixErrorFullInfo.getFix4kError()
                    );
                    switch (fixErrorFullInfo.getFix4kError()) {
                        case ERROR_TIMEOUT:
                        case ERROR_CONNECT_TO_ALNOREL:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_alnorel));
                            break;
                        case ERROR_CONNECTION_TO_INTERNET:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_wifi_with_internet));
                            break;
                        default:
                            getView().showError(fixErrorFullInfo);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Handles step 3. The status code is stored even when no view is attached, so a later
     * saveState includes it, but step 4 starts only with an attached view.
     */
    private class FixCubeSubscriber extends Subscriber<Integer> {

        @Override
        public void onNext(Integer statusCode) {
            Fix4kSetupPresenter.this.statusCode = statusCode;
            if (isViewAttached()) {
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_4k_run_fix);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
                runStep(Fix4kStep.STEP4_POST_FIX_STATUS_TO_SERVER);
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable t) {
            Logger.error(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "Fail to apply 4K fix to cube", t);
            if (isViewAttached()) {
                // Same error mapping, tagged STEP3_RUN_FIX.
                final FixErrorFullInfo fixErrorFullInfo = fix4kErrorHandler.getErrorInfo(t, Fix4kStep.STEP3_RUN_FIX);
                if (fixErrorFullInfo != null) {
                    Logger.info(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "displayError(): errorMessage = "
                            + fixErrorFullInfo.getErrorMessage()
                            + ", fixStep = "
                            + fixErrorFullInfo.getFix4kStep()
                            + ", fixError = "
                            + fixErrorFullInfo.getFix4kError()
                    );
                    switch (fixErrorFullInfo.getFix4kError()) {
                        case ERROR_TIMEOUT:
                        case ERROR_CONNECT_TO_ALNOREL:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_alnorel));
                            break;
                        case ERROR_CONNECTION_TO_INTERNET:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_wifi_with_internet));
                            break;
                        default:
                            getView().showError(fixErrorFullInfo);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Handles step 4. The Void value carries nothing; its arrival with an attached view moves the
     * flow to STEP5_FINISH.
     */
    private class PostHealthStatusSubscriber extends Subscriber<Void> {

        @Override
        public void onNext(Void aVoid) {
            if (isViewAttached()) {
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_4k_send_fix_status);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
                runStep(Fix4kStep.STEP5_FINISH);
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable t) {
            Logger.error(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "Fail to post health status for 4K fix", t);
            if (isViewAttached()) {
                // Same error mapping, tagged STEP4_POST_FIX_STATUS_TO_SERVER.
                final FixErrorFullInfo fixErrorFullInfo = fix4kErrorHandler.getErrorInfo(t, Fix4kStep.STEP4_POST_FIX_STATUS_TO_SERVER);
                if (fixErrorFullInfo != null) {
                    Logger.info(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "displayError(): errorMessage = "
                            + fixErrorFullInfo.getErrorMessage()
                            + ", fixStep = "
                            + fixErrorFullInfo.getFix4kStep()
                            + ", fixError = "
                            + fixErrorFullInfo.getFix4kError()
                    );
                    switch (fixErrorFullInfo.getFix4kError()) {
                        case ERROR_TIMEOUT:
                        case ERROR_CONNECT_TO_ALNOREL:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_alnorel));
                            break;
                        case ERROR_CONNECTION_TO_INTERNET:
                            getView().openWifiSettings(context.getString(R.string.open_wifi_settings_connect_to_wifi_with_internet));
                            break;
                        default:
                            getView().showError(fixErrorFullInfo);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Static, so it holds no reference to the presenter. It only logs a warning when the
     * disconnect fails.
     */
    private static class DisconnectFromAlnorelSubscriber extends Subscriber<Boolean> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable t) {
            Logger.warn(LogScopes.SETUP, Fix4kSetupPresenter.class.getSimpleName(), "Fail to disconnect from cube after 4K fix");
        }

        @Override
        public void onNext(Boolean disconnected) {
        }
    }
}
