/*
 * Turns a failed repository status into the Throwable that the listener use cases pass to onError;
 * it returns the exception and does not throw it.
 */
package com.alnorel.android.petc.usecases;

import androidx.annotation.NonNull;

import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.usecases.throwable.ErrorHappersException;
import com.alnorel.android.petc.usecases.throwable.AlnorelOfflineException;
import com.alnorel.android.petc.usecases.throwable.RequestTimeoutException;

public class PetcStatusHandler {

    @NonNull
    Throwable handleStatus(@NonNull PetcRepositorySync.Status status) {
        if (status == null) {
            throw new IllegalArgumentException("status shouldn't be null");
        }
        switch (status) {
            case TIMEOUT:
                return new RequestTimeoutException();
            case OFFLINE:
                return new AlnorelOfflineException();
            case ERROR:
                return new ErrorHappersException(status);
            default:
                // Any other status, SUCCESS included, throws here, so callers must handle success
                // before calling.
                throw new UnsupportedOperationException("Unsupported status: " + status);
        }
    }

}
