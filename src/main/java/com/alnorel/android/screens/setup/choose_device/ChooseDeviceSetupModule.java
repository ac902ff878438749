/*
 * Supplies the activity-scoped objects for the device-choice screen. These are a device-loading
 * use case, an error handler built from Context and Gson, and a presenter that combines the two.
 * Each method rejects null inputs with IllegalArgumentException rather than building a
 * half-working object.
 */
package com.alnorel.android.screens.setup.choose_device;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.ErrorHandler;

class ChooseDeviceSetupModule {

    @PerActivity
    static LoadDevicesUseCase provideLoadDevicesUseCase() {
        return new LoadDevicesUseCase();
    }

    /**
     * Returns the screen's own ErrorHandler subclass. Note that the parameter order here is the
     * reverse of its constructor's.
     */
    @PerActivity
    static ErrorHandler provideErrorHandler(Context context, Gson gson) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }

        return new ChooseDeviceSetupErrorHandler(gson, context);
    }

    /**
     * The presenter's dependencies come from the two methods above, through the component.
     */
    @PerActivity
    static ChooseDeviceSetupContract.Presenter providePresenter(LoadDevicesUseCase loadDevicesUseCase, ErrorHandler errorHandler) {
        if (loadDevicesUseCase == null) {
            throw new IllegalArgumentException("LoadDevicesUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ErrorHandler can't be null");
        }

        return new ChooseDeviceSetupPresenter(loadDevicesUseCase, errorHandler);
    }
}
