/*
 * Runs a multi-step device setup flow, one step at a time. Each SetupStep maps to an action in
 * stepActions that updates the view and starts that step's use case with a subscriber. Each
 * subscriber stores what its step returned (cubeInfo, deviceInfo, cubeId) in presenter fields and
 * asks setupFlowController to move to a later step. The presenter is that controller's listener,
 * and onStepReached records the step and runs its action, so fields written by one step are read
 * by later ones. setSetupInfo and setSetupStep or restoreState must come before start, and stop or
 * destroy unsubscribe every step use case.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;
import android.os.Bundle;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.R;
import com.alnorel.android.Sugar;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.setup.helpers.CollectionsHelper;
import com.alnorel.android.helpers.SoftwareProtocolHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.model.cube.data.DeviceInfo;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.care.model.Subscription;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.common.SetupErrorHandler;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorInfoFactory;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;
import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1UseCase;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2UseCase;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3UseCase;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SelfTestStep;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7UseCase;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogEntry;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Concrete subclasses bind this presenter to a view type and pass the shared collaborators to the
 * package-private constructor.
 */
abstract class SetupPresenter<TView extends SetupContract.View>
        extends BasePresenter<TView>
        implements SetupContract.Presenter<TView>, SetupFlowController.Listener {

    private static final String TAG = "SetupPresenter";

    private final Context context;
    /**
     * Set by onWifiInfoEntered or restoreState; every STEP5 part throws IllegalArgumentException
     * while it is null.
     */
    WifiInfoInput wifiInfo;
    /**
     * Taken from cubeInfo in steps 1 to 3 only when non-null, so an earlier value survives a later
     * null; null sends a null software revision to step 5 and makes step 4 assume protocol VER1_0.
     */
    DeviceInfo deviceInfo;
    /**
     * Not saved in saveState; most methods dereference it unchecked, so setSetupInfo must be
     * called again before initialize and before any step runs.
     */
    SetupInfo setupInfo;

    /**
     * Set once by setSetupStep, replaced by restoreState when a bundle is given, and replaced on
     * every onStepReached; saveState persists it so start can resume there.
     */
    private SetupStep currentStep;
    /**
     * Latest CubeInfo from steps 1 to 3; steps 2 and 3 send it back to their use cases.
     */
    protected CubeInfo cubeInfo;

    /**
     * Parsed from the id returned by step 2; restoreState falls back to -1 when the bundle lacks
     * it.
     */
    protected long cubeId;

    private final AnalyticsManager analyticsManager;
    final SetupStepsHolder stepsHolder;
    private final SetupFlowController setupFlowController;
    private final DisconnectFromAlnorelUseCase disconnectUseCase;
    private final CompositeSetupErrorHandler stepErrorHandler;

    /**
     * Stays 0 on a fresh presenter, restores as -1 when missing, is set to -1 by onSkipClicked,
     * and otherwise holds the chosen subscription; runSetupStep7 treats any value below 1 as no
     * subscription.
     */
    private long subscriptionId;

    /**
     * Double-brace map from each SetupStep to its action. The lambdas read stepsHolder and
     * setupFlowController only when run, after the constructor has assigned them; field
     * initializers run before the constructor body, so reading those fields directly here would
     * see null. The number passed to showSetupError rises from 5 at STEP1 to 96 at STEP8, paired
     * with the step's message id.
     */
    private final Map<SetupStep, Runnable> stepActions = new HashMap<SetupStep, Runnable>() {{
        put(SetupStep.STEP1, () -> {
            withViewSafe(view -> view.showSetupError(5, getStepMessageId(SetupStep.STEP1)));
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep1UseCase, SetupPresenter.this::runSetupStep1);
        });

        put(SetupStep.STEP2, () -> {
            withViewSafe(view -> view.showSetupError(25, getStepMessageId(SetupStep.STEP2)));
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep2UseCase, SetupPresenter.this::runSetupStep2);
        });

        put(SetupStep.STEP3, () -> {
            withViewSafe(view -> view.showSetupError(40, getStepMessageId(SetupStep.STEP3)));
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep3UseCase, SetupPresenter.this::runSetupStep3);
        });

        put(SetupStep.STEP4, () -> {
            withViewSafe(view -> view.showSetupError(60, getStepMessageId(SetupStep.STEP4)));
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep4UseCase, SetupPresenter.this::runSetupStep4);
        });

        // STEP5 as a whole starts with its first part.
        put(SetupStep.STEP5, () -> SetupPresenter.this.setupFlowController.moveToStep(SetupStep.STEP5_PART1));

        // STEP5_PART1 is entered straight from onWifiInfoEntered or from a restored step; unlike
        // the other parts it builds its use case call inline instead of through a runSetupStep
        // method.
        put(SetupStep.STEP5_PART1, () -> {
            if (wifiInfo == null) {
                throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
            }

            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep5Part1UseCase, useCase -> {
                // Drops any earlier subscription of the same use case before starting again, so
                // re-running a step, as onRefreshRequested does for STEP4, leaves one active
                // subscriber.
                useCase.unsubscribe();
                useCase.setTarget(
                        setupInfo.getDeviceAddress(),
                        wifiInfo,
                        deviceInfo == null ? null : deviceInfo.getSoftwareRevision()
                );
                useCase.execute(new SetupStep5Part1Subscriber());
            });
        });

        put(SetupStep.STEP5_PART2, () -> {
            if (wifiInfo == null) {
                throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
            }
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep5Part2UseCase, SetupPresenter.this::runSetupStep5Part2);
        });

        put(SetupStep.STEP5_PART3, () -> {
            if (wifiInfo == null) {
                throw new IllegalArgumentException("mWiFiInfo shouldn't be null");
            }
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep5Part3UseCase, SetupPresenter.this::runSetupStep5Part3);
        });

        // STEP6 uses a plain Subscriber, not BaseSubscriber, so its errors skip the usual per-step
        // error routing.
        put(SetupStep.STEP6, () -> {
            withViewSafe(view -> view.showSetupError(85, getStepMessageId(SetupStep.STEP6)));
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep6UseCase, useCase -> {
                useCase.unsubscribe();
                useCase.execute(new SetupStep6Subscriber());
            });
        });

        put(SetupStep.STEP7, () -> {
            withViewSafe(view -> view.showSetupError(90, getStepMessageId(SetupStep.STEP7)));
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep7UseCase, SetupPresenter.this::runSetupStep7);
        });

        put(SetupStep.STEP8, () -> {
            withViewSafe(view -> view.showSetupError(96, getStepMessageId(SetupStep.STEP8)));
            Sugar.callWith(SetupPresenter.this.stepsHolder.setupStep8UseCase, useCase -> {
                useCase.unsubscribe();
                useCase.setSetupInfo(setupInfo);
                useCase.execute(new SetupStep8Subscriber());
            });
        });

        // FINISH runs no use case; it only sends the view home, and onStepReached skips its debug
        // log because getStepMessageId has no FINISH case.
        put(SetupStep.FINISH, () -> {
            if (isViewAttached()) {
                getView().navigateHome();
            }
        });

        // Guarantees stepActions.get in onStepReached never returns null. With the twelve entries
        // above, adding a thirteenth SetupStep constant without an entry fails construction with
        // "size() (12) != SetupStep.values().length (13)".
        if (this.size() != SetupStep.values().length) {
            throw new IllegalStateException(String.format(
                    "size() (%d) != SetupStep.values().length (%d)",
                    this.size(),
                    SetupStep.values().length
            ));
        }
    }};

    /**
     * Message id shown for each SelfTestStep that STEP5_PART2 emits; the size check makes
     * selfTestMessages.get there non-null for every constant.
     */
    final Map<SelfTestStep, Integer> selfTestMessages = new HashMap<SelfTestStep, Integer>() {{
        put(SelfTestStep.ROUTER_CONNECTION, R.string.setup_operation_step5_part2_router_connection_check);
        put(SelfTestStep.WIFI_AUTH, R.string.setup_operation_step5_part2_wifi_auth_check);
        put(SelfTestStep.DHCP, R.string.setup_operation_step5_part2_dhcp_check);
        put(SelfTestStep.DNS, R.string.setup_operation_step5_dns_check);
        put(SelfTestStep.SIGNALING, R.string.setup_operation_step5_signaling_check);
        put(SelfTestStep.SPEED_TESTS, R.string.setup_operation_step5_speed_test_check);
        if (this.size() != SelfTestStep.values().length) {
            throw new IllegalStateException("size() != SelfTestStep.values().length");
        }
    }};

    /**
     * Rejects each null collaborator before assigning anything. Registering as the flow
     * controller's listener comes last, so every field is set before any callback could arrive.
     */
    SetupPresenter(Context context,
                   AnalyticsManager analyticsManager,
                   SetupStepsHolder setupStepsHolder,
                   DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                   CompositeSetupErrorHandler setupErrorHandler,
                   SetupFlowController setupFlowController) {

        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        if (analyticsManager == null) {
            throw new IllegalArgumentException("analyticsManager can't be null");
        }
        if (setupStepsHolder == null) {
            throw new IllegalArgumentException("setupStepsHolder can't be null");
        }
        if (disconnectFromAlnorelUseCase == null) {
            throw new IllegalArgumentException("DisconnectFromAlnorelUseCase can't be null");
        }
        if (setupErrorHandler == null) {
            throw new IllegalArgumentException("CompositeSetupErrorHandler can't be null");
        }
        if (setupFlowController == null) {
            throw new IllegalArgumentException("SetupFlowController can't be null");
        }

        this.context = context;
        this.analyticsManager = analyticsManager;
        this.stepsHolder = setupStepsHolder;
        this.disconnectUseCase = disconnectFromAlnorelUseCase;
        this.stepErrorHandler = setupErrorHandler;
        this.setupFlowController = setupFlowController;
        this.setupFlowController.setListener(this);
    }

    @Override
    public void setSetupInfo(SetupInfo setupInfo) {
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }

        this.setupInfo = setupInfo;
    }

    @Override
    public final void setSetupStep(SetupStep setupStep) {
        if (currentStep == null) {
            currentStep = setupStep;
        }
    }

    @Override
    public final void onWifiInfoEntered(WifiInfoInput wifiInfo) {
        Logger.info(LogScopes.SETUP, TAG, "onWiFiCredentialsPicked(): " + wifiInfo);
        if (wifiInfo == null) {
            throw new IllegalArgumentException("wifiInfo shouldn't be null");
        }

        this.wifiInfo = wifiInfo;
        getView().showProgress();
        setupFlowController.moveToStep(SetupStep.STEP5_PART1);
    }

    @Override
    public final void initialize() {
        if (setupInfo != null && setupInfo.getSetupMode().equals(SetupMode.CHANGE_WIFI)) {
            analyticsManager.trackScreen(context.getString(R.string.ga_screen_register_alnorel));
        }

        AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                .setActionRes(R.string.ga_actions_setup_device_found);
        builder.label = setupInfo.getLabel();
        builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                .putParam("arch", setupInfo.getArchType().getLabel())
                .send();
    }

    @Override
    public final void restoreState(Bundle state) {
        if (state != null) {
            currentStep = (SetupStep) state.getSerializable("EXTRA_CURRENT_STEP");
            cubeInfo = state.getParcelable("EXTRA_CUBE_INFO");
            deviceInfo = state.getParcelable("EXTRA_DEVICE_INFO");
            cubeId = state.getLong("EXTRA_CUBE_ID", -1);
            subscriptionId = state.getLong("EXTRA_SUBSCRIPTION_ID", -1);
            wifiInfo = state.getParcelable("EXTRA_WIFI_INFO");
        }

        if (currentStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }
    }

    @Override
    public final void start() {
        setupFlowController.moveToStep(currentStep);
    }

    @Override
    public final void saveState(Bundle state) {
        state.putSerializable("EXTRA_CURRENT_STEP", currentStep);
        state.putParcelable("EXTRA_CUBE_INFO", cubeInfo);
        state.putLong("EXTRA_CUBE_ID", cubeId);
        state.putLong("EXTRA_SUBSCRIPTION_ID", subscriptionId);
        state.putParcelable("EXTRA_WIFI_INFO", wifiInfo);
        state.putParcelable("EXTRA_DEVICE_INFO", deviceInfo);
    }

    @Override
    public final void onRefreshRequested() {
        if (!isViewAttached()) {
            return;
        }

        if (SetupStep.STEP4.equals(currentStep)) {
            setupFlowController.moveToStep(currentStep);
        } else {
            Logger.warn(LogScopes.SETUP, "SetupPresenter", "reloadWifiNetworksList(): wifi list is not available at step " + currentStep);
        }
    }

    @Override
    public final void onSubscriptionSelected(Subscription subscription) {
        if (subscription == null) {
            throw new IllegalArgumentException("subscription shouldn't be null");
        }
        AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                .setActionRes(R.string.ga_actions_setup_user_has_subscription);
        builder.label = setupInfo.getLabel();
        builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                .putParam("arch", setupInfo.getArchType().getLabel())
                .send();

        subscriptionId = subscription.subscriptionId;
        setupFlowController.moveToStep(SetupStep.STEP7);
    }

    @Override
    public final void onSkipClicked() {
        AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                .setActionRes(R.string.ga_actions_setup_user_skipped_subscription);
        builder.label = setupInfo.getLabel();
        builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                .putParam("arch", setupInfo.getArchType().getLabel())
                .send();

        subscriptionId = -1;
        setupFlowController.moveToStep(SetupStep.STEP7);
    }

    @Override
    public final void destroy() {
        release();
        super.destroy();
    }

    @Override
    public void onStepReached(SetupStep setupStep) {
        if (setupStep == null) {
            throw new IllegalArgumentException("setupStep can't be null");
        }

        Logger.info(LogScopes.SETUP, TAG, "continueSetup: " + currentStep + " -> " + setupStep);
        currentStep = setupStep;

        if (setupStep != SetupStep.FINISH) {
            LogEntry.Builder entryBuilder = new LogEntry.Builder();
            entryBuilder.level = "dbg";
            LogEntry.Builder messageBuilder = entryBuilder.message(
                    "Set Alnorel data: " + context.getString(getStepMessageId(setupStep)));
            messageBuilder.data = setupInfo;
            Logger.log(LogScopes.SETUP, messageBuilder.build());
        }

        stepActions.get(setupStep).run();
    }

    /**
     * Does nothing when the view is detached or the error info says not to display it. An auth
     * failure at STEP5_PART1 is shown as a hint and is not logged; every other displayed error is
     * logged at "err" level with the step's message, then shown in full.
     */
    protected void showError(SetupErrorFullInfo setupErrorFullInfo) {
        if (isViewAttached() && setupErrorFullInfo.isErrorShouldDisplay()) {
            SetupStep step = setupErrorFullInfo.getSetupStep();
            if (step == SetupStep.STEP5_PART1 && SetupError.ERROR_AUTH_FAILED.equals(setupErrorFullInfo.getSetupError())) {
                getView().showHint(setupErrorFullInfo.getErrorMessage());
                return;
            }

            String stepMessage = context.getString(getStepMessageId(step));
            LogEntry.Builder entryBuilder = new LogEntry.Builder();
            entryBuilder.level = "err";
            LogEntry.Builder messageBuilder = entryBuilder.message("Set Alnorel data: " + stepMessage);
            messageBuilder.data = setupErrorFullInfo;
            Logger.log(LogScopes.SETUP, messageBuilder.build());

            getView().showErrorInfo(setupErrorFullInfo);
        }
    }

    /**
     * Step 1 needs only the device address; its result arrives as a CubeInfo in
     * SetupStep1Subscriber.
     */
    final void runSetupStep1(SetupStep1UseCase useCase) {
        useCase.unsubscribe();
        useCase.setAddress(setupInfo.getDeviceAddress());
        useCase.execute(new SetupStep1Subscriber());
    }

    /**
     * Copies the fields into locals so the same values that checkArguments validated are the ones
     * handed to the use case.
     */
    final void runSetupStep2(SetupStep2UseCase useCase) {
        useCase.unsubscribe();
        CubeInfo cubeInfo = this.cubeInfo;
        SetupInfo setupInfo = this.setupInfo;
        SetupStep2UseCase.checkArguments(cubeInfo, setupInfo);
        useCase.cubeInfo = cubeInfo;
        useCase.setupInfo = setupInfo;
        useCase.execute(new SetupStep2Subscriber());
    }

    /**
     * Validates the address and cubeInfo together before they are set on the use case.
     */
    final void runSetupStep3(SetupStep3UseCase useCase) {
        useCase.unsubscribe();
        String deviceAddress = setupInfo.getDeviceAddress();
        CubeInfo cubeInfo = this.cubeInfo;
        SetupStep3UseCase.checkArguments(cubeInfo, deviceAddress);
        useCase.address = deviceAddress;
        useCase.cubeInfo = cubeInfo;
        useCase.execute(new SetupStep3Subscriber());
    }

    /**
     * Sets repositoryNetworksOnly from setupInfo's 5 GHz support flag, so that flag decides which
     * list of networks the scan asks for.
     */
    final void runSetupStep4(SetupStep4UseCase useCase) {
        useCase.unsubscribe();
        String deviceAddress = this.setupInfo.getDeviceAddress();
        SetupStep4UseCase.validateAddress(deviceAddress);
        useCase.address = deviceAddress;
        useCase.repositoryNetworksOnly = this.setupInfo.has5GhzSupport();
        useCase.execute(new SetupStep4Subscriber());
    }

    /**
     * Gets the same target as STEP5_PART1: device address, entered network and optional software
     * revision.
     */
    final void runSetupStep5Part2(SetupStep5Part2UseCase useCase) {
        useCase.unsubscribe();
        useCase.setTarget(
                setupInfo.getDeviceAddress(),
                wifiInfo,
                deviceInfo == null ? null : deviceInfo.getSoftwareRevision()
        );
        useCase.execute(new SetupStep5Part2Subscriber());
    }

    /**
     * Same target as parts 1 and 2; its values are ignored and only completion moves the flow on.
     */
    final void runSetupStep5Part3(SetupStep5Part3UseCase useCase) {
        useCase.unsubscribe();
        useCase.setTarget(
                setupInfo.getDeviceAddress(),
                wifiInfo,
                deviceInfo == null ? null : deviceInfo.getSoftwareRevision()
        );
        useCase.execute(new SetupStep5Part3Subscriber());
    }

    /**
     * Example: subscriptionId 42 sends 42; 0, which a fresh presenter keeps when STEP6 skips to
     * STEP7, or -1 after a skip or restore, sends null. cubeId and setupInfo are validated
     * together before assignment.
     */
    final void runSetupStep7(SetupStep7UseCase useCase) {
        useCase.unsubscribe();
        // no subscription is passed when none was picked
        Long postSetupCode = subscriptionId < 1 ? null : subscriptionId;
        long cubeId = this.cubeId;
        SetupInfo setupInfo = this.setupInfo;
        SetupStep7UseCase.validateSetupArguments(cubeId, setupInfo);
        useCase.cubeId = cubeId;
        useCase.confirmationCode = postSetupCode;
        useCase.setupInfo = setupInfo;
        useCase.execute(new SetupStep7Subscriber());
    }

    /**
     * Unsubscribes all ten step use cases; called by both destroy and stop. The disconnect use
     * case is left alone here.
     */
    private void release() {
        stepsHolder.setupStep1UseCase.unsubscribe();
        stepsHolder.setupStep2UseCase.unsubscribe();
        stepsHolder.setupStep3UseCase.unsubscribe();
        stepsHolder.setupStep4UseCase.unsubscribe();
        stepsHolder.setupStep5Part1UseCase.unsubscribe();
        stepsHolder.setupStep5Part2UseCase.unsubscribe();
        stepsHolder.setupStep5Part3UseCase.unsubscribe();
        stepsHolder.setupStep6UseCase.unsubscribe();
        stepsHolder.setupStep7UseCase.unsubscribe();
        stepsHolder.setupStep8UseCase.unsubscribe();
    }

    /**
     * All STEP5 parts share one message. FINISH, and any other constant without a case, falls to
     * default and throws, so callers must not pass FINISH.
     */
    static int getStepMessageId(SetupStep setupStep) {
        switch (setupStep) {
            case STEP1:
                return R.string.setup_operation_step1_get_owner;
            case STEP2:
                return R.string.setup_operation_step2_check_owner;
            case STEP3:
                return R.string.setup_operation_step3_set_owner;
            case STEP4:
                return R.string.setup_operation_step4_get_wifi;
            case STEP5:
            case STEP5_PART1:
            case STEP5_PART2:
            case STEP5_PART3:
                return R.string.setup_operation_step5_set_wifi;
            case STEP6:
                return R.string.setup_operation_step6_get_subscriptions;
            case STEP7:
                return R.string.setup_operation_step7_confirm_registration;
            case STEP8:
                return R.string.setup_operation_step8_restore_settings;
            default:
                throw new IllegalArgumentException("Unsupported SetupStep: " + setupStep);
        }
    }

    /**
     * Logs the throwable before the null check, so even a bad call leaves a trace. A step without
     * a registered handler is reported to ErrorReporter and gets a generic unknown-error info for
     * that step; otherwise the step's handler maps the throwable. The result always goes through
     * showError, which may still hide it.
     */
    private void handleStepError(Throwable throwable, SetupStep setupStep) {
        Logger.error(LogScopes.SETUP, "CompositeSetupErrorHandler", "handleException(" + setupStep + ")", throwable);
        if (setupStep == null) {
            throw new IllegalArgumentException("SetupStep can't be null");
        }

        SetupErrorHandler stepHandler = stepErrorHandler.handlersByStep.get(setupStep);
        SetupErrorFullInfo errorInfo;
        if (stepHandler == null) {
            ErrorReporter.report(new IllegalStateException("No error handler for step = " + setupStep));
            errorInfo = new SetupErrorInfoFactory(stepErrorHandler.context, setupStep).createUnknownErrorInfo();
        } else {
            errorInfo = stepHandler.mapToErrorInfo(throwable);
        }

        Logger.warn(LogScopes.SETUP, TAG, "handleError(): SetupStep = " + errorInfo.getSetupStep() +
                "\nSetupError = " + errorInfo.getSetupError() +
                "\nError message = " + errorInfo.getErrorMessage()
        );
        showError(errorInfo);
    }

    @Override
    public final void stop() {
        Logger.info(LogScopes.SETUP, TAG, "disconnectFromLastConnectedDevice()");
        release();

        disconnectUseCase.unsubscribe();
        disconnectUseCase.setDeviceAddress(setupInfo.getDeviceAddress());
        disconnectUseCase.execute(new DisconnectFromLastConnectedDeviceSubscriber());
    }

    /**
     * A detached view drops the result and the flow stalls at STEP1. cubeInfo is stored even when
     * null, but deviceInfo is replaced only by a non-null value. The move to STEP2 comes before
     * the analytics event.
     */
    private class SetupStep1Subscriber extends BaseSubscriber<CubeInfo> {
        protected SetupStep1Subscriber() {
            super(SetupStep.STEP1);
        }

        @Override
        public void onNext(CubeInfo cubeInfo) {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep1Subscriber#onNext(): " + cubeInfo);
            if (isViewAttached()) {
                SetupPresenter.this.cubeInfo = cubeInfo;
                if (cubeInfo != null &&
                        SetupPresenter.this.cubeInfo.getDeviceInfo() != null) {
                    SetupPresenter.this.deviceInfo = SetupPresenter.this.cubeInfo.getDeviceInfo();
                }
                setupFlowController.moveToStep(SetupStep.STEP2);
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_alnorel_id_obtained);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
            }
        }
    }

    /**
     * Parses and stores the id that STEP7 later validates; the flow then continues to STEP3.
     */
    private class SetupStep2Subscriber extends BaseSubscriber<CubeInfo> {
        protected SetupStep2Subscriber() {
            super(SetupStep.STEP2);
        }

        @Override
        public void onNext(CubeInfo cubeInfo) {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep2Subscriber#onNext()" + cubeInfo);
            if (isViewAttached()) {
                SetupPresenter.this.cubeInfo = cubeInfo;
                if (cubeInfo != null &
                        SetupPresenter.this.cubeInfo.getDeviceInfo() != null) {
                    SetupPresenter.this.deviceInfo = SetupPresenter.this.cubeInfo.getDeviceInfo();
                }

                // cubeInfo must be non-null here. Long.parseLong throws NumberFormatException if
                // the alnorel id is not a decimal long. The id is stored both here and in
                // setupInfo, which STEP7 reads.
                cubeId = Long.parseLong(cubeInfo.getAlnorelId());
                setupInfo.setCubeId(cubeId);
                setupFlowController.moveToStep(SetupStep.STEP3);
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_alnorel_owner_checked);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
            }
        }
    }

    /**
     * Same pattern as STEP1: store cubeInfo, keep deviceInfo unless a new one is given, then go to
     * STEP4.
     */
    private class SetupStep3Subscriber extends BaseSubscriber<CubeInfo> {
        protected SetupStep3Subscriber() {
            super(SetupStep.STEP3);
        }

        @Override
        public void onNext(CubeInfo cubeInfo) {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep3Subscriber#onNext()" + cubeInfo);
            if (isViewAttached()) {
                SetupPresenter.this.cubeInfo = cubeInfo;
                if (cubeInfo != null &&
                        SetupPresenter.this.cubeInfo.getDeviceInfo() != null) {
                   SetupPresenter.this.deviceInfo = SetupPresenter.this.cubeInfo.getDeviceInfo();
                }
                setupFlowController.moveToStep(SetupStep.STEP4);
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_info_saved_on_alnorel);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
            }
        }
    }

    /**
     * Does not advance the flow. It shows the scanned networks and waits for onWifiInfoEntered,
     * whose choice starts STEP5_PART1.
     */
    private class SetupStep4Subscriber extends BaseSubscriber<List<WifiNetworkModel>> {
        protected SetupStep4Subscriber() {
            super(SetupStep.STEP4);
        }

        @Override
        public void onNext(List<WifiNetworkModel> networks) {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep4Subscriber#onNext(): " + CollectionsHelper.toString(networks));

            if (!isViewAttached()) {
                return;
            }

            AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                    .setActionRes(R.string.ga_actions_setup_prompting_to_chose_wifi);
            builder.label = setupInfo.getLabel();
            builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                    .putParam("arch", setupInfo.getArchType().getLabel())
                    .send();

            LogEntry.Builder entryBuilder = new LogEntry.Builder();
            entryBuilder.level = "dbg";
            LogEntry.Builder messageBuilder = entryBuilder.message("Scan for networks: " + networks.size() + " found");
            messageBuilder.data = networks;
            Logger.log(LogScopes.SETUP, messageBuilder.build());

            // Without device info the protocol is assumed to be VER1_0. That is below VER1_1, so
            // the flag is false; a revision that parses to VER1_1 or later sets it to true.
            SoftwareProtocolHelper.ProtocolVersion protocolVersion = deviceInfo != null
                    ? SoftwareProtocolHelper.parseProtocolVersion(deviceInfo.getSoftwareRevision())
                    : SoftwareProtocolHelper.ProtocolVersion.VER1_0;
            boolean isSupport2ValueAuth =
                    protocolVersion.versionCode >= SoftwareProtocolHelper.ProtocolVersion.VER1_1.versionCode;

            getView()
                    .showWifiNetworks(networks, isSupport2ValueAuth);
        }
    }

    /**
     * The emitted Boolean is only logged; any emission moves on to STEP5_PART2 and hides the
     * network list.
     */
    private class SetupStep5Part1Subscriber extends BaseSubscriber<Boolean> {

        protected SetupStep5Part1Subscriber() {
            super(SetupStep.STEP5_PART1);
        }

        @Override
        public void onNext(Boolean isSetupOffSuccessfully) {
            Logger.info(LogScopes.SETUP, TAG, step.name() + "Subscriber#onNext(): isSetupOffSuccessfully = "
                    + isSetupOffSuccessfully);

            if (isViewAttached()) {
                setupFlowController.moveToStep(SetupStep.STEP5_PART2);
                getView().hideWifiNetworks();

                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_wifi_saved);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
            }
        }
    }

    /**
     * Reports each self-test stage as it is emitted; only completion, not any single value,
     * advances to STEP5_PART3.
     */
    private class SetupStep5Part2Subscriber extends BaseSubscriber<SelfTestStep> {

        protected SetupStep5Part2Subscriber() {
            super(SetupStep.STEP5_PART2);
        }

        @Override
        public void onNext(SelfTestStep currentStep) {
            Logger.info(LogScopes.SETUP, TAG, String.valueOf(step) + "Subscriber#onNext(" + currentStep + ")");

            if (isViewAttached()) {
                // Every stage uses the same fixed number with its stage message from
                // selfTestMessages.
                withViewSafe(view -> view.showSetupError(
                        70,
                        selfTestMessages.get(currentStep)
                ));
            }
        }

        @Override
        public void onCompleted() {
            super.onCompleted();

            if (isViewAttached()) {
                setupFlowController.moveToStep(SetupStep.STEP5_PART3);
                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_firmware_tests_passed);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Puts the view back into its setup progress state before the base class maps and
            // shows the error.
            getView().showSetupProgress();

            super.onError(e);
        }
    }

    /**
     * Only completion matters; onCompleted replaces the base version, so the base debug log is
     * skipped, and it sends the same analytics action as part 2 before STEP6.
     */
    private class SetupStep5Part3Subscriber extends BaseSubscriber<Boolean> {

        protected SetupStep5Part3Subscriber() {
            super(SetupStep.STEP5_PART3);
        }

        @Override
        public void onNext(Boolean isStatusReceived) {
            // do nothing
        }

        @Override
        public void onCompleted() {
            Logger.info(LogScopes.SETUP, TAG, step.name() + "Subscriber#onComplete()");

            if (isViewAttached()) {
                setupFlowController.moveToStep(SetupStep.STEP6);

                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_firmware_tests_passed);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
            }
        }
    }

    /**
     * An empty list skips straight to STEP7; otherwise the view lists the subscriptions and the
     * flow waits for onSubscriptionSelected or onSkipClicked.
     */
    private class SetupStep6Subscriber extends Subscriber<List<Subscription>> {

        @Override
        public void onNext(List<Subscription> subscriptions) {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep6Subscriber#onNext(): subscriptions size = " + subscriptions.size());

            if (!isViewAttached()) {
                return;
            }
            if (subscriptions.isEmpty()) {
                setupFlowController.moveToStep(SetupStep.STEP7);
                return;
            }
            getView().setSubscriptions(subscriptions);
        }

        @Override
        public void onCompleted() {
            Logger.debug(LogScopes.SETUP, TAG, "SetupStep6Subscriber#onCompleted()");
        }

        /**
         * Only a SocketTimeoutException or UnknownHostException is shown as a STEP6 error. Any
         * other failure continues to STEP7 with subscriptionId unchanged, which on a fresh
         * presenter is 0 and therefore sends no code.
         */
        @Override
        public void onError(Throwable e) {
            Logger.debug(LogScopes.SETUP, TAG, "SetupStep6Subscriber#onError()", e);

            if ((e instanceof SocketTimeoutException) || (e instanceof UnknownHostException)) {
                handleStepError(e, SetupStep.STEP6);
            } else {
                setupFlowController.moveToStep(SetupStep.STEP7);
            }
        }
    }

    /**
     * Registration done: move to STEP8 and send the success event; the returned Cube is only
     * logged.
     */
    private class SetupStep7Subscriber extends BaseSubscriber<Cube> {

        protected SetupStep7Subscriber() {
            super(SetupStep.STEP7);
        }

        @Override
        public void onNext(Cube cube) {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep7Subscriber#onNext(): cube = " + cube);

            if (isViewAttached()) {
                setupFlowController.moveToStep(SetupStep.STEP8);

                AnalyticsManager.Builder builder = analyticsManager.newSetupEvent()
                        .setActionRes(R.string.ga_actions_setup_success);
                builder.label = setupInfo.getLabel();
                builder.putParam("platform", setupInfo.getDeviceType().getLabel())
                        .putParam("arch", setupInfo.getArchType().getLabel())
                        .send();
            }
        }
    }

    /**
     * STEP8 never blocks the finish: a true or false value and an error all lead to FINISH when
     * the view is attached.
     */
    private class SetupStep8Subscriber extends Subscriber<Boolean> {

        @Override
        public void onNext(Boolean hasSucceeded) {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep8Subscriber#onNext(): hasSucceeded = " + hasSucceeded);
            if (isViewAttached()) {
                setupFlowController.moveToStep(SetupStep.FINISH);
            }
        }

        @Override
        public void onCompleted() {
            Logger.info(LogScopes.SETUP, TAG, "SetupStep8Subscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.debug(LogScopes.SETUP, TAG, "SetupStep8Subscriber#onError()", throwable);
            if (isViewAttached()) {
                setupFlowController.moveToStep(SetupStep.FINISH);
            }
        }
    }

    /**
     * Static so it keeps no reference to the presenter; it only logs, because stop has already
     * released the steps.
     */
    private static class DisconnectFromLastConnectedDeviceSubscriber extends Subscriber<Boolean> {

        @Override
        public void onNext(Boolean isDisconnected) {
            Logger.info(LogScopes.SETUP, TAG, "DisconnectFromLastConnectedDeviceSubscriber#onNext(): " +
                    "isDisconnected = " + isDisconnected);
        }

        @Override
        public void onCompleted() {
            Logger.info(LogScopes.SETUP, TAG, "DisconnectFromLastConnectedDeviceSubscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            Logger.debug(LogScopes.SETUP, TAG, "DisconnectFromLastConnectedDeviceSubscriber#onError()", e);
        }
    }

    /**
     * Binds a subscriber to its step so logs name it and errors reach the matching handler.
     * onError wraps the throwable in ChainedException for the log only; handleStepError gets the
     * original throwable.
     */
    private abstract class BaseSubscriber<T> extends Subscriber<T> {
        final SetupStep step;

        protected BaseSubscriber(final SetupStep step) {
            this.step = step;
        }

        @Override
        public void onCompleted() {
            Logger.debug(LogScopes.SETUP, TAG, step.name() + " Subscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            Logger.debug(LogScopes.SETUP, TAG, step.name() + " Subscriber#onError()", new ChainedException(e));
            handleStepError(e, step);
        }
    }
}
