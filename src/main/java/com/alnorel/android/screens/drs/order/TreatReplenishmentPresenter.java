/*
 * Connects the order treats use case to the replenishment view. The dialog executes the use case
 * with a ReorderSubscriber bound to one cube id. Any emitted item is logged as a success and makes
 * an attached view show the order-taken state. An error is logged, mapped through the error
 * handler, and its message is shown on an attached view. destroy unsubscribes the use case before
 * the base teardown.
 */
package com.alnorel.android.screens.drs.order;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.drs.OrderTreatsUseCase;

import com.alnorel.logger.Logger;

import rx.Subscriber;

class TreatReplenishmentPresenter extends BasePresenter<TreatReplenishmentContract.View>
        implements TreatReplenishmentContract.Presenter {
    /**
     * Package-visible so the dialog can set the cube id, execute and unsubscribe this use case
     * directly.
     */
    final OrderTreatsUseCase useCase;
    private final ErrorHandler errorHandler;

    TreatReplenishmentPresenter(OrderTreatsUseCase useCase, ErrorHandler errorHandler) {
        if (useCase == null) {
            throw new IllegalArgumentException("useCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler shouldn't be null");
        }
        this.useCase = useCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void destroy() {
        useCase.unsubscribe();
        super.destroy();
    }

    class ReorderSubscriber extends Subscriber {
        private final long cubeId;

        public ReorderSubscriber(long cubeId) {
            if (cubeId < 1) {
                throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
            }
            this.cubeId = cubeId;
        }

        @Override
        public void onError(Throwable e) {
            Logger.log(LogScopes.TREAT_REORDERING.forCube(cubeId), "TreatReplenishmentPresenter", "Fail to reorder treats", e);
            // When the view is detached the error is only logged and nothing is shown.
            if (isViewAttached()) {
                // The handler returns a Throwable, and only its message reaches the view.
                Throwable httpError = errorHandler.handleError(e);
                getView().showMessage(httpError.getMessage());
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onNext(Object object) {
            Logger.log(LogScopes.TREAT_REORDERING.forCube(cubeId), "TreatReplenishmentPresenter", "Reorder happened successfully");
            if (isViewAttached()) {
                getView().showCubeId(cubeId);
            }
        }
    }
}
