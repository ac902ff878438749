/*
 * Extends the shared SetupPresenter with a back action that turns the device off and disconnects
 * it. initialize keeps its own copy of the SetupInfo as well as passing it to the parent, and
 * goBackFromScreen2 later reads the device address from that copy, so initialize must run first.
 * The outcome of the off-and-disconnect call is only logged, and no state or view is updated from
 * it.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.Subscriber;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.common.SetupOffAndDisconnectUseCase;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.camwififix.CamWifiCredentialsInteractor;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.controllers.SetupFlowController;

class BTSetupPresenterImpl extends SetupPresenter<BTSetupView> implements BTSetupPresenter {

    /**
     * Log tag shared by the presenter and its nested subscriber.
     */
    private static final String TAG = "BTSetupPresenterImpl";

    private final SetupOffAndDisconnectUseCase offAndDisconnectUseCase;
    /**
     * Set by initialize and null until then, yet goBackFromScreen2 dereferences it.
     */
    private SetupInfo setupInfo2;

    BTSetupPresenterImpl(@NonNull Context context,
                         @NonNull SetupStepsHolder setupStepsHolder,
                         @NonNull DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                         @NonNull SetupOffAndDisconnectUseCase offAndDisconnectUseCase,
                         @NonNull CompositeSetupErrorHandler compositeSetupErrorHandler,
                         @NonNull SetupFlowController setupFlowController,
                         @NonNull MetricsConsumer metricsConsumer,
                         @NonNull SetupMetricsFactory setupMetricsFactory,
                         @NonNull CamWifiCredentialsInteractor camWifiCredentialsInteractor) {
        super(context,
                setupStepsHolder,
                disconnectFromAlnorelUseCase,
                compositeSetupErrorHandler,
                setupFlowController,
                metricsConsumer,
                setupMetricsFactory,
                camWifiCredentialsInteractor);
        // Kept in this class because the parent constructor does not take the off-and-disconnect
        // use case.
        this.offAndDisconnectUseCase = offAndDisconnectUseCase;
    }

    @Override
    public void goBackFromScreen2() {
        PlottLogger.debug(TAG, "goBackFromScreen()");
        // Ends any earlier subscription of this use case before the address is replaced and it
        // runs again.
        offAndDisconnectUseCase.unsubscribe();
        offAndDisconnectUseCase.setAddress(setupInfo2.getDeviceAddress());
        offAndDisconnectUseCase.execute(new SetupOffAndDisconnectSubscriber());
    }

    @Override
    public void initialize(@NonNull SetupInfo info) {
        super.initialize(info);
        this.setupInfo2 = info;
    }

    /**
     * A static nested class holds no reference to the presenter, and each callback only writes to
     * the log.
     */
    private static class SetupOffAndDisconnectSubscriber extends Subscriber<Boolean> {

        @Override
        public void onNext(Boolean isSuccess) {
            PlottLogger
                    .debug(TAG, "SetupOffAndDisconnectSubscriber#onNext()");
        }

        @Override
        public void onCompleted() {
            PlottLogger.debug(TAG, "SetupOffAndDisconnectSubscriber#onCompleted()");
        }

        @Override
        public void onError(Throwable e) {
            PlottLogger.errorWithThrowable(TAG, e, "SetupOffAndDisconnectSubscriber#onError()");
        }
    }
}
