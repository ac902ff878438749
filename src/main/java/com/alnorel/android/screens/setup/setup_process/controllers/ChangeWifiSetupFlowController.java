/*
 * Routes setup steps for the Wi-Fi change flow, which skips some steps of the full setup. Each
 * requested step is translated into the step actually shown and reported to the current listener.
 */
package com.alnorel.android.screens.setup.setup_process.controllers;

import com.alnorel.android.screens.setup.setup_process.configuration.SetupStep;

class ChangeWifiSetupFlowController implements SetupFlowController {

    /**
     * A no-op listener lets moveToStep run before setListener is called without a null check;
     * events sent before then are dropped.
     */
    private Listener listener = new Listener() {
        @Override
        public void onStepReached(SetupStep step) {

        }
    };

    @Override
    public final void setListener(Listener listener) {
        // Null is refused so the listener field always holds a usable object.
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        this.listener = listener;
    }

    @Override
    public final void moveToStep(SetupStep step) {
        // Steps that have no screen in this flow collapse forward. For example, moveToStep(STEP3)
        // reports STEP4 and moveToStep(STEP6) reports STEP8. Any step not listed here throws
        // instead of being ignored.
        switch (step) {
            case STEP1:
                listener.onStepReached(SetupStep.STEP1);
                break;
            case STEP2:
            case STEP3:
            case STEP4:
                listener.onStepReached(SetupStep.STEP4);
                break;
            case STEP5_PART1:
                listener.onStepReached(SetupStep.STEP5_PART1);
                break;
            case STEP5_PART2:
                listener.onStepReached(SetupStep.STEP5_PART2);
                break;
            case STEP5_PART3:
                listener.onStepReached(SetupStep.STEP5_PART3);
                break;
            case STEP6:
            case STEP7:
            case STEP8:
                listener.onStepReached(SetupStep.STEP8);
                break;
            case FINISH:
                listener.onStepReached(SetupStep.FINISH);
                break;
            default:
                throw new UnsupportedOperationException("setupState = " + step + " was not handled properly.");
        }
    }

}
