/*
 * Sets the cube's owner on the device during the third setup step. For QR connections it emits one
 * empty CubeInfo without touching the device. For other connections it checks the address and cube
 * info stored by configure, builds a deferred owner update, and clears the stored inputs. Each
 * subscription calls updateCubeInfo; a false result becomes SetOwnerFailedException, and success
 * emits the stored cube info.
 */
package com.alnorel.android.setup.screens.setup.step3;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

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
    protected Observable<CubeInfo> buildUseCaseObservable() {
        final Observable<CubeInfo> result;

        // The QR branch skips validateInputs and leaves the fields as they are, so configure is
        // not required for QR.
        if (connectionType == AlnorelConnectionType.QR) {
            // Do nothing
            result = Observable.just(
                    new CubeInfo()
            );
        } else {
            // Throws IllegalArgumentException if configure was not called since the last non-QR
            // build.
            validateInputs(cubeInfo, address);
            try {
                // delay holds back the success emission by 500 ms.
                result = Observable.defer(
                        new SetAlnorelOwnerFunc0(cubeInfo, address)
                ).delay(500L, TimeUnit.MILLISECONDS);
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
     * A private inner class, so it can reach the enclosing repository and createTransformer; it
     * keeps its own cube info and address references.
     */
    private class SetAlnorelOwnerFunc0 implements Func0<Observable<CubeInfo>> {

        private final CubeInfo cubeInfo;
        private final String address;

        private SetAlnorelOwnerFunc0(
                @NonNull final CubeInfo cubeInfo,
                @NonNull final String address) {
            this.cubeInfo = cubeInfo;
            this.address = address;
        }

        @Override
        public Observable<CubeInfo> call() {
            // Built per subscription from the address and repository, and applied after the
            // timeout and before the retry.
            final Observable.Transformer createTransformer = createTransformer(address, repository);
            return repository.updateCubeInfo(cubeInfo)
                    .take(1)
                    .flatMap(new Func1<Boolean, Observable<CubeInfo>>() {
                        @Override
                        public Observable<CubeInfo> call(Boolean isAlnorelOwnerSetSuccessfully) {
                            PlottLogger.info(
                                    "SetupStep3UseCase",
                                    "SetAlnorelOwnerFunc0: isAlnorelOwnerSetSuccessfully = " + isAlnorelOwnerSetSuccessfully
                            );
                            final Observable<CubeInfo> result;
                            // A null Boolean would throw NullPointerException on unboxing here.
                            if (!isAlnorelOwnerSetSuccessfully) {
                                result = Observable.error(
                                        new SetOwnerFailedException()
                                );
                            } else {
                                result = Observable.just(
                                        SetAlnorelOwnerFunc0.this.cubeInfo
                                );
                            }
                            return result;
                        }
                    }).timeout(
                            8000L,
                            TimeUnit.MILLISECONDS
                    ).compose(createTransformer)
                    .compose(new RetryWithDelayTransformer<CubeInfo>("SetPetcubeOwnerFunc0", 3, 500L));
        }
    }
}
