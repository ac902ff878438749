/*
 * Static provider methods that assemble the connection page's objects: a WifiConfig, the
 * repository, the two repository-backed use cases, a mobile data polling use case, an error
 * handler and a presenter that combines them. Each provider rejects null inputs with
 * IllegalArgumentException before it builds anything. The generated factories call these statics
 * directly and ignore any module instance.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.AlnorelRepositoryWiFiImpl;
import com.alnorel.android.repositories.WifiConfig;

class ConnectionTutorialPageModule {
    /**
     * Every call builds a new WifiConfig: the "camera.ap.address" setting, else the camera's own 192.168.1.1.
     */
    static WifiConfig provideWifiConfig() {
        // System.getProperty falls back only when the property is unset. A property set to an
        // empty string is passed to WifiConfig as it is.
        return new WifiConfig(System.getProperty("camera.ap.address", "192.168.1.1"));
    }

    static AlnorelRepository provideAlnorelRepository(Context context, Gson gson, WifiConfig config) {
        // The checks run in parameter order, so when several arguments are null the message names
        // only the first.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }
        if (config == null) {
            throw new IllegalArgumentException("Config can't be null");
        }
        // The repository comes from AlnorelRepositoryWiFiImpl.getInstance rather than being
        // constructed here. It is the one both use cases below receive through their factories.
        return AlnorelRepositoryWiFiImpl.getInstance(context, gson, config);
    }

    /**
     * The generated factory calls this on every get(), so each call yields a new use case that
     * wraps the given repository.
     */
    @PerActivity
    static ConnectToAlnorelUseCase provideConnectToAlnorelUseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new ConnectToAlnorelUseCase(repository);
    }

    /**
     * Takes the same repository type as the connect use case. CheckConnectionUseCase keeps an
     * address field between setAddress and the next build, so each instance holds per-flow state.
     */
    @PerActivity
    static CheckConnectionUseCase provideCheckConnectionUseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new CheckConnectionUseCase(repository);
    }

    /**
     * Only a context is needed here; this use case takes no repository.
     */
    @PerActivity
    static PollingMobileDataStatusUseCase providePollingMobileDataUseCase(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return new PollingMobileDataStatusUseCase(context);
    }

    @PerActivity
    static ConnectionTutorialPageErrorHandler provideErrorHandler(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return new ConnectionTutorialPageErrorHandler(context);
    }

    /**
     * All five dependencies must be non-null. The result is a ConnectionTutorialPagePresenter
     * exposed only through the Presenter interface, so callers see just the contract methods.
     */
    @PerActivity
    static ConnectionTutorialPageContract.Presenter providePresenter(
            Context context,
            ConnectToAlnorelUseCase connectToAlnorelUseCase,
            CheckConnectionUseCase checkConnectionUseCase,
            PollingMobileDataStatusUseCase pollingMobileDataStatusUseCase,
            ConnectionTutorialPageErrorHandler errorHandler
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (connectToAlnorelUseCase == null) {
            throw new IllegalArgumentException("ConnectToAlnorelUseCase can't be null");
        }
        if (checkConnectionUseCase == null) {
            throw new IllegalArgumentException("CheckConnectionUseCase can't be null");
        }
        if (pollingMobileDataStatusUseCase == null) {
            throw new IllegalArgumentException("PollingMobileDataStatusUseCase can't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("ConnectionTutorialPageErrorHandler can't be null");
        }
        return new ConnectionTutorialPagePresenter(
                context,
                connectToAlnorelUseCase,
                checkConnectionUseCase,
                pollingMobileDataStatusUseCase,
                errorHandler
        );
    }

}
