/*
 * Holds the connection type chosen for the fix screen and declares static provider methods that
 * build repositories and use cases, rejecting null arguments with IllegalArgumentException. The
 * generated factories call these static methods with values from their providers. Bindings that
 * depend on the connection type read the connectionType field instead. Both health-status use
 * cases take a CubeRepository, and the fix-binary download use case takes a
 * DownloadBinaryRepository.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.network.RawApi;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.repositories.DownloadBinaryRepository;
import com.alnorel.android.repositories.DownloadBinaryRepositoryImpl;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.SSHUpdaterRepository;
import com.alnorel.android.repositories.SSHUpdaterRepositoryImpl;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

class CameraFix4kModule {
    /**
     * Final and non-null after construction; the error handler, Alnorel repository and fix use
     * case factories read it.
     */
    final AlnorelConnectionType connectionType;

    FixContract.Presenter presenter;

    public CameraFix4kModule(AlnorelConnectionType connectionType) {
        // Failing at construction keeps a null type from ever reaching the factories that read
        // this field.
        if (connectionType == null) {
            throw new IllegalArgumentException("AlnorelConnectionType can't be null");
        }
        this.connectionType = connectionType;
    }

    @PerActivity
    static CubeRepository provideCubeRepository(PrivateApi privateApi,  SharedPreferences preferences, CacheManager cacheManager) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        if (preferences == null) {
            throw new IllegalArgumentException("SharedPreferences can't be null");
        }
        if (cacheManager == null) {
            throw new IllegalArgumentException("cacheManager shouldn't be null");
        }
        return new CubeRepositoryImpl(privateApi, preferences, cacheManager);
    }

    @PerActivity
    static DownloadBinaryRepository provideDownloadBinaryRepository(RawApi rawApi) {
        if (rawApi == null) {
            throw new IllegalArgumentException("RawApi can't be null");
        }
        return new DownloadBinaryRepositoryImpl(rawApi);
    }

    @PerActivity
    static SSHUpdaterRepository provideSshUpdaterRepository() {
        return new SSHUpdaterRepositoryImpl();
    }

    @PerActivity
    static GetHealthStatusUseCase provideGetHealthStatusUseCase(CubeRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("CubeRepository can't be null");
        }
        return new GetHealthStatusUseCase(repository);
    }

    @PerActivity
    static PostHealthStatusUseCase providePostHealthStatusUseCase(Context context, CubeRepository repository) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (repository == null) {
            throw new IllegalArgumentException("CubeRepository can't be null");
        }
        return new PostHealthStatusUseCase(context, repository);
    }

    @PerActivity
    static DownloadFixBinaryUseCase provideDownloadFixBinaryUseCase(Context context, DownloadBinaryRepository binaryRepository) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (binaryRepository == null) {
            throw new IllegalArgumentException("DownloadBinaryRepository can't be null");
        }
        return new DownloadFixBinaryUseCase(context, binaryRepository);
    }

    @PerActivity
    static DisconnectFromAlnorelUseCase provideDisconnectFromAlnorelUseCase(AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        return new DisconnectFromAlnorelUseCase(alnorelRepository);
    }
}
