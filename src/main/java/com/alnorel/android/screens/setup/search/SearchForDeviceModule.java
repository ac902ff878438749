/*
 * Provides the search screen's dependencies: a repository from AlnorelRepositoryBTImpl, identify
 * and disconnect use cases built on that repository, an error handler, and a presenter that takes
 * them all. Each static method rejects null inputs with IllegalArgumentException, and the
 * factories call these methods on every get(). The one instance field caches a BluetoothAdapter
 * that the adapter factory fills on first use.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.AlnorelRepositoryBTImpl;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

class SearchForDeviceModule {

    /**
     * Starts null; SearchForDeviceModule_ProvideBluetoothAdapterFactory sets it on first use and
     * returns the cached value afterwards.
     */
    BluetoothAdapter bluetoothAdapter;

    @PerActivity
    static AlnorelRepository createAlnorelRepository(Context context, Gson gson) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        // Goes through getInstance rather than a constructor, so whether an instance is reused is
        // decided by AlnorelRepositoryBTImpl.
        return AlnorelRepositoryBTImpl.getInstance(context, gson);
    }

    @PerActivity
    static IdentifyDeviceUseCase createIdentifyUseCase(AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        // Each call wraps whichever repository the caller passes in; the factories pass their
        // repository provider's current value.
        return new IdentifyDeviceUseCase(alnorelRepository);
    }

    @PerActivity
    static DisconnectFromAlnorelUseCase createDisconnectUseCase(AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new DisconnectFromAlnorelUseCase(alnorelRepository);
    }

    @PerActivity
    static SearchForDeviceErrorHandler createErrorHandler(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return new SearchForDeviceErrorHandler(context);
    }

    @PerActivity
    static SearchForDeviceContract.Presenter createPresenter(IdentifyDeviceUseCase identifyUseCase,
                                                             DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase,
                                                             StartScanUseCase startScanUseCase,
                                                             StopScanUseCase stopScanUseCase,
                                                             SearchForDeviceErrorHandler errorHandler,
                                                             Context context) {
        if (identifyUseCase == null) {
            throw new IllegalArgumentException("IdentifyDeviceUseCase can't be null");
        }
        if (disconnectFromAlnorelUseCase == null) {
            throw new IllegalArgumentException("DisconnectFromAlnorelUseCase can't be null");
        }
        if (startScanUseCase == null) {
            throw new IllegalArgumentException("StartScanUseCase can't be null");
        }
        if (stopScanUseCase == null) {
            throw new IllegalArgumentException("StopScanUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("SearchForDeviceErrorHandler can't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        // The six arguments are checked in order, so the exception message names the first null
        // one; only when all are present is a SearchForDevicePresenter built from them.
        return new SearchForDevicePresenter(identifyUseCase, disconnectFromAlnorelUseCase, startScanUseCase, stopScanUseCase, errorHandler, context);
    }
}
