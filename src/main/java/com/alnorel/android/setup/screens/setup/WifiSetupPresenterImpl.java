/*
 * Presenter for the Wi-Fi setup screen, built on SetupPresenter. It swaps in screen-specific
 * messages for a few setup errors and splits the flow at step 3. When the flow starts from the
 * beginning and reaches step 3, it stores the cube info and cube id held by the base presenter in
 * a payload, marks the SetupInfo as starting from step 3 and hands it to the view. When a flow
 * with that stage requests step 3, it copies the cube data back into the base fields and then lets
 * the base class proceed. initialize must run before onStepRequested, because setupInfo is set
 * there.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.SetupError;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStage;
import com.alnorel.android.setup.screens.setup.configuration.SetupStep;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

import java.io.Serializable;

class WifiSetupPresenterImpl extends SetupPresenter<WifiSetupView> implements WifiSetupPresenter {

    private final Context context;
    /**
     * Null until initialize runs; onStepRequested reads its stage on every call.
     */
    private SetupInfo setupInfo;

    WifiSetupPresenterImpl(@NonNull final Context context,
                           @NonNull final SetupStepsHolder setupStepsHolder,
                           @NonNull final DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                           @NonNull final CompositeSetupErrorHandler compositeSetupErrorHandler,
                           @NonNull final SetupFlowController controller,
                           @NonNull final MetricsConsumer consumer,
                           @NonNull final SetupMetricsFactory factory,
                           @NonNull final CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        super(context, setupStepsHolder, disconnectFromAlnorelUseCase, compositeSetupErrorHandler, controller, consumer, factory, camWifiCredentialsInteractor);
        this.context = context;
    }

    @Override
    protected void handleSetupError(@NonNull final SetupErrorFullInfo errorFullInfo) {
        // Once the view is gone there is nothing to show messages on, so the error is dropped.
        if (!isAlive()) {
            return;
        }

        // An error without a message is ignored entirely and never reaches the base class handler.
        if (errorFullInfo.hasMessage()) {
            String message = null;
            final SetupError error = errorFullInfo.getError();
            switch (error) {
                // ERROR_CONNECT_TO_ALNOREL and ERROR_TIMEOUT share one message.
                case ERROR_CONNECT_TO_ALNOREL:
                case ERROR_TIMEOUT:
                    message = context.getString(R.string.setup_message_cubes_wifi_networks_not_found);
                    getView().showMessage(message);
                    break;
                case ERROR_CONNECTION_TO_INTERNET:
                    message = context.getString(R.string.setup_message_cubes_cannot_connect_to_server);
                    getView().showMessage(message);
                    break;
                // Any other error with a message falls back to the base presenter's handling.
                default:
                    super.handleSetupError(errorFullInfo);
            }
        }
    }

    /**
     * Instead of running step 3 here, packs the base presenter's cubeInfo and cubeId into the
     * SetupInfo, sets its stage to FROM_STEP3 and gives it to the view; the base step handling is
     * skipped for this request.
     */
    private void advanceToStep3() {
        final WifiSetupPayload payload = new WifiSetupPayload(
                cubeInfo,
                cubeId
        );
        setupInfo.setPayload(payload);
        setupInfo.setStage(SetupStage.FROM_STEP3);
        getView().showSetupInfo(setupInfo);
    }

    @Override
    public void onStepRequested(@NonNull final SetupStep step) {
        final SetupStage setupStage = setupInfo.getStage();

        // Example: stage FROM_BEGIN with STEP3 takes the handoff branch and returns; stage
        // FROM_STEP3 with STEP3 restores cube data, then continues to the base class; any other
        // pairing goes straight to the base class.
        final boolean shouldAdvanceToStep3FromBegin = SetupStage.FROM_BEGIN.equals(setupStage) && SetupStep.STEP3 == step;
        final boolean shouldRestorePayload = SetupStage.FROM_STEP3.equals(setupStage) && SetupStep.STEP3 == step;

        if (shouldAdvanceToStep3FromBegin) {
            advanceToStep3();
            return;
        }
        if (shouldRestorePayload) {
            restorePayload();
        }
        super.onStepRequested(step);
    }

    @Override
    public void initialize(@NonNull final SetupInfo setupInfo) {
        super.initialize(setupInfo);
        this.setupInfo = setupInfo;
    }

    /**
     * Reverses advanceToStep3 by reading the cube data back into the base presenter's fields for
     * later steps. It throws IllegalArgumentException when the payload or its CubeInfo is missing,
     * or when cubeId is negative: a cubeId of 0 passes, while -1 fails. The cast throws
     * ClassCastException if the payload is of another type.
     */
    private void restorePayload() {
        final WifiSetupPayload payload = (WifiSetupPayload) setupInfo.getPayload();
        if (payload == null) {
            throw new IllegalArgumentException("WifiSetupPayload is null, payload wasn't set up");
        }
        cubeInfo = WifiSetupPayload.getCubeInfo(payload);
        cubeId = WifiSetupPayload.getCubeId(payload);
        if (cubeInfo == null) {
            throw new IllegalArgumentException("CubeInfo can't be null, wasn't set up to WifiSetupPayload");
        }
        if (cubeId < 0) {
            throw new IllegalArgumentException("Cube id can't be less than 0, wasn't set up to WifiSetupPayload");
        }
    }

    /**
     * Holds the cube info and id carried inside SetupInfo between the two stages; both fields are
     * fixed at construction, and the class implements Serializable.
     */
    private static class WifiSetupPayload implements Serializable {

        private static final long serialVersionUID = -40L;

        private final CubeInfo cubeInfo;
        private final long cubeId;

        private WifiSetupPayload(final CubeInfo cubeInfo,
                                 final long cubeId) {
            this.cubeInfo = cubeInfo;
            this.cubeId = cubeId;
        }

        static CubeInfo getCubeInfo(final WifiSetupPayload payload) {
            return payload.cubeInfo;
        }

        static long getCubeId(final WifiSetupPayload payload) {
            return payload.cubeId;
        }
    }
}
