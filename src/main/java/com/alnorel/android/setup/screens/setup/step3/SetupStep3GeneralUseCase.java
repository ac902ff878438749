package com.alnorel.android.setup.screens.setup.step3;

import androidx.annotation.NonNull;

import com.symetec.bu7;
import com.symetec.pp6;
import com.symetec.y34;
import com.symetec.z34;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

/**
 * Step 3 for non-QR connections: sets the cube's owner at address. QR connections only get an
 * empty CubeInfo.
 */
public class SetupStep3GeneralUseCase extends SetupStep3UseCase<CubeInfo> {

    public SetupStep3GeneralUseCase(
            @NonNull final AlnorelConnectionType connectionType,
            @NonNull final AlnorelRepository repository) {
        super(
                connectionType,
                repository,
                "SetupStep3UseCase"
        );
    }

    @Override
    protected pp6<CubeInfo> buildUseCaseObservable() {
        final pp6<CubeInfo> result;

        // QR returns a blank CubeInfo without validating or clearing the stored fields.
        if (connectionType == AlnorelConnectionType.QR) {
            // Do nothing
            result = pp6.D(
                    new CubeInfo()
            );
        } else {
            // configure must be called before every build, since the fields are cleared below.
            validateInputs(cubeInfo, address);
            // 500L is milliseconds.
            try {
                result = pp6.j(
                        new SetAlnorelOwnerFunc0(cubeInfo, address)
                ).k(500L, TimeUnit.MILLISECONDS);
            } finally {
                // SetAlnorelOwnerFunc0 already holds its own references, so clearing the fields is
                // fine. It also runs if building throws.
                cubeInfo = null;
                address = null;
            }
        }

        return result;
    }

    /**
     * Inner class: uses the enclosing use case's repository but its own cubeInfo and address.
     */
    private class SetAlnorelOwnerFunc0 implements y34<pp6<CubeInfo>> {

        private final CubeInfo cubeInfo;
        private final String address;

        private SetAlnorelOwnerFunc0(
                @NonNull final CubeInfo cubeInfo,
                @NonNull final String address) {
            this.cubeInfo = cubeInfo;
            this.address = address;
        }

        @Override
        public pp6<CubeInfo> call() {
            // The transformer is made from address before the update starts.
            final pp6.c createTransformer = createTransformer(address, repository);
            return repository.updateCubeInfo(cubeInfo)
                    .a0(1)
                    .x(new z34<Boolean, pp6<CubeInfo>>() {
                        @Override
                        public pp6<CubeInfo> call(Boolean isAlnorelOwnerSetSuccessfully) {
                            bu7.l(
                                    "SetupStep3UseCase",
                                    "SetAlnorelOwnerFunc0: isAlnorelOwnerSetSuccessfully = " + isAlnorelOwnerSetSuccessfully
                            );
                            final pp6<CubeInfo> result;
                            // A false result becomes SetOwnerFailedException. A null Boolean would
                            // throw NullPointerException on unboxing.
                            if (!isAlnorelOwnerSetSuccessfully) {
                                result = pp6.u(
                                        new SetOwnerFailedException()
                                );
                            } else {
                                // Emits the cubeInfo that was sent, not data read back from the
                                // repository.
                                result = pp6.D(
                                        SetAlnorelOwnerFunc0.this.cubeInfo
                                );
                            }
                            return result;
                        }
                    }).c0(
                            8000L,
                            TimeUnit.MILLISECONDS
                    ).c(createTransformer)
                    .c(new RetryWithDelayTransformer<CubeInfo>("SetPetcubeOwnerFunc0", 3, 500L));
        }
    }
}
