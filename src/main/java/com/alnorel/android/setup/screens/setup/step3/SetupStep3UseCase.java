/*
 * Base for third-step setup use cases. It holds the device repository, plus the address and cube
 * info that callers supply through configure before a build. Subclasses read the protected fields
 * directly and may ignore or clear them. Factory returns the general or the QR variant.
 */
package com.alnorel.android.setup.screens.setup.step3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.SetupUseCase;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

public abstract class SetupStep3UseCase<T> extends SetupUseCase<T> {

    protected final AlnorelRepository repository;

    /**
     * Mutable and protected: SetupStep3GeneralUseCase sets both fields to null after each non-QR
     * build.
     */
    protected CubeInfo cubeInfo;
    protected String address;

    public SetupStep3UseCase(final @NonNull AlnorelConnectionType connectionType,
                             final @NonNull AlnorelRepository repository,
                             final String tag) {
        super(
                connectionType,
                tag
        );

        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }

        this.repository = repository;
    }

    /**
     * Validation comes before either assignment, so bad input leaves the earlier values in place;
     * the method is final so subclasses cannot bypass it.
     */
    public final void configure(@NonNull final String address, @NonNull final CubeInfo cubeInfo) {
        validateInputs(cubeInfo, address);
        this.address = address;
        this.cubeInfo = cubeInfo;
    }

    protected void validateInputs(@NonNull final CubeInfo cubeInfo, @NonNull final String address) {
        if (cubeInfo == null) {
            throw new IllegalArgumentException("CubeInfo can't be null");
        }

        // TextUtils.isEmpty rejects both a null and a zero-length address.
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be null or empty");
        }
    }

    /**
     * The creators do no checks of their own; a null repository is rejected by the
     * SetupStep3UseCase constructor.
     */
    public static class Factory {

        public static SetupStep3UseCase createGeneralUseCase(
                @NonNull final AlnorelConnectionType connectionType,
                @NonNull final AlnorelRepository repository) {

            return new SetupStep3GeneralUseCase(
                    connectionType,
                    repository
            );
        }

        public static SetupStep3UseCase createQrUseCase(
                @NonNull final AlnorelConnectionType connectionType,
                @NonNull final AlnorelRepository repository) {

            return new SetupStep3QRUseCase(
                    connectionType,
                    repository
            );
        }
    }
}
