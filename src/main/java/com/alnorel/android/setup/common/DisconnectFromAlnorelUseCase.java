/*
 * UseCase that runs the repository's isCubeSetupPending call for one device address, set
 * beforehand with setAddress. Repository errors are logged and replaced by false, so subscribers
 * get a Boolean instead of an error. The address is cleared every time the observable is built, so
 * setAddress must be called again before each build.
 */
package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.screens.rx.UseCase;

public class DisconnectFromAlnorelUseCase extends UseCase<Boolean> {

    private final AlnorelRepository repository;
    /**
     * Set by setAddress and reset to null after every build.
     */
    private String address;

    public DisconnectFromAlnorelUseCase(@NonNull AlnorelRepository alnorelRepository) {
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }

        repository = alnorelRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // The finally block clears the address even if the repository call throws while the chain
        // is being built. A build without a prior setAddress passes null to the repository.
        try {
            return repository.isCubeSetupPending(address)
                    .onErrorReturn(new Func1<Throwable, Boolean>() {
                        @Override
                        public Boolean call(Throwable throwable) {
                            PlottLogger.errorWithThrowable("DisconnectFromPUseCase", throwable, "Cannot disconnect from alnorel!");
                            return false;
                        }
                    });
        } finally {
            address = null;
        }
    }

    /**
     * Rejects a null or empty address with IllegalArgumentException.
     */
    public void setAddress(@NonNull String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Device address can't be null or empty");
        }

        this.address = address;
    }
}
