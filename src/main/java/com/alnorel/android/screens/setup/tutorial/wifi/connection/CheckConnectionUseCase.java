/*
 * Checks whether the cube serial is valid for one address. setAddress must be called before every
 * build. The build passes that address to repository.isCubeSerialValid and then clears the field,
 * even if the call throws.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.text.TextUtils;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;

/**
 * Use case checks current connection
 */
/*package*/ class CheckConnectionUseCase extends UseCase<Boolean> {

    private final AlnorelRepository repository;
    private String address;

    /*package*/ CheckConnectionUseCase(AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // TextUtils.isEmpty rejects both null and "". A second build without a fresh setAddress
        // call therefore throws here.
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null");
        }
        try {
            return repository.isCubeSerialValid(address);
        } finally {
            address = null;
        }
    }

    /*package*/ void setAddress(String address) {
        this.address = address;
    }
}
