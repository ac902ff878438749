/*
 * Checked Throwable that keeps a repository status and writes its enum name into the message using
 * Locale.US formatting, so a status named S reads "Error happens, status S"; getStatus returns
 * that same status.
 */
package com.alnorel.android.petc.usecases.throwable;

import androidx.annotation.NonNull;

import com.alnorel.android.petc.api.repository.PetcRepositorySync;

import java.util.Locale;

public class ErrorHappersException extends Throwable {
    private static final String ERROR_MESSAGE_STRING_FORMAT = "Error happens, status %s";
    private final PetcRepositorySync.Status mStatus;

    public ErrorHappersException(@NonNull PetcRepositorySync.Status status) {
        super(String.format(Locale.US, ERROR_MESSAGE_STRING_FORMAT, status.name()));
        mStatus = status;
    }

    @NonNull
    public PetcRepositorySync.Status getStatus() {
        return mStatus;
    }
}
