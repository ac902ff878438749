/*
 * Base for the step 7 use cases, which confirm a cube's registration and yield the resulting Cube.
 * Callers set the public cubeId, confirmationCode and setupInfo fields before building. Subclasses
 * validate them, hand cubeId and the code to ConfirmCubeRegistrationFunc0, and then clear the
 * fields. The inner function sends the confirmation request, unwraps the response, and adds a
 * timeout and a retry. Factory chooses the Bluetooth or Wi-Fi variant.
 */
package com.alnorel.android.screens.setup.setup_process.step7;

import android.content.Context;

import com.alnorel.android.model.cube.requests.CubeConfirmationRequest;
import com.alnorel.android.model.cube.requests.CubeRegistrationResponse;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

import java.util.concurrent.TimeUnit;

import rx.functions.Func0;
import rx.functions.Func1;

public abstract class SetupStep7UseCase extends UseCase<Cube> {
    /**
     * Set by the caller before each build; it may be null, since nothing checks it before it is
     * wrapped in the request.
     */
    public Long confirmationCode;
    /**
     * Must be at least 1 when built; subclasses reset it to -1 afterwards.
     */
    public long cubeId;
    public SetupInfo setupInfo;
    private CubeRegistrationRepository cubeRegistrationRepository;

    public SetupStep7UseCase(CubeRegistrationRepository cubeRegistrationRepository) {
        if (cubeRegistrationRepository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }
        this.cubeRegistrationRepository = cubeRegistrationRepository;
    }

    /**
     * Rejects a cubeId below 1, so both 0 and the -1 left after a build fail, and rejects a null
     * setupInfo. confirmationCode is not checked here.
     */
    public static void validateSetupArguments(long cubeId, SetupInfo setupInfo) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo can't be null");
        }
    }

    /**
     * Holds its own copies of cubeId and the code, so the request uses the values captured at
     * build time even after the outer fields are cleared.
     */
    class ConfirmCubeRegistrationFunc0 implements Func0 {
        private final long cubeId;
        private final Long confirmationCode;

        ConfirmCubeRegistrationFunc0(long cubeId, Long confirmationCode) {
            this.cubeId = cubeId;
            this.confirmationCode = confirmationCode;
        }

        @Override
        public Object call() {
            // The response is reduced to its alnorel field. The chain then gets 20000 ms (20 s)
            // and the retry transformer tagged "ConfirmCubeRegistrationFunc0".
            return cubeRegistrationRepository.confirmCubeRegistration(
                    cubeId,
                    new CubeConfirmationRequest(confirmationCode)
            ).map(new Func1<CubeRegistrationResponse, Cube>() {
                @Override
                public Cube call(CubeRegistrationResponse cubeRegistrationResponse) {
                    return cubeRegistrationResponse.alnorel;
                }
            }).timeout(20000, TimeUnit.MILLISECONDS)
                    .compose(new RetryWithDelayTransformer("ConfirmCubeRegistrationFunc0", 3, 500));
        }
    }

    public static final class Factory {
        public static SetupStep7UseCase createBTUseCase(CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }
            return new SetupStep7BTUseCase(cubeRegistrationRepository);
        }

        /**
         * The Wi-Fi variant also needs a Context; this check repeats the one in its constructor.
         */
        public static SetupStep7UseCase createWifiUseCase(Context context, CubeRegistrationRepository cubeRegistrationRepository) {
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
