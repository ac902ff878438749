/*
 * Shared base for the second setup step, which registers a cube with the server. Callers set the
 * public cubeInfo and setupInfo fields, then a subclass builds an Observable that runs
 * CheckIsCubeRegisteredFunc0 and, for each item it emits, runs RegisterCubeFunc1, ignoring that
 * item's value. RegisterCubeFunc1 sends the hardware id and device details and turns the reply
 * into a new CubeInfo with owner, cube id and token. Each server call gets a 20000 ms timeout and
 * is wrapped by RetryWithDelayTransformer with arguments 3 and 1000. Factory creates the Wi-Fi or
 * Bluetooth variant.
 */
package com.alnorel.android.screens.setup.setup_process.step2;

import android.content.Context;

import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.model.cube.data.DeviceInfo;
import com.alnorel.android.model.cube.requests.CubeRegistrationResponse;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

import java.util.concurrent.TimeUnit;

import rx.functions.Func0;
import rx.functions.Func1;

public abstract class SetupStep2UseCase extends UseCase<CubeInfo> {

    final CubeRegistrationRepository registrationRepository;
    /**
     * Input for the next build; both subclasses copy it and then reset it to null, so it must be
     * assigned before every execution.
     */
    public CubeInfo cubeInfo;
    /**
     * Only checked for null by the shown subclasses; it is not passed into the server calls.
     */
    public SetupInfo setupInfo;

    public SetupStep2UseCase(CubeRegistrationRepository registrationRepository) {
        if (registrationRepository == null) {
            throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
        }

        this.registrationRepository = registrationRepository;
    }

    /**
     * Checks cubeInfo first, so when both are null the CubeInfo message is the one thrown.
     */
    public static void checkArguments(CubeInfo cubeInfo, SetupInfo setupInfo) {
        if (cubeInfo == null) throw new IllegalArgumentException("CubeInfo can't be null");
        if (setupInfo == null) throw new IllegalArgumentException("SetupInfo can't be null");
    }

    public static final class Factory {
        /**
         * The Wi-Fi variant also needs a Context; both checks throw before anything is
         * constructed.
         */
        public static SetupStep2WifiUseCase createWifiUseCase(final Context context, final CubeRegistrationRepository registrationRepository) {
            if (context == null) {
                throw new IllegalArgumentException("context can't be null");
            }
            if (registrationRepository == null) {
                throw new IllegalArgumentException("registrationRepository can't be null");
            }
            return new SetupStep2WifiUseCase(context, registrationRepository);
        }

        /**
         * Returns the base type, unlike the Wi-Fi factory, so callers get only the shared API.
         */
        public static SetupStep2UseCase createBluetoothUseCase(final CubeRegistrationRepository registrationRepository) {
            if (registrationRepository == null) {
                throw new IllegalArgumentException("registrationRepository can't be null");
            }
            return new SetupStep2BTUseCase(registrationRepository);
        }
    }

    /**
     * Static, so it captures its own repository and cube at construction, which lets the outer
     * cubeInfo field be cleared right after the stream is built.
     */
    static class RegisterCubeFunc1 implements Func1 {

        private final CubeRegistrationRepository registrationRepository;
        private final CubeInfo cubeInfo;

        RegisterCubeFunc1(CubeRegistrationRepository registrationRepository, CubeInfo cubeInfo) {
            if (registrationRepository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }
            if (cubeInfo == null) {
                throw new IllegalArgumentException("CubeInfo can't be null");
            }

            this.registrationRepository = registrationRepository;
            this.cubeInfo = cubeInfo;
        }

        /**
         * The incoming item is the status-check result and is not read; registration is requested
         * for each item whatever its value.
         */
        @Override
        public Object call(final Object o) {
            final DeviceInfo deviceInfo = cubeInfo.getDeviceInfo();
            final String hardwareId = cubeInfo.getAlnorelHWId();
            String serialNumber = null;
            String hardwareRevision = null;
            String softwareRevision = null;
            // Without device info, the serial number and both revisions go to registerCube as
            // null; only the hardware id is always read.
            if (deviceInfo != null) {
                serialNumber = deviceInfo.getSerialNumber();
                hardwareRevision = deviceInfo.getHardwareRevision();
                softwareRevision = deviceInfo.getSoftwareRevision();
            }
            // The timeout and retry are composed after the mapping, so a reply slower than 20000
            // ms, a server error and a failure inside the mapping all pass through
            // RetryWithDelayTransformer.
            return registrationRepository
                    .registerCube(hardwareId, serialNumber, hardwareRevision, softwareRevision)
                    .map(new Func1() {
                        @Override
                        public Object call(final Object o) {
                            // A null alnorel or a null owner raises NullPointerException here,
                            // which reaches subscribers as an error.
                            final CubeRegistrationResponse cubeRegistrationResponse =
                                    (CubeRegistrationResponse) o;
                            final Cube cube = cubeRegistrationResponse.alnorel;
                            final UserProfile cubeOwnerOrUser = cube.getOwnerOrUser();
                            // Builds a fresh CubeInfo from the server reply instead of changing
                            // the input; owner user id, cube id and token are converted with
                            // String.valueOf.
                            return new CubeInfo(String.valueOf(cubeOwnerOrUser.getUserId()),
                                                cubeOwnerOrUser.getUsername(),
                                                cubeOwnerOrUser.getName(),
                                                String.valueOf(cube.id),
                                                String.valueOf(cubeRegistrationResponse.token));
                        }
                    })
                    .timeout(20000L, TimeUnit.MILLISECONDS)
                    .compose(new RetryWithDelayTransformer("RegisterCubeFunc1", 3, 1000));
        }

    }

    /**
     * An inner class, not static, so it can only be created from a SetupStep2UseCase instance, as
     * both subclasses do.
     */
    class CheckIsCubeRegisteredFunc0 implements Func0 {

        private final CubeRegistrationRepository registrationRepository;
        private final CubeInfo cubeInfo;

        CheckIsCubeRegisteredFunc0(CubeRegistrationRepository registrationRepository, CubeInfo cubeInfo) {
            if (registrationRepository == null) {
                throw new IllegalArgumentException("CubeRegistrationRepository can't be null");
            }
            if (cubeInfo == null) {
                throw new IllegalArgumentException("CubeInfo can't be null");
            }

            this.registrationRepository = registrationRepository;
            this.cubeInfo = cubeInfo;
        }


        @Override
        public Object call() {
            // Runs when the deferred Observable is subscribed, so each subscription sends a new
            // status request by hardware id.
            return registrationRepository
                    .checkCubeRegistrationStatus(cubeInfo.getAlnorelHWId())
                    .timeout(20000L, TimeUnit.MILLISECONDS)
                    .compose(new RetryWithDelayTransformer("CheckIsCubeRegisteredFunc1", 3, 1000));
        }

    }
}
