/*
 * Confirms a cube's registration with the backend and returns the confirmed Cube. Callers first
 * pass the cube id, optional setup intent id and setup info to configure. Each variant's build
 * then reads those fields through the package-private accessors, validates them again, hands the
 * ids to ConfirmCubeRegistrationFunc0 and resets the fields. The nested Factory creates the
 * package-private variants, and the Wi-Fi one also needs a Context.
 */
package com.alnorel.android.setup.screens.setup.step7;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.requests.CubeConfirmationRequest;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationResponse;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

import java.util.concurrent.TimeUnit;

public abstract class SetupStep7UseCase extends UseCase<Cube> {

    private CubeRegistrationRepository cubeRegistrationRepository;

    private SetupInfo setupInfo;
    /**
     * Starts at 0 and is set to -1 after each build. Both values fail the check in
     * validateRegistration, so every build needs a configure call before it.
     */
    private long cubeId;
    private Long setupIntentId;

    public SetupStep7UseCase(@NonNull final CubeRegistrationRepository cubeRegistrationRepository) {
        if (cubeRegistrationRepository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }
        this.cubeRegistrationRepository = cubeRegistrationRepository;
    }

    static CubeRegistrationRepository repositoryOf(SetupStep7UseCase instance) {
        return instance.cubeRegistrationRepository;
    }

    long getCubeId() {
        return cubeId;
    }

    SetupInfo getSetupInfo() {
        return setupInfo;
    }

    Long getSetupIntentId() {
        return setupIntentId;
    }

    void setCubeId(long cubeId) {
        this.cubeId = cubeId;
    }

    /**
     * Example: configure(42, 7L, info) stores the three values. The next build confirms cube 42
     * with a request holding 7, then resets the fields, so a second build throws "cubeId can't be
     * less than 1".
     */
    public final void configure(
            @IntRange(from = 1) long cubeId,
            @Nullable Long setupIntentId,
            @NonNull SetupInfo setupInfo) {

        validateRegistration(cubeId, setupIntentId, setupInfo);

        this.cubeId = cubeId;
        this.setupIntentId = setupIntentId;
        this.setupInfo = setupInfo;
    }

    void setSetupInfo(SetupInfo setupInfo) {
        this.setupInfo = setupInfo;
    }

    void setSetupIntentId(Long setupIntentId) {
        this.setupIntentId = setupIntentId;
    }

    /**
     * Only cubeId and setupInfo are checked; setupIntentId may be null and is passed on unchanged.
     * Both configure and each variant's build call this.
     */
    void validateRegistration(@IntRange(from = 1) long cubeId, Long setupIntentId, SetupInfo setupInfo) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1");
        }

        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }
    }

    /**
     * Keeps its own copies of the ids, so the reset in each variant's finally block does not
     * change the request made later, when the deferred chain is subscribed.
     */
    class ConfirmCubeRegistrationFunc0 implements Func0<Observable<Cube>> {

        private final long cubeId;
        private final Long setupIntentId;

        ConfirmCubeRegistrationFunc0(long cubeId, Long setupIntentId) {
            this.cubeId = cubeId;
            this.setupIntentId = setupIntentId;
        }

        @Override
        public Observable<Cube> call() {
            // The response is reduced to its cube, then a 20 000 ms timeout applies. Any error,
            // including a TimeoutException, goes to the retry transformer.
            return SetupStep7UseCase.repositoryOf(SetupStep7UseCase.this).confirmCubeRegistration(
                    cubeId,
                    new CubeConfirmationRequest(setupIntentId)
            ).map(new Func1<CubeRegistrationResponse, Cube>() {
                @Override
                public Cube call(CubeRegistrationResponse cubeRegistrationResponse) {
                    return cubeRegistrationResponse.getAlnorel();
                }
            }).timeout(20000, TimeUnit.MILLISECONDS)
                    .compose(new RetryWithDelayTransformer<Cube>("ConfirmCubeRegistrationFunc0", 3, 500));
        }
    }

    public static final class Factory {

        static public SetupStep7UseCase createBTUseCase(
                @NonNull CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }
            return new SetupStep7BTUseCase(cubeRegistrationRepository);
        }

        static public SetupStep7UseCase createQRUseCase(
                @NonNull CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }
            return new SetupStep7QRUseCase(cubeRegistrationRepository);
        }

        /**
         * Unlike the other two methods, this one also needs a Context; both arguments are checked
         * before anything is constructed.
         */
        static public SetupStep7UseCase createWifiUseCase(
                @NonNull Context context,
                @NonNull CubeRegistrationRepository cubeRegistrationRepository) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }

            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }

            return new SetupStep7WifiUseCase(context, cubeRegistrationRepository);
        }
    }
}
