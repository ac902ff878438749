/*
 * Runs the cube registration step of setup as an RxJava use case that emits the registered cube's
 * info paired with the cube. Callers store input with setCubeAndSetupInfo. Subclasses then read it
 * in buildUseCaseObservable, chain CheckIsCubeRegisteredFunc0 into RegisterCubeFunc1, and clear
 * the fields. Both functions keep their own repository and cube info references, so the chain no
 * longer depends on the fields once it is built. Factory picks the Bluetooth, QR or Wi-Fi variant.
 */
package com.alnorel.android.setup.screens.setup.step2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.common.cubeapi.entity.DeviceInfo;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationResponse;
import com.alnorel.android.core.network.entity.requests.CubeRegistrationStatus;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

import java.util.concurrent.TimeUnit;

public abstract class SetupStep2UseCase extends UseCase<Pair<CubeInfo, Cube>> {

    /**
     * Holds a value only between setCubeAndSetupInfo and the next build, because the Bluetooth and
     * Wi-Fi builds reset it to null.
     */
    private CubeInfo cubeInfo;
    private SetupInfo setupInfo;
    private final CubeRegistrationRepository repository;

    public SetupStep2UseCase(@NonNull final CubeRegistrationRepository repository) {
        // The check runs despite @NonNull, since that annotation is not enforced at run time.
        if (repository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }
        this.repository = repository;
    }

    /* package */ CubeInfo getCubeInfo() {
        return cubeInfo;
    }

    @NonNull
    /* package */ CubeRegistrationRepository getRepository() {
        return repository;
    }

    /* package */ SetupInfo getSetupInfo() {
        return setupInfo;
    }

    /* package */ void setCubeInfo(final CubeInfo cubeInfo) {
        this.cubeInfo = cubeInfo;
    }

    /**
     * Both values are validated before either is assigned, so a failed call leaves the earlier
     * values untouched; the method is final so subclasses cannot skip the check.
     */
    public final void setCubeAndSetupInfo(
            @NonNull final CubeInfo cubeInfo,
            @NonNull final SetupInfo setupInfo) {
        validateInfo(cubeInfo, setupInfo);
        this.cubeInfo = cubeInfo;
        this.setupInfo = setupInfo;
    }

    /* package */ void setSetupInfo(final SetupInfo setupInfo) {
        this.setupInfo = setupInfo;
    }

