/*
 * Presenter for the BT setup screens that adds one job to the shared SetupPresenter flow: running
 * the setup-off-and-disconnect use case when the screen is released. setSetupInfo passes the info
 * to the base class and also keeps its own copy, so that release can later read the device address
 * from it. release unsubscribes any earlier run, validates the address, writes it onto the use
 * case and then executes the use case. The subscriber it passes only logs the results.
 */
package com.alnorel.android.screens.setup.setup_process;

import android.content.Context;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.common.SetupOffAndDisconnectUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.controllers.SetupFlowController;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class BTSetupPresenterImpl extends SetupPresenter<BTSetupView> implements BTSetupPresenter {
    private static final String TAG = "BTSetupPresenterImpl";

    private final SetupOffAndDisconnectUseCase offAndDisconnectUseCase;

    BTSetupPresenterImpl(Context context,
                         AnalyticsManager analyticsManager,
                         SetupStepsHolder setupStepsHolder,
                         DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                         SetupOffAndDisconnectUseCase setupOffAndDisconnectUseCase,
                         CompositeSetupErrorHandler errorHandler,
                         SetupFlowController  setupFlowController) {
        super(context, analyticsManager, setupStepsHolder, disconnectFromAlnorelUseCase, errorHandler,
                setupFlowController);
        // Checked here because release uses this use case without a null check, so a null would
        // otherwise fail only when the user leaves the screen.
        if (setupOffAndDisconnectUseCase == null)
            throw new IllegalArgumentException("SetupOffAndDisconnectUseCase can't be null");
        offAndDisconnectUseCase = setupOffAndDisconnectUseCase;
    }

    /**
     * Stays null until setSetupInfo runs, so release depends on that call having happened first.
     */
    private SetupInfo setupInfo;
    @Override
    public final void setSetupInfo(SetupInfo setupInfo) {
        super.setSetupInfo(setupInfo);
        this.setupInfo = setupInfo;
    }

    @Override
    public final void release() {
        Logger.debug(LogScopes.SETUP, TAG, "goBackFromScreen()");
        // The same use case instance is reused on every release, so any earlier subscription is
        // dropped before the address is replaced and the use case runs again.
        offAndDisconnectUseCase.unsubscribe();
        String deviceAddress = setupInfo.getDeviceAddress();
        // Runs before the address is stored and before execute, so the use case only starts after
        // validateAddress has returned.
        SetupOffAndDisconnectUseCase.validateAddress(deviceAddress);
        offAndDisconnectUseCase.deviceAddress = deviceAddress;
        offAndDisconnectUseCase.execute(new SetupOffAndDisconnectSubscriber());
    }


    /**
     * Nothing is reported back to the view. Completion and each emitted item are logged at debug
     * level, and errors are logged with their throwable. Because the class is static, it holds no
     * reference to the presenter.
     */
    private static class SetupOffAndDisconnectSubscriber extends Subscriber {
        @Override
        public void onCompleted() {
            Logger.debug(LogScopes.SETUP, TAG, "SetupOffAndDisconnectSubscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            Logger.error(LogScopes.SETUP, TAG, "SetupOffAndDisconnectSubscriber#onError()", e);
        }

        @Override
        public void onNext(Object o) {
            Logger.debug(LogScopes.SETUP, TAG, "SetupOffAndDisconnectSubscriber#onNext()");
        }
    }
}
