/*
 * Runs a multi-step device setup wizard. Each SetupStep maps to a runner that shows a progress
 * screen and executes that step's use case with an RxJava subscriber. Each subscriber stores what
 * it receives (cube info, device info, cube, cube id) in shared fields and asks the flow
 * controller for the next step, and the controller calls back into onStepRequested. User input
 * from the view (Wi‑Fi credentials, camera type, subscription choice) feeds the same fields and
 * navigation. Failures pass through the composite error handler, are logged as metrics and shown
 * on the view. State is kept across recreation by saveState and restoreState, and currentStep must
 * be set before onStart navigates to it.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import rx.Subscriber;
import com.symetec.PlottLogger;
import com.alnorel.android.common.old.ChainedException;
import com.alnorel.android.common.old.Sugar;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.common.cubeapi.entity.DeviceInfo;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.metrics.model.SetupEventValue;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.CollectionsHelper;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SelfTestStep;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Abstract base for setup presenters. Subclasses may override the protected runStep methods and
 * errorMessageResId, while navigation, result handling and error display stay in this class.
 */
abstract class SetupPresenter<TView extends SetupContract.View> extends BasePresenter<TView> implements
        SetupContract.Presenter<TView>, SetupFlowController.Listener {

    protected final Context context;
    protected final SetupStepsHolder stepsHolder;
    protected final MetricsConsumer metricsConsumer;
    protected final SetupFlowController flowController;
    protected final CompositeSetupErrorHandler errorHandler;
    protected final SetupMetricsFactory metricsFactory;
    /**
     * Set by initialize and read by almost every step and metric call, so initialize must run
     * before onStart triggers the first step.
     */
    protected SetupInfo setupInfo;
    protected CubeInfo cubeInfo;
    protected DeviceInfo deviceInfo;
    /**
     * Parsed from the step 2 result, then replaced by the id of the Cube returned in step 7. It is
     * restored with a default of -1 when the bundle lacks it.
     */
    protected long cubeId;
    @Nullable
    protected WifiInfoInput wifiInfo;
    /**
     * Set in step 2 and replaced in step 7. Error handling and the finish step both allow it to be
     * null.
     */
    protected Cube cube;

    private final DisconnectFromAlnorelUseCase disconnectUseCase;
    /**
     * Dispatch table used by onStepRequested. The constructor guarantees one entry per SetupStep
     * constant.
     */
    private final Map<SetupStep, Runnable> stepActions;
    private final CamWifiCredentialsInteractor camWifiInteractor;
    /**
     * -1 means the user skipped the subscription choice. sendStep7Request sends any value below 1
     * as null.
     */
    private long subscriptionId;
    /**
     * The step most recently requested. It is saved and restored with the instance state, and a
     * failed STEP5_PART1 resets it to STEP4.
     */
    private SetupStep currentStep;

    SetupPresenter(
            @NonNull Context context,
            @NonNull SetupStepsHolder stepsHolder,
            @NonNull DisconnectFromAlnorelUseCase disconnectUseCase,
            @NonNull CompositeSetupErrorHandler errorHandler,
            @NonNull SetupFlowController flowController,
            @NonNull MetricsConsumer metricsConsumer,
            @NonNull SetupMetricsFactory metricsFactory,
            @NonNull CamWifiCredentialsInteractor camWifiInteractor) {
        // An anonymous HashMap subclass fills itself in an instance initializer, one Runnable per
        // step, each delegating to its runStep method.
        this.stepActions = new HashMap<SetupStep, Runnable>() {
            {
                put(SetupStep.STEP1, new Runnable() {
                    @Override
                    public void run() {
                        runStep1();
                    }
                });
                put(SetupStep.STEP2, new Runnable() {
                    @Override
                    public void run() {
                        runStep2();
                    }
                });
                put(SetupStep.STEP3, new Runnable() {
                    @Override
                    public void run() {
                        runStep3();
                    }
                });
                put(SetupStep.STEP4, new Runnable() {
                    @Override
                    public void run() {
                        runStep4();
                    }
                });
                put(SetupStep.STEP5_PART1, new Runnable() {
                    @Override
                    public void run() {
                        runStep5Part1();
                    }
                });
                put(SetupStep.STEP5_PART2, new Runnable() {
                    @Override
                    public void run() {
                        runStep5Part2();
                    }
                });
                put(SetupStep.STEP5_PART3, new Runnable() {
                    @Override
                    public void run() {
                        runStep5Part3();
                    }
                });
                put(SetupStep.STEP6, new Runnable() {
                    @Override
                    public void run() {
                        runStep6();
                    }
                });
                put(SetupStep.STEP7, new Runnable() {
                    @Override
                    public void run() {
                        runStep7();
                    }
                });
                put(SetupStep.STEP8, new Runnable() {
                    @Override
                    public void run() {
                        runStep8();
                    }
                });
                put(SetupStep.FINISH, new Runnable() {
                    @Override
                    public void run() {
                        runFinishStep();
                    }
                });

                // Construction fails unless the 11 entries above cover every SetupStep constant.
                // For example, a twelfth enum value with no put here would make size() 11 against
                // a values().length of 12 and throw, so each new step needs a runner added in this
                // map.
                if (size() != SetupStep.values().length) {
                    throw new IllegalStateException(String.format("size() (%d) != SetupStep.values().length (%d)", size(), SetupStep.values().length));
                }
            }
        };

        this.context = context;
        this.stepsHolder = stepsHolder;
        this.disconnectUseCase = disconnectUseCase;
        this.errorHandler = errorHandler;
        this.flowController = flowController;
        // Registers this presenter with the flow controller, so that navigateToStep calls lead
        // back into the step runners here.
        this.flowController.setListener(this);
        this.metricsConsumer = metricsConsumer;
        this.metricsFactory = metricsFactory;
        this.camWifiInteractor = camWifiInteractor;
    }

    /**
     * Stores the credentials and logs the password-entered metric. For CAM devices whose
     * credentials contain special characters, the view first asks for a camera type, and
     * onCamTypeSelected escapes the credentials and continues. Every other case goes straight to
     * STEP5_PART1.
     */
    @Override
    public void onWifiInfoEntered(@NonNull WifiInfoInput wifiInfo) {
        PlottLogger.debug("SetupPresenter", "onWiFiCredentialsPicked()");
        this.wifiInfo = wifiInfo;

        metricsFactory.logSetupEvent(
                MetricType.network_password_entered,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withStep(SetupMetricsFactory.MetricsSetupStep.WIFI_PASSWORD_REQUEST)
        );

        DeviceType deviceType = setupInfo.getDeviceType();
        if (deviceType == DeviceType.CAM) {
            if (camWifiInteractor.containsSpecialCharacters(wifiInfo)) {
                getView().showCamTypeSelection();
            } else {
                flowController.navigateToStep(SetupStep.STEP5_PART1);
            }
        } else {
            flowController.navigateToStep(SetupStep.STEP5_PART1);
        }
    }

    /**
     * Reloads the network list by re-running step 4, but only while the wizard is on STEP4. On any
     * other step it only logs a warning, and nothing happens once the presenter is no longer
     * alive.
     */
    @Override
    public void onManualWifiRequested() {
        if (isAlive()) {
            if (SetupStep.STEP4.equals(currentStep)) {
                flowController.navigateToStep(currentStep);
            } else {
                PlottLogger.warn("SetupPresenter", "reloadWifiNetworksList(): wifi list is not available at step " + currentStep);
            }
        }
    }

    /**
     * Skipping is stored as -1, and the flow moves straight to device registration in STEP7.
     */
    @Override
    public void onSubscriptionSkipped() {
        subscriptionId = -1;
        flowController.navigateToStep(SetupStep.STEP7);
    }

    @Override
    public void onSubscriptionSelected(@NonNull Subscription subscription) {
        // The @NonNull annotation is not enforced at runtime, so a null subscription is rejected
        // here before getId would be called on it.
        if (null == subscription) {
            throw new IllegalArgumentException("subscription shouldn't be null");
        }

        subscriptionId = subscription.getId();
        flowController.navigateToStep(SetupStep.STEP7);
    }

    /**
     * Only valid after onWifiInfoEntered has stored credentials. The stored credentials are
     * replaced by the version escaped for the chosen camera type before step 5 starts.
     */
    @Override
    public void onCamTypeSelected(@NonNull CamWifiCredentialsInteractor.CamType camType) {
        if (null == wifiInfo) {
            throw new IllegalStateException("mWiFiInfo shouldn't be null at this point!");
        }
        this.wifiInfo = camWifiInteractor.escapeWifiInfo(camType, wifiInfo);
        flowController.navigateToStep(SetupStep.STEP5_PART1);
    }

    /**
     * Intentionally empty here.
     */
    @Override
    public void onQrReady() {

    }

    /**
     * Maps a step to its error string resource. The three step 5 parts share one message. FINISH,
     * or any step not listed, falls to default and throws.
     */
    @StringRes
    protected int errorMessageResId(@NonNull SetupStep step) {
        switch (step) {
            case STEP1:
                return 2131953290;
            case STEP2:
                return 2131953291;
            case STEP3:
                return 2131953292;
            case STEP4:
                return 2131953293;
            case STEP5_PART1:
            case STEP5_PART2:
            case STEP5_PART3:
                return 2131953294;
            case STEP6:
                return 2131953295;
            case STEP7:
                return 2131953296;
            case STEP8:
                return 2131953297;
            default:
                throw new IllegalArgumentException("Unsupported SetupStep: " + step);
        }
    }

    /**
     * Does nothing unless the presenter is alive and the error info carries a message. Each group
     * of error codes logs its own metric and chooses a screen. Codes not listed in the switch are
     * not shown at all.
     */
    protected void handleSetupError(SetupErrorFullInfo fullInfo) {
        if (isAlive()) {
            if (fullInfo.hasMessage()) {
                switch (fullInfo.getError()) {
                    case ERROR_UNKNOWN:
                    case ERROR_CONNECT_TO_ALNOREL:
                    case ERROR_PING_ALNOREL:
                    case ERROR_DISCONNECT_FROM_ALNOREL:
                    case ERROR_GET_OWNER:
                    case ERROR_EMPTY_HARDWARE_ID:
                    case ERROR_SET_OWNER:
                        // Shows the reset-and-retry screen only when a cube is known, it has a
                        // device type, and that type's label differs from the camera label. A null
                        // cube, a null type or a camera gets the generic error screen.
                        if (cube != null
                                && cube.getDeviceType() != null
                                && !cube.getDeviceType().equals(DeviceType.CAMERA.getLabel())) {
                            showErrorWithRetry(fullInfo);
                        } else {
                            showGenericError(fullInfo);
                        }
                        break;

                    case ERROR_API:
                    case ERROR_GET_WIFI:
                    case ERROR_SET_WIFI:
                    case ERROR_TIMEOUT:
                    case ERROR_CONNECTION_TO_INTERNET:
                        // Network and API failures are logged against the password-request step,
                        // with the cube's firmware version when a cube is known.
                        metricsFactory.logSetupEvent(
                                MetricType.network_connection_failed,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withStep(SetupMetricsFactory.MetricsSetupStep.WIFI_PASSWORD_REQUEST)
                                        .withFirmwareVersion(cube != null ? cube.getSoftVer() : null)
                                        .withError(fullInfo.getMessage())
                        );
                        showErrorForStep(fullInfo);
                        break;
                    case ERROR_AUTH_FAILED:
                    case ERROR_WIFI_CONNECTION:
                        // A wrong password or a failed Wi‑Fi join is logged as a password failure
                        // rather than a connection failure.
                        metricsFactory.logSetupEvent(
                                MetricType.network_password_failed,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withStep(SetupMetricsFactory.MetricsSetupStep.WIFI_PASSWORD_REQUEST)
                                        .withFirmwareVersion(cube != null ? cube.getSoftVer() : null)
                                        .withError(fullInfo.getMessage())
                        );
                        showErrorForStep(fullInfo);
                        break;
                    // DHCP, DNS and signaling self-test failures are all logged against the
                    // connection-failed step.
                    case ERROR_DHCP_CHECK_ERROR:
                        metricsFactory.logSetupEvent(
                                MetricType.dhcp_failed,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withStep(SetupMetricsFactory.MetricsSetupStep.CONNECTION_FAILED)
                                        .withFirmwareVersion(cube != null ? cube.getSoftVer() : null)
                                        .withError(fullInfo.getMessage())
                        );
                        showErrorForStep(fullInfo);
                        break;
                    case ERROR_DNS_CHECK_ERROR:
                        metricsFactory.logSetupEvent(
                                MetricType.dns_failed,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withStep(SetupMetricsFactory.MetricsSetupStep.CONNECTION_FAILED)
                                        .withFirmwareVersion(cube != null ? cube.getSoftVer() : null)
                                        .withError(fullInfo.getMessage())
                        );
                        // falls through: the signaling metric is logged as well
                    case ERROR_SIGNALING_CHECK_ERROR:
                        // Signaling failures log their metric, then continue into the
                        // ERROR_HTTP_API branch, so they are shown as well. A DNS failure reaches
                        // here too and logs both metrics.
                        metricsFactory.logSetupEvent(
                                MetricType.signaling_failed,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withStep(SetupMetricsFactory.MetricsSetupStep.CONNECTION_FAILED)
                                        .withFirmwareVersion(cube != null ? cube.getSoftVer() : null)
                                        .withError(fullInfo.getMessage())
                        );
                    // Reached directly for HTTP API errors and by falling through from the
                    // signaling branch.
                    case ERROR_HTTP_API:
                        showErrorForStep(fullInfo);
                        break;
                }
            }
        }
    }

    /**
     * Each runner follows the same pattern. The progress screen is shown through withViewSafe,
     * then the step's use case from stepsHolder is given to its send method through Sugar.also.
     */
    protected void runStep1() {
        withViewSafe(view -> showWifiProgressStep1(view));
        Sugar.also(stepsHolder.getStep1UseCase(), stepUseCase -> sendStep1Request(stepUseCase));
    }

    protected void runStep2() {
        withViewSafe(view -> showWifiProgressStep2(view));
        Sugar.also(stepsHolder.getStep2UseCase(), stepUseCase -> sendStep2Request(stepUseCase));
    }

    protected void runStep3() {
        withViewSafe(view -> showWifiProgressStep3(view));
        Sugar.also(stepsHolder.getStep3UseCase(), stepUseCase -> sendStep3Request(stepUseCase));
    }

    protected void runStep4() {
        withViewSafe(view -> showWifiProgressStep4(view));
        Sugar.also(stepsHolder.getStep4UseCase(), stepUseCase -> sendStep4Request(stepUseCase));
    }

    /**
     * The three step 5 parts send the Wi‑Fi credentials to the device, so each part throws if
     * navigation reaches it before credentials were entered.
     */
    protected void runStep5Part1() {
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
        }
        withViewSafe(view -> showStep5Progress(view));
        Sugar.also(stepsHolder.getStep5Part1UseCase(), stepUseCase -> sendStep5Part1Request(stepUseCase));
    }

    /**
     * Parts 2 and 3 show no progress here. Part 2's subscriber refreshes the progress screen on
     * each self-test step it receives.
     */
    private void runStep5Part2() {
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
        }
        Sugar.also(stepsHolder.getStep5Part2UseCase(), stepUseCase -> sendStep5Part2Request(stepUseCase));
    }

    protected void runStep5Part3() {
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
        }
        Sugar.also(stepsHolder.getStep5Part3UseCase(), stepUseCase -> sendStep5Part3Request(stepUseCase));
    }

    private void runStep6() {
        withViewSafe(view -> showStep6Progress(view));
        Sugar.also(stepsHolder.getStep6UseCase(), stepUseCase -> sendStep6Request(stepUseCase));
    }

    private void runStep7() {
        withViewSafe(view -> showStep7Progress(view));
        Sugar.also(stepsHolder.getStep7UseCase(), stepUseCase -> sendStep7Request(stepUseCase));
    }

    private void runStep8() {
        withViewSafe(view -> showStep8Progress(view));
        Sugar.also(stepsHolder.getStep8UseCase(), stepUseCase -> sendStep8Request(stepUseCase));
    }

    /**
     * Decides whether the finish screen shows the capability flag. A missing cube is logged as an
     * error and treated as false, so the finish screen is still shown.
     */
    private void runFinishStep() {
        if (isAlive()) {
            boolean hasAlexa;
            if (cube == null) {
                PlottLogger.errorWithThrowable("SetupPresenter", new IllegalStateException("mCube == null on finish step"),
                        "runFinishStep() failed");
                hasAlexa = false;
            } else {
                // True only when the cube's capability list contains that capability's name.
                hasAlexa = cube.getCapabilities().contains(Capability.ALEXA.getCapabilityName());
            }
            getView().showSetupFinished(hasAlexa);
        }
    }

    private static void showWifiProgressStep1(SetupContract.View view) {
        view.showProgressStep(SetupContract.View.ProgressType.WIFI);
    }

    /**
     * A step can be entered again, for example from onStart or onManualWifiRequested. Each send
     * method therefore unsubscribes the use case before reconfiguring and executing it with a new
     * subscriber.
     */
    private void sendStep1Request(SetupStep1UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.setAddress(setupInfo.getDeviceAddress());
        stepUseCase.execute(new SetupStep1Subscriber());
    }

    private static void showWifiProgressStep2(SetupContract.View view) {
        view.showProgressStep(SetupContract.View.ProgressType.WIFI);
    }

    /**
     * CAM and BITES_3 devices get a fresh, empty CubeInfo. Every other device type reuses the
     * CubeInfo read from the device in step 1.
     */
    private void sendStep2Request(SetupStep2UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.setCubeAndSetupInfo(
                setupInfo.getDeviceType() == DeviceType.CAM
                        || setupInfo.getDeviceType() == DeviceType.BITES_3
                        ? new CubeInfo() : cubeInfo,
                setupInfo);
        stepUseCase.execute(new SetupStep2Subscriber());
    }

    private static void showWifiProgressStep3(SetupContract.View view) {
        view.showProgressStep(SetupContract.View.ProgressType.WIFI);
    }

    /**
     * Sends the CubeInfo returned by step 2 back to the device address given in setupInfo.
     */
    private void sendStep3Request(SetupStep3UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.configure(setupInfo.getDeviceAddress(), cubeInfo);
        stepUseCase.execute(new SetupStep3Subscriber());
    }

    private static void showWifiProgressStep4(SetupContract.View view) {
        view.showProgressStep(SetupContract.View.ProgressType.WIFI);
    }

    /**
     * The setup's 5 GHz support flag is passed as setUsePhoneScan. The resulting network list
     * reaches SetupStep4Subscriber.
     */
    private void sendStep4Request(SetupStep4UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.setAddress(setupInfo.getDeviceAddress());
        stepUseCase.setUsePhoneScan(setupInfo.isHas5GhzSupport());
        stepUseCase.execute(new SetupStep4Subscriber());
    }

    private void showStep5Progress(SetupContract.View view) {
        view.showProgressStep(connectingProgressType());
    }

    /**
     * QR setups show CONNECTING, and all other connection types show CONNECTING_WIFI. Steps 5 to 8
     * share this choice.
     */
    private SetupContract.View.ProgressType connectingProgressType() {
        return setupInfo.getConnectionType() == AlnorelConnectionType.QR
                ? SetupContract.View.ProgressType.CONNECTING
                : SetupContract.View.ProgressType.CONNECTING_WIFI;
    }

    /**
     * The software revision is null when no device info has been read yet. The same null fallback
     * is used in parts 2 and 3.
     */
    private void sendStep5Part1Request(SetupStep5Part1UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.configure(
                setupInfo.getDeviceAddress(),
                wifiInfo,
                deviceInfo == null ? null : deviceInfo.getSoftwareRevision()
        );
        stepUseCase.execute(new SetupStep5Part1Subscriber());
    }

    private void sendStep5Part2Request(SetupStep5Part2UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.configure(
                setupInfo.getDeviceAddress(),
                wifiInfo,
                deviceInfo == null ? null : deviceInfo.getSoftwareRevision()
        );
        stepUseCase.execute(new SetupStep5Part2Subscriber());
    }

    private void sendStep5Part3Request(SetupStep5Part3UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.configure(
                setupInfo.getDeviceAddress(),
                wifiInfo,
                deviceInfo == null ? null : deviceInfo.getSoftwareRevision()
        );
        stepUseCase.execute(new SetupStep5Part3Subscriber());
    }

    private void showStep6Progress(SetupContract.View view) {
        view.showProgressStep(connectingProgressType());
    }

    /**
     * Step 6 needs no configuration. It only fetches the subscriptions that SetupStep6Subscriber
     * offers to the user.
     */
    private void sendStep6Request(SetupStep6UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.execute(new SetupStep6Subscriber());
    }

    private void showStep7Progress(SetupContract.View view) {
        view.showProgressStep(connectingProgressType());
    }

    /**
     * Registration is sent the cube id and an optional subscription id.
     */
    private void sendStep7Request(SetupStep7UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        // For example, a skipped choice (-1), a restored default (-1) or 0 all become null, while
        // a selected id of 42 is passed as 42.
        final Long subId = subscriptionId < 1 ? null : subscriptionId;
        stepUseCase.configure(cubeId, subId, setupInfo);
        stepUseCase.execute(new SetupStep7Subscriber());
    }

    private void showStep8Progress(SetupContract.View view) {
        view.showProgressStep(connectingProgressType());
    }

    /**
     * The final step receives the whole setupInfo, which by now carries the cube id set in step 2
     * or step 7.
     */
    private void sendStep8Request(SetupStep8UseCase stepUseCase) {
        stepUseCase.unsubscribe();
        stepUseCase.setSetupInfo(setupInfo);
        stepUseCase.execute(new SetupStep8Subscriber());
    }

    /**
     * Entry point for every step the flow controller requests.
     */
    @Override
    public void onStepRequested(@NonNull SetupStep step) {
        if (null == step) {
            throw new IllegalArgumentException("setupStep can't be null");
        }

        PlottLogger.debug("SetupPresenter", "continueSetup: " + currentStep + " -> " + step);
        // Recorded before the runner executes, so saveState, onManualWifiRequested and error
        // handling all see the step being run.
        currentStep = step;

        // Never returns null for a non-null step, because the constructor made sure the map covers
        // every SetupStep.
        stepActions.get(step).run();
    }

    /**
     * Only fills currentStep when nothing was restored yet. A step already set, for example from
     * the saved bundle, is kept.
     */
    @Override
    public void restoreStep(@NonNull SetupStep step) {
        if (currentStep == null) {
            currentStep = step;
        }
    }

    /**
     * Resets all step use cases first. Then, for device types other than CAM, CAM_360, BITES_3 and
     * PLAY_2_LITE, it runs the disconnect use case against the setup's device address. The outcome
     * is only logged.
     */
    private void disconnectFromLastConnectedDevice() {
        PlottLogger.debug("SetupPresenter", "disconnectFromLastConnectedDevice()");
        resetStepsHolder();
        if (!(setupInfo.getDeviceType() == DeviceType.CAM
                || setupInfo.getDeviceType() == DeviceType.CAM_360
                || setupInfo.getDeviceType() == DeviceType.BITES_3
                || setupInfo.getDeviceType() == DeviceType.PLAY_2_LITE)) {
            disconnectUseCase.unsubscribe();
            disconnectUseCase.setAddress(setupInfo.getDeviceAddress());
            disconnectUseCase.execute(new DisconnectFromLastConnectedDeviceSubscriber());
        }
    }

    /**
     * Looks up the step's message string through errorMessageResId, which throws for FINISH.
     */
    private void resolveErrorMessage(SetupErrorFullInfo fullInfo) {
        context.getString(
                errorMessageResId(fullInfo.getStep())
        );
    }

    /**
     * The composite handler turns the throwable and the step into a SetupErrorFullInfo. That info
     * is logged, then passed to handleSetupError, which decides the metric and the screen.
     */
    private void handleError(Throwable throwable, SetupStep step) {
        SetupErrorFullInfo fullInfo = errorHandler.handleSetupError(throwable, step);
        PlottLogger.warn("SetupPresenter", "handleError(): SetupStep = " + fullInfo.getStep()
                + "\nSetupError = " + fullInfo.getError()
                + "\nError message = " + fullInfo.getMessage());
        handleSetupError(fullInfo);
    }

    /**
     * Both SocketTimeoutException and UnknownHostException count as timeouts. Only the step 6
     * subscriber uses this test.
     */
    private boolean isTimeoutException(Throwable throwable) {
        return throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException;
    }

    /**
     * Shows the error screen without a reset option.
     */
    private void showGenericError(SetupErrorFullInfo fullInfo) {
        resolveErrorMessage(fullInfo);
        getView().showSetupError(fullInfo);
    }

    /**
     * Shows the reset-and-try-again screen. handleSetupError picks it for connection and ownership
     * errors on known non-camera devices.
     */
    private void showErrorWithRetry(SetupErrorFullInfo fullInfo) {
        resolveErrorMessage(fullInfo);
        getView().showResetAndTryAgain(fullInfo);
    }

    private void showStep5Error(SetupErrorFullInfo fullInfo) {
        getView().showWifiAuthError(fullInfo.getError(), fullInfo.getMessage());
    }

    /**
     * Only a failure in STEP5_PART1 gets the Wi‑Fi authentication screen. For example, an auth
     * failure reported for STEP5_PART2 gets the generic error screen.
     */
    private void showErrorForStep(SetupErrorFullInfo fullInfo) {
        if (fullInfo.getStep() == SetupStep.STEP5_PART1) {
            showStep5Error(fullInfo);
        } else {
            showGenericError(fullInfo);
        }
    }

    private void resetStepsHolder() {
        stepsHolder.resetSteps();
    }

    /**
     * The step use cases are reset before the base presenter is destroyed.
     */
    @Override
    public void destroy() {
        resetStepsHolder();
        super.destroy();
    }

    /**
     * The keys here must match those read in restoreState. wifiInfo may be null.
     */
    @Override
    public void saveState(@NonNull Bundle outState) {
        outState.putSerializable("EXTRA_CURRENT_STEP", currentStep);
        outState.putParcelable("EXTRA_CUBE_INFO", cubeInfo);
        outState.putLong("EXTRA_CUBE_ID", cubeId);
        outState.putLong("EXTRA_SUBSCRIPTION_ID", subscriptionId);
        outState.putParcelable("EXTRA_WIFI_INFO", wifiInfo);
        outState.putParcelable("EXTRA_DEVICE_INFO", deviceInfo);
        outState.putParcelable("EXTRA_CUBE", cube);
    }

    /**
     * With a null bundle the fields keep their values. Missing id keys default to -1, which
     * sendStep7Request treats as no subscription. The method still throws if, after this, no
     * current step exists from either the bundle or an earlier restoreStep.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            currentStep = (SetupStep) savedInstanceState.getSerializable("EXTRA_CURRENT_STEP");
            cubeInfo = savedInstanceState.getParcelable("EXTRA_CUBE_INFO");
            deviceInfo = savedInstanceState.getParcelable("EXTRA_DEVICE_INFO");
            cubeId = savedInstanceState.getLong("EXTRA_CUBE_ID", -1);
            subscriptionId = savedInstanceState.getLong("EXTRA_SUBSCRIPTION_ID", -1);
            wifiInfo = savedInstanceState.getParcelable("EXTRA_WIFI_INFO");
            cube = savedInstanceState.getParcelable("EXTRA_CUBE");
        }

        if (null == currentStep) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }
    }

    @Override
    public void initialize(@NonNull SetupInfo info) {
        if (null == info) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        setupInfo = info;
    }

    /**
     * Resumes at currentStep through the flow controller, which leads back to onStepRequested and
     * re-runs that step.
     */
    @Override
    public void onStart() {
        flowController.navigateToStep(currentStep);
    }

    /**
     * Leaving the screen drops step state and, for most device types, disconnects from the device.
     */
    @Override
    public void onStop() {
        disconnectFromLastConnectedDevice();
    }

    /**
     * Only logs the network-selected metric. The quality level is sent both as RSSI and inside the
     * network details, and a network with no security info reports null security.
     */
    @Override
    public void onWifiSelected(WifiNetworkModel networkModel) {
        metricsFactory.logSetupEvent(
                MetricType.network_selected,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withStep(SetupMetricsFactory.MetricsSetupStep.WIFI_NETWORK_LIST)
                        .withConnectionQuality(networkModel.getQuality().name())
                        .withRssi(networkModel.getQualityLevel())
                        .withWifiNetworkDetails(
                                new SetupEventValue.NetworkDetails(
                                        networkModel.getSSID(),
                                        networkModel.getQualityLevel(),
                                        networkModel.getSecurity() == null?
                                                null : networkModel.getSecurity().getValue()
                                )
                        )
        );
    }

    /**
     * Receives the scanned Wi‑Fi list from step 4.
     */
    public class SetupStep4Subscriber extends BaseSubscriber<List<WifiNetworkModel>> {

        protected SetupStep4Subscriber() {
            super(SetupStep.STEP4);
        }

        /**
         * Adapter for FastSetupHelper's callback, which returns Unit. It enters the credentials
         * just as user input would.
         */
        private Unit selectWifiNetwork(WifiInfoInput input) {
            onWifiInfoEntered(input);
            return Unit.INSTANCE;
        }

        @Override
        public void onNext(List<WifiNetworkModel> wiFiNetworkModels) {
            PlottLogger.debug("SetupPresenter", "SetupStep4Subscriber#onNext(): " + CollectionsHelper.toLogString(wiFiNetworkModels));
            if (isAlive()) {
                // In debug builds, FastSetupHelper may pick a predefined network and enter its
                // credentials through selectWifiNetwork. When it reports that it did, the list is
                // not shown.
                if (FastSetupHelper.isDebugBuild()
                        && FastSetupHelper.selectPredefinedNetwork2(wiFiNetworkModels, input -> selectWifiNetwork(input))
                ) {
                    return;
                }
                getView().showWifiNetworks(wiFiNetworkModels);
            }
        }
    }

    /**
     * Receives the CubeInfo read from the device and moves on to STEP2. The metric is logged after
     * navigation, using the device info just stored.
     */
    private class SetupStep1Subscriber extends BaseSubscriber<CubeInfo> {

        protected SetupStep1Subscriber() {
            super(SetupStep.STEP1);
        }

        @Override
        public void onNext(CubeInfo cubeInfo) {
            PlottLogger.debug("SetupPresenter", "SetupStep1Subscriber#onNext(): " + cubeInfo);
            if (isAlive()) {
                SetupPresenter.this.cubeInfo = cubeInfo;
                // Device info is only replaced when the new CubeInfo carries one, so a previously
                // read DeviceInfo survives otherwise.
                if (cubeInfo != null & cubeInfo.getDevice() != null) {
                    SetupPresenter.this.deviceInfo = SetupPresenter.this.cubeInfo.getDevice();
                }

                flowController.navigateToStep(SetupStep.STEP2);

                metricsFactory.logSetupEvent(
                        MetricType.device_data_obtained,
                        new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                .withFirmwareVersion(deviceInfo != null ? deviceInfo.getSoftwareRevision() : null)
                                .withHwid(cubeInfo.getAlnorelHWId())
                                .withAlnorelId(cubeId)
                );
            }
        }
    }

    /**
     * The pair holds the CubeInfo in first and the Cube in second.
     */
    private class SetupStep2Subscriber extends BaseSubscriber<Pair<CubeInfo, Cube>> {

        protected SetupStep2Subscriber() {
            super(SetupStep.STEP2);
        }

        @Override
        public void onNext(Pair<CubeInfo, Cube> cubeInfoCubeWrapper) {
            PlottLogger.debug("SetupPresenter", "SetupStep2Subscriber#onNext()" + cubeInfoCubeWrapper.first);
            if (isAlive()) {
                SetupPresenter.this.cubeInfo = cubeInfoCubeWrapper.first;

                if (cubeInfoCubeWrapper.first != null & SetupPresenter.this.cubeInfo.getDevice() != null) {
                    SetupPresenter.this.deviceInfo = SetupPresenter.this.cubeInfo.getDevice();
                }

                SetupPresenter.this.cube = cubeInfoCubeWrapper.second;
                // The alnorel id arrives as a string and must be a decimal number, e.g. "1234"
                // becomes 1234.
                SetupPresenter.this.cubeId = Long.parseLong(cubeInfoCubeWrapper.first.getAlnorelId());
                // The id is written into setupInfo before STEP3 starts, so later steps and metrics
                // see it.
                SetupPresenter.this.setupInfo.setCubeId(cubeId);
                flowController.navigateToStep(SetupStep.STEP3);

                metricsFactory.logSetupEvent(
                        MetricType.device_data_verified,
                        new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                .withFirmwareVersion(deviceInfo != null ? deviceInfo.getSoftwareRevision() : null)
                                .withHwid(cubeInfo.getAlnorelHWId())
                                .withAlnorelId(cubeId)
                );
            }
        }
    }

    /**
     * Receives the CubeInfo as updated on the device, then moves on to the network scan in STEP4.
     */
    private class SetupStep3Subscriber extends BaseSubscriber<CubeInfo> {

        protected SetupStep3Subscriber() {
            super(SetupStep.STEP3);
        }

        @Override
        public void onNext(CubeInfo cubeInfo) {
            PlottLogger.debug("SetupPresenter", "SetupStep3Subscriber#onNext()" + cubeInfo);
            if (isAlive()) {
                SetupPresenter.this.cubeInfo = cubeInfo;
                if (cubeInfo != null & SetupPresenter.this.cubeInfo.getDevice() != null) {
                    SetupPresenter.this.deviceInfo = SetupPresenter.this.cubeInfo.getDevice();
                }

                flowController.navigateToStep(SetupStep.STEP4);

                metricsFactory.logSetupEvent(
                        MetricType.device_data_updated,
                        new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                .withFirmwareVersion(deviceInfo != null ? deviceInfo.getSoftwareRevision() : null)
                                .withHwid(cubeInfo.getAlnorelHWId())
                                .withAlnorelId(cubeId)
                );
            }
        }
    }

    /**
     * Receives the outcome of sending credentials to the device.
     */
    private class SetupStep5Part1Subscriber extends BaseSubscriber<Boolean> {

        protected SetupStep5Part1Subscriber() {
            super(SetupStep.STEP5_PART1);
        }

        @Override
        public void onNext(Boolean isSetupOffSuccessfully) {
            PlottLogger.debug("SetupPresenter", getStep().name() + "Subscriber#onNext(): isSetupOffSuccessfully = " + isSetupOffSuccessfully);

            // Logged even when the presenter is no longer alive. Only navigation to STEP5_PART2
            // depends on isAlive.
            metricsFactory.logSetupEvent(
                    MetricType.network_password_checked,
                    new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
            );

            if (isAlive()) {
                flowController.navigateToStep(SetupStep.STEP5_PART2);
            }
        }

        /**
         * Once the base class has handled and shown the error, currentStep goes back to STEP4. A
         * later onStart or restored state then resumes at the network list instead of repeating
         * the failed attempt.
         */
        @Override
        public void onError(Throwable error) {
            super.onError(error);
            currentStep = SetupStep.STEP4;
        }
    }

    /**
     * Receives a stream of self-test steps. A step's success metric is logged when the next step
     * arrives. For example, DHCP then DNS logs dhcp_checked on DNS arrival, and the last step
     * emitted logs nothing here.
     */
    private class SetupStep5Part2Subscriber extends BaseSubscriber<SelfTestStep> {

        /**
         * The step reported by the previous onNext, or null before the first one.
         */
        private SelfTestStep lastTestStep = null;

        protected SetupStep5Part2Subscriber() {
            super(SetupStep.STEP5_PART2);
        }

        private void showSelfTestProgress(SetupContract.View view) {
            view.showProgressStep(connectingProgressType());
        }

        @Override
        public void onNext(final SelfTestStep selfTestStep) {
            PlottLogger.debug("SetupPresenter", getStep() + "Subscriber#onNext(" + selfTestStep + ")");

            if (lastTestStep != null) {
                // Stays empty when the CubeInfo has no device info.
                String firmwareVersion = "";
                if (cubeInfo.getDevice() != null) {
                    firmwareVersion = cubeInfo.getDevice().getSoftwareRevision();
                }

                switch (lastTestStep) {
                    case DHCP:
                        metricsFactory.logSetupEvent(
                                MetricType.dhcp_checked,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withFirmwareVersion(firmwareVersion)
                                        .withHwid(cubeInfo.getAlnorelHWId())
                                        .withAlnorelId(cubeId)
                        );
                        break;
                    case DNS:
                        metricsFactory.logSetupEvent(
                                MetricType.dns_checked,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withFirmwareVersion(firmwareVersion)
                                        .withHwid(cubeInfo.getAlnorelHWId())
                                        .withAlnorelId(cubeId)
                        );
                        break;
                    case SIGNALING:
                        metricsFactory.logSetupEvent(
                                MetricType.signaling_checked,
                                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                                        .withFirmwareVersion(firmwareVersion)
                                        .withHwid(cubeInfo.getAlnorelHWId())
                                        .withAlnorelId(cubeId)
                        );
                        break;
                    default: break;
                }
            }
            lastTestStep = selfTestStep;

            if (isAlive()) {
                withViewSafe(view -> showSelfTestProgress(view));
            }
        }

        /**
         * The whole self-test finished, so after the base log the flow moves to STEP5_PART3.
         */
        @Override
        public void onCompleted() {
            super.onCompleted();

            if (isAlive()) {
                flowController.navigateToStep(SetupStep.STEP5_PART3);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }
    }

    /**
     * Only completion matters. It moves the flow to STEP6, while emitted values are ignored and
     * errors go through the base handling.
     */
    private class SetupStep5Part3Subscriber extends BaseSubscriber<Boolean> {

        protected SetupStep5Part3Subscriber() {
            super(SetupStep.STEP5_PART3);
        }

        @Override
        public void onCompleted() {
            PlottLogger.debug("SetupPresenter", getStep().name() + "Subscriber#onComplete()");

            if (isAlive()) {
                flowController.navigateToStep(SetupStep.STEP6);
            }
        }

        @Override
        public void onNext(Boolean aBoolean) {
            //ignore
        }
    }

    /**
     * Extends Subscriber directly, so errors skip the base handling and use the rules below.
     */
    private class SetupStep6Subscriber extends Subscriber<List<Subscription>> {

        @Override
        public void onNext(List<Subscription> subscriptions) {
            PlottLogger.debug("SetupPresenter", "SetupStep6Subscriber#onNext(): subscriptions size = " + subscriptions.size());

            if (isAlive()) {
                // With no subscriptions the choice is skipped and registration starts. Otherwise
                // the view lists them and waits for onSubscriptionSelected or
                // onSubscriptionSkipped.
                if (subscriptions.isEmpty()) {
                    flowController.navigateToStep(SetupStep.STEP7);
                } else {
                    getView().showSubscriptions(subscriptions);
                }
            }
        }

        @Override
        public void onCompleted() {
            PlottLogger.info("SetupPresenter", "SetupStep6Subscriber#onCompleted()");
        }

        /**
         * Only timeout-like errors are shown as a STEP6 failure. Any other error is logged and the
         * flow continues to STEP7 without a subscription.
         */
        @Override
        public void onError(Throwable error) {
            PlottLogger.errorWithThrowable("SetupPresenter", error, "SetupStep6Subscriber#onError()");

            if (isTimeoutException(error)) {
                handleError(error, SetupStep.STEP6);
            } else {
                flowController.navigateToStep(SetupStep.STEP7);
            }
        }
    }

    /**
     * Receives the registered Cube. Its id replaces the id parsed in step 2, both in setupInfo and
     * in cubeId, before STEP8 starts.
     */
    private class SetupStep7Subscriber extends BaseSubscriber<Cube> {

        protected SetupStep7Subscriber() {
            super(SetupStep.STEP7);
        }

        @Override
        public void onNext(Cube cube) {
            PlottLogger.debug("SetupPresenter", "SetupStep7Subscriber#onNext(): cube = " + cube);

            if (isAlive()) {
                setupInfo.setCubeId(cube.getId());
                SetupPresenter.this.cubeId = cube.getId();
                SetupPresenter.this.cube = cube;
                flowController.navigateToStep(SetupStep.STEP8);
            }
        }
    }

    /**
     * Moves to FINISH whether step 8 succeeds, reports false or fails. Errors are only logged and
     * never shown to the user.
     */
    private class SetupStep8Subscriber extends Subscriber<Boolean> {

        @Override
        public void onNext(Boolean hasSucceeded) {
            PlottLogger.debug("SetupPresenter", "SetupStep8Subscriber#onNext(): hasSucceeded = " + hasSucceeded);

            if (isAlive()) {
                flowController.navigateToStep(SetupStep.FINISH);
            }
        }

        @Override
        public void onCompleted() {
            PlottLogger.debug("SetupPresenter", "SetupStep8Subscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable error) {
            PlottLogger.errorWithThrowable("SetupPresenter", error, "SetupStep8Subscriber#onError()");

            if (isAlive()) {
                flowController.navigateToStep(SetupStep.FINISH);
            }
        }
    }

    /**
     * Ties a subscriber to its step, so the shared completion log and error handling know which
     * step they refer to.
     */
    protected abstract  class BaseSubscriber<T> extends Subscriber<T> {

        protected final SetupStep step;

        protected BaseSubscriber(SetupStep step) {
            this.step = step;
        }

        public SetupStep getStep() {
            return step;
        }

        @Override
        public void onCompleted() {
            PlottLogger.info("SetupPresenter", step.name() + " Subscriber#onCompleted()");
        }

        /**
         * The error is wrapped in a ChainedException only for the log. The original throwable goes
         * to handleError for classification.
         */
        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable("SetupPresenter", new ChainedException(e), step.name() + " Subscriber#onError()");

            handleError(e, step);
        }
    }

    /**
     * Static because it only logs. Nothing in the flow waits for the disconnect result.
     */
    private static class DisconnectFromLastConnectedDeviceSubscriber extends Subscriber<Boolean> {

        @Override
        public void onNext(Boolean isDisconnected) {
            PlottLogger.debug("SetupPresenter", "DisconnectFromLastConnectedDeviceSubscriber#onNext(): isDisconnected = "
                    + isDisconnected);
        }

        @Override
        public void onCompleted() {
            PlottLogger.debug("SetupPresenter", "DisconnectFromLastConnectedDeviceSubscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable error) {
            PlottLogger.errorWithThrowable("SetupPresenter", error, "DisconnectFromLastConnectedDeviceSubscriber#onError()");
        }
    }
}
