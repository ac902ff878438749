/*
 * Wraps the repository's isCubeNameAvailable call as a use case. setAddress stores the address,
 * and building the observable validates it, hands it to the repository and then clears it, so each
 * run needs a fresh setAddress.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.screens.rx.UseCase;

public class CheckConnectionUseCase extends UseCase<Boolean> {

    private final AlnorelRepository repository;
    private String address;

    CheckConnectionUseCase(@NonNull AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    private void checkAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null");
        }
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one fails here with
        // IllegalArgumentException.
        checkAddress(address);
        try {
            return repository.isCubeNameAvailable(address);
        } finally {
            // The finally block clears the address even when the repository call throws, so a
            // second build without setAddress fails the check above.
            address = null;
        }
    }

    void setAddress(@NonNull String address) {
        this.address = address;
    }
}
