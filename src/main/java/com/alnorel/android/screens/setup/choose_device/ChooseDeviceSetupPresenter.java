/*
 * Drives the choose-device screen. start shows a loading state and runs LoadDevicesUseCase with a
 * fresh subscriber. That subscriber's callbacks hide the loading state and show either the device
 * list or a mapped error message on the attached view. destroy unsubscribes the use case before
 * BasePresenter tears down. The use case and error handler are fixed at construction and must be
 * non-null.
 */
package com.alnorel.android.screens.setup.choose_device;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.logger.Logger;

import java.util.List;

import rx.Subscriber;

class ChooseDeviceSetupPresenter extends BasePresenter<ChooseDeviceSetupContract.View> implements ChooseDeviceSetupContract.Presenter {

    private final LoadDevicesUseCase loadDevicesUseCase;
    private final ErrorHandler errorHandler;

    ChooseDeviceSetupPresenter(LoadDevicesUseCase loadDevicesUseCase,
                               ErrorHandler errorHandler) {
        if (loadDevicesUseCase == null) {
            throw new IllegalArgumentException("LoadDevicesUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }
        this.loadDevicesUseCase = loadDevicesUseCase;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void start() {
        // start calls showLoading without checking isViewAttached, so it expects a view to be
        // attached already, unlike the subscriber callbacks below.
        ChooseDeviceSetupContract.View view = getView();
        view.showLoading();

        // Unsubscribing before execute ends whatever subscription the use case still holds from an
        // earlier start, so a repeated start does not leave an older subscriber delivering to the
        // view.
        loadDevicesUseCase.unsubscribe();
        loadDevicesUseCase.execute(new LoadDevicesSubscriber());
    }

    @Override
    public final void destroy() {
        loadDevicesUseCase.unsubscribe();

        super.destroy();
    }

    private class LoadDevicesSubscriber extends Subscriber<List<DeviceToSetup>> {

        /**
         * Nothing is needed on completion: the list arrives through the single onNext call.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Logged before the view check, so a failure is recorded even when no view is attached
            // any more.
            Logger.debug(LogScopes.SETUP, "ChooseDeviceSetupP", "Failed to create searchable device list", e);

            if (isViewAttached()) {
                // Only the message of the throwable returned by handleError is shown, not the raw
                // one. The loading and error views are cleared before the new message is shown.
                Throwable mappedError = errorHandler.handleError(e);

                ChooseDeviceSetupContract.View view = getView();
                view.hideLoading();
                view.hideError();
                view.showErrorMessage(mappedError.getMessage());
            }
        }

        @Override
        public void onNext(List<DeviceToSetup> devicesToSetup) {
            // A null list is ignored and leaves the loading indicator visible. An empty list is
            // still passed to showDevices.
            if (isViewAttached() && devicesToSetup != null) {
                ChooseDeviceSetupContract.View view = getView();
                view.hideLoading();
                view.showDevices(devicesToSetup);
            }
        }
    }
}