    /* package */ void validateInfo(final CubeInfo cubeInfo, final SetupInfo setupInfo) {
        if (cubeInfo == null) {
            throw new IllegalArgumentException("CubeInfo can't be null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("SetupInfo can't be null");
        }
    }

    /**
     * Static nested class, so it holds no reference to the use case. flatMap calls it for each
     * status the check emits; each call starts a registration and maps the response to a cube-info
     * and cube pair.
     */
    static class RegisterCubeFunc1 implements Func1<CubeRegistrationStatus, Observable<Pair<CubeInfo, Cube>>> {

        private final CubeRegistrationRepository repository;
        private final CubeInfo cubeInfo;

        RegisterCubeFunc1(
                @NonNull final CubeRegistrationRepository repository,
                @NonNull final CubeInfo cubeInfo) {
            if (repository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }
            if (cubeInfo == null) {
                throw new IllegalArgumentException("CubeInfo can't be null");
            }
            this.repository = repository;
            this.cubeInfo = cubeInfo;
        }

        @Override
        public Observable<Pair<CubeInfo, Cube>> call(CubeRegistrationStatus status) {
            final DeviceInfo deviceInfo = cubeInfo.getDevice();
            final String hwId = cubeInfo.getAlnorelHWId();
            String mcuVersion = null;
            String weVersion = null;
            String wifiVersion = null;

            // When the cube info has no device, all three version arguments reach registerCube as
            // null.
            if (deviceInfo != null) {
                mcuVersion = deviceInfo.getSerialNumber();
                weVersion = deviceInfo.getHardwareRevision();
                wifiVersion = deviceInfo.getSoftwareRevision();
            }

            // Serial number, hardware revision and software revision fill the mcu, we and wifi
            // version arguments, in that order. The timeout raises TimeoutException if nothing
            // arrives within 20000 ms. It sits above RetryWithDelayTransformer (given a tag, 3 and
            // 1000 ms), so that transformer receives timeouts as well as repository errors.
            return repository.registerCube(hwId, mcuVersion, weVersion, wifiVersion)
                    .map(response -> createPairFromResponse(response))
                    .timeout(
                            20000L,
                            TimeUnit.MILLISECONDS
                    )
                    .compose(
                            new RetryWithDelayTransformer<Pair<CubeInfo, Cube>>(
                                    "RegisterCubeFunc1",
                                    3,
                                    1000L
                            )
                    );
        }

        /**
         * Builds a new CubeInfo from the owner's id, username and name, the cube id and the
         * response token, turning the ids and the token to text with String.valueOf. A null cube
         * or owner throws NullPointerException inside map, and the chain sees it as an error.
         */
        private static Pair<CubeInfo, Cube> createPairFromResponse(
                final CubeRegistrationResponse response) {
            final Cube cube = response.getAlnorel();
            final UserProfile profile = cube.getOwner();

            return Pair.create(
                new CubeInfo(
                        String.valueOf(profile.getId()),
                        profile.getUsername(),
                        profile.getName(),
                        String.valueOf(cube.getId()),
                        String.valueOf(response.getToken())
                ),
                cube
            );
        }
    }

    /**
     * An inner rather than static class, so each instance keeps a reference to the enclosing use
     * case; it is created only from the Bluetooth and Wi-Fi build methods.
     */
    class CheckIsCubeRegisteredFunc0 implements Func0<Observable<CubeRegistrationStatus>> {

        private final CubeRegistrationRepository repository;
        private final CubeInfo cubeInfo;

        CheckIsCubeRegisteredFunc0(
                @NonNull final CubeRegistrationRepository repository,
                @NonNull final CubeInfo cubeInfo) {
            if (repository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }
            if (cubeInfo == null) {
                throw new IllegalArgumentException("CubeInfo can't be null");
            }
            this.repository = repository;
            this.cubeInfo = cubeInfo;
        }

        @Override
        public Observable<CubeRegistrationStatus> call() {
            // Looks up the registration status by the cube's hardware id. Because Observable.defer
            // calls this method for each subscription, every resubscription issues a fresh
            // request. The timeout (20000 ms) and the retry settings (3 and 1000 ms) match
            // RegisterCubeFunc1.
            return repository.checkRegistrationStatus(cubeInfo.getAlnorelHWId())
                    .timeout(
                            20000L,
                            TimeUnit.MILLISECONDS
                    )
                    .compose(
                            new RetryWithDelayTransformer<CubeRegistrationStatus>(
                                    "CheckIsCubeRegisteredFunc1",
                                    3,
                                    1000L
                            )
                    );
        }
    }

    /**
     * Each static creator rejects a null repository, and for Wi-Fi a null context, with
     * IllegalArgumentException before building a variant; the Wi-Fi creator returns the concrete
     * type.
     */
    public static final class Factory {

        @NonNull
        public static SetupStep2UseCase createBtUseCase(
                @NonNull final CubeRegistrationRepository registrationRepository) {
            if (registrationRepository == null) {
                throw new IllegalArgumentException("registrationRepository can't be null");
            }
            return new SetupStep2BTUseCase(registrationRepository);
        }

        @NonNull
        public static SetupStep2UseCase createQrUseCase(
                @NonNull final CubeRegistrationRepository registrationRepository) {
            if (registrationRepository == null) {
                throw new IllegalArgumentException("registrationRepository can't be null");
            }
            return new SetupStep2QRUseCase(registrationRepository);
        }

        @NonNull
        public static SetupStep2WifiUseCase createWifiUseCase(
                @NonNull final Context context,
                @NonNull final CubeRegistrationRepository registrationRepository) {
            if (context == null) {
                throw new IllegalArgumentException("context can't be null");
            }
            if (registrationRepository == null) {
                throw new IllegalArgumentException("registrationRepository can't be null");
            }
            return new SetupStep2WifiUseCase(
                    context,
                    registrationRepository
            );
        }
    }
}
