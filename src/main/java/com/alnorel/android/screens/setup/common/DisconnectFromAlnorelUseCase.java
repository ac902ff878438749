/*
 * Wraps the repository's verifyWifiPassword call for one device address as a UseCase, turning any
 * error into a logged false result.
 */
package com.alnorel.android.screens.setup.common;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import rx.Observable;
import rx.functions.Func1;

public class DisconnectFromAlnorelUseCase extends UseCase<Boolean> {

    private final AlnorelRepository repository;
    /**
     * Holds the address for a single build. It is cleared each time an observable is built, so
     * setDeviceAddress must be called before every build.
     */
    private String deviceAddress;

    public DisconnectFromAlnorelUseCase(@NonNull AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    public final void setDeviceAddress(@NonNull String deviceAddress) {
        if (TextUtils.isEmpty(deviceAddress)) {
            throw new IllegalArgumentException("Device address can't be null or empty");
        }
        this.deviceAddress = deviceAddress;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // The finally block runs once the observable is built and returned, before anyone
        // subscribes. The address has already been passed to verifyWifiPassword, so clearing it
        // only affects later builds.
        try {
            return repository
                    .verifyWifiPassword(deviceAddress)
                    .onErrorReturn(new Func1<Throwable, Boolean>() {
                        @Override
                        public Boolean call(Throwable throwable) {
                            Logger.d(LogScopes.SETUP, "DisconnectFromPUseCase", "", throwable);
                            return false;
                        }
                    });
        } finally {
            deviceAddress = null;
        }
    }
}
