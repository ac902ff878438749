package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupError;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupErrorFullInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStage;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;
import com.alnorel.logger.Logger;
import com.alnorel.logger.model.LogEntry;

import java.io.Serializable;

/**
 * Wi-Fi setup presenter. It saves the cube data at step 3 so the flow can resume from there, and
 * it turns Alnorel and internet connection errors into hints.
 */
class WifiSetupPresenterImpl extends SetupPresenter<WifiSetupView> implements WifiSetupPresenter {

    /**
     * This field is kept so showError can look up hint strings.
     */
    private final Context context;
    /**
     * Set only through setSetupInfo; onStepReached reads it right away, so setSetupInfo must be
     * called before any step is reached or a NullPointerException follows.
     */
    private SetupInfo setupInfo;

    WifiSetupPresenterImpl(Context context,
                           AnalyticsManager analyticsManager,
                           SetupStepsHolder stepsHolder,
                           DisconnectFromAlnorelUseCase disconnectUseCase,
                           CompositeSetupErrorHandler errorHandler,
                           SetupFlowController flowController) {
        super(context, analyticsManager, stepsHolder, disconnectUseCase, errorHandler, flowController);
        // The check comes after super, since a constructor's first statement must be the super
        // call, so the base class has already received the context.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @Override
    public final void setSetupInfo(SetupInfo setupInfo) {
        super.setSetupInfo(setupInfo);
        this.setupInfo = setupInfo;
    }

    @Override
    public final void onStepReached(SetupStep setupStep) {
        // Only step 3 is handled specially. Every other step, and step 3 under any other stage,
        // goes straight to super.onStepReached.
        final SetupStage currentSetupStage = setupInfo.getSetupStage();
        final boolean fromBeginAtStep3 = SetupStage.FROM_BEGIN.equals(currentSetupStage) && setupStep == SetupStep.STEP3;
        final boolean fromStep3Step = SetupStage.FROM_STEP3.equals(currentSetupStage) && setupStep == SetupStep.STEP3;
        // Example: with stage FROM_BEGIN and STEP3, the inherited cubeInfo and cubeId are packed
        // into the payload and the stage becomes FROM_STEP3. The same SetupInfo therefore takes
        // the restore branch the next time step 3 is reached.
        if (fromBeginAtStep3) {
            // Save the cube data so the setup can later resume from step 3
            setupInfo.setPayload(new WifiSetupPayload(cubeInfo, cubeId));
            setupInfo.setSetupStage(SetupStage.FROM_STEP3);
            // Returning here skips super.onStepReached for this pass, so the view is only handed
            // the updated SetupInfo.
            getView().showSetupInfo(setupInfo);
            return;
        } else if (fromStep3Step) {
            // Resuming from step 3: restore the cube data saved before
            final WifiSetupPayload payload = (WifiSetupPayload) setupInfo.getPayload();
            if (payload == null) {
                throw new IllegalArgumentException("WifiSetupPayload is null, payload wasn't set up");
            }
            // These restore the inherited cubeInfo and cubeId fields before the base step handling
            // runs below.
            cubeInfo = payload.cubeInfo;
            cubeId = payload.cubeId;
            if (cubeInfo == null) {
                throw new IllegalArgumentException("CubeInfo can't be null, wasn't set up to WifiSetupPayload");
            }
            // Zero counts as a valid id; only negative values are rejected.
            if (cubeId < 0) {
                throw new IllegalArgumentException("Cube id can't be less than 0, wasn't set up to WifiSetupPayload");
            }
        }
        // Reached for every non-step-3 case and after a successful restore, but never after the
        // save branch above.
        super.onStepReached(setupStep);
    }

    @Override
    protected final void showError(SetupErrorFullInfo error) {
        // If the view is detached or the error is flagged as not to display, the error is dropped
        // without logging and without falling back to super.showError.
        if (!isViewAttached() || !error.isErrorShouldDisplay()) {
            return;
        }
        final SetupError setupError = error.getSetupError();
        String message;
        // Switching on a null SetupError would throw NullPointerException, since Java switches on
        // an enum call ordinal on the value.
        switch (setupError) {
            // A timeout gets the same hint and the same log entry as a failed Alnorel connection.
            case ERROR_TIMEOUT:
            case ERROR_CONNECT_TO_ALNOREL: {
                message = context.getString(R.string.open_wifi_settings_connect_to_alnorel);
                // The log entry gets level "err", the hint text as its message, and the full error
                // info as data, all in the SETUP scope.
                LogEntry.Builder builder = new LogEntry.Builder();
                builder.level = "err";
                builder = builder.message(message);
                builder.data = error;
                Logger.log(LogScopes.SETUP, builder.build());
                getView().showHint(message);
                break;
            }
            // This case has its own hint string, but its log and display steps match the Alnorel
            // case above.
            case ERROR_CONNECTION_TO_INTERNET: {
                message = context.getString(R.string.open_wifi_settings_connect_to_wifi_with_internet);
                LogEntry.Builder builder = new LogEntry.Builder();
                builder.level = "err";
                builder = builder.message(message);
                builder.data = error;
                Logger.log(LogScopes.SETUP, builder.build());
                getView().showHint(message);
                break;
            }
            // Every other SetupError is left to the base presenter's handling.
            default:
                super.showError(error);
        }
    }

    /**
     * This holds the cube data across a resume from step 3. Serializing it also requires CubeInfo
     * to be Serializable, or Java serialization throws NotSerializableException.
     */
    private static class WifiSetupPayload implements Serializable {

        private final CubeInfo cubeInfo;
        private final long cubeId;

        private WifiSetupPayload(CubeInfo cubeInfo, long cubeId) {
            this.cubeInfo = cubeInfo;
            this.cubeId = cubeId;
        }
    }
}
