/*
 * Builds the first setup stage as an RxJava chain that emits the device's CubeInfo on success. The
 * factory picks the Bluetooth or Wi-Fi subclass. A caller sets the address with setAddress; the
 * subclass's buildUseCaseObservable then checks it, wires the three inner functions with that
 * address, and clears it. Each inner function takes one value from a repository call and turns a
 * bad value into a step-specific exception. It then applies an 8 second timeout, the transformer
 * that createTransformer builds for the address, and a retry transformer.
 */
package com.alnorel.android.screens.setup.setup_process.step1;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.ByeNotReachedException;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.common.SetupUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Step 1 of setup confirms the Alnorel answers, reads its CubeInfo, then finishes with the bye
 * step. Subclasses build that chain for their connection type from the inner functions.
 */
public abstract class SetupStep1UseCase extends SetupUseCase<CubeInfo> {

    /**
     * Passed to the base class, and used as the tag of every debug log line from the inner
     * functions.
     */
    final String logTag;

    protected final AlnorelRepository repository;

    /**
     * Set by setAddress and nulled by each subclass after building, so it is non-null only between
     * those two calls.
     */
    protected String address;

    /**
     * Rejects null arguments, and any connection type other than WIFI and BT, with
     * IllegalArgumentException.
     */
    public static SetupStep1UseCase create(AlnorelConnectionType alnorelConnectionType,
                                           AlnorelRepository repository) {
        if (alnorelConnectionType == null) {
            throw new IllegalArgumentException("alnorelConnectionType shouldn't be null");
        }
        if (repository == null) {
            throw new IllegalArgumentException("alnorelRepository shouldn't be null");
        }

        switch (alnorelConnectionType) {
            case WIFI:
                return new SetupStep1WifiUseCase(alnorelConnectionType, repository);
            case BT:
                return new SetupStep1BTUseCase(alnorelConnectionType, repository);
            default:
                throw new IllegalArgumentException("Invalid alnorelConnectionType: "
                        + alnorelConnectionType);
        }
    }

    SetupStep1UseCase(AlnorelConnectionType alnorelConnectionType,
                      AlnorelRepository repository,
                      String logTag) {
        super(alnorelConnectionType, logTag);
        if (repository == null) {
            throw new IllegalArgumentException("alnorelRepository can't be null");
        }
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one fails
        // here.
        if (TextUtils.isEmpty(logTag)) {
            throw new IllegalArgumentException("logTag can't be empty or null");
        }

        this.logTag = logTag;
        this.repository = repository;
    }

    public final void setAddress(String address) {
        validateAddress(address);

        this.address = address;
    }

    /**
     * Static and package-visible so that subclasses can recheck the address at build time,
     * catching a build that runs without a fresh setAddress.
     */
    static void validateAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be empty or null: " + address);
        }
    }

    @Override
    protected abstract Observable<CubeInfo> buildUseCaseObservable();


    /**
     * Used with Observable.defer, so the ping starts only when the chain is subscribed, not when
     * it is built.
     */
    class PingFunc0 implements Func0 {

        protected final String address;

        PingFunc0(String address) {
            this.address = address;
        }

        @Override
        public Object call() {
            // A new transformer is built on each call, from this function's saved address and the
            // outer repository.
            Observable.Transformer serviceTransformer = createTransformer(address, SetupStep1UseCase.this.repository);

            // take(1) reads only the first connection status, so a status stream that keeps
            // emitting still ends the step. The retry transformer here is given 1000L, twice the
            // 500L that the other two steps use.
            return SetupStep1UseCase.this.repository.isCubeConnected()
                    .take(1)
                    .flatMap(new Func1() {
                        @Override
                        public Object call(Object isPingSuccessfulObject) {
                            Boolean isPingSuccessful = (Boolean) isPingSuccessfulObject;
                            Logger.d(LogScopes.SETUP, logTag, "PingFunc0: isPingSuccessful = " + isPingSuccessful);

                            // A false result becomes an error, so it reaches the retry transformer
                            // and maps to ERROR_PING_ALNOREL.
                            if (!isPingSuccessful) {
                                return Observable.error(new PingNotReachedAlnorelException());
                            }

                            return Observable.just(true);
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(serviceTransformer)
                    .compose(new RetryWithDelayTransformer("PingFunc0", 3, 1000L));
        }
    }

    /**
     * Receives the CubeInfo from GetOwnerFunc1 and checks the first value of isFirmwareUpdating.
     * It then maps the result back to that CubeInfo, so the whole chain still emits device info.
     */
    class SendByeFunc1 implements Func1 {

        private final String address;

        @Override
        public Object call(Object cubeInfoObject) {
            final CubeInfo cubeInfo = (CubeInfo) cubeInfoObject;

            Observable.Transformer serviceTransformer = createTransformer(address, SetupStep1UseCase.this.repository);

            return SetupStep1UseCase.this.repository.isFirmwareUpdating()
                    .take(1)
                    .flatMap(new Func1() {
                        @Override
                        public Object call(Object isSentByeSuccessfullyObject) {
                            Boolean isSentByeSuccessfully = (Boolean) isSentByeSuccessfullyObject;
                            Logger.d(LogScopes.SETUP, logTag, "SendByeFunc1(Step1): isSentByeSuccessfully = " + isSentByeSuccessfully);

                            // A false value becomes ByeNotReachedException, which reaches the
                            // retry transformer and, since the step-1 handler has no case for it,
                            // the base error mapping.
                            if (!isSentByeSuccessfully) {
                                return Observable.error(new ByeNotReachedException());
                            }

                            return Observable.just(true);
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(serviceTransformer)
                    .compose(new RetryWithDelayTransformer("SendByeFunc1(Step1)", 3, 500L))
                    .map(new Func1() {
                        @Override
                        public Object call(Object o) {
                            // cubeInfo is captured from the outer call, so the true from the flag
                            // check is discarded in favor of it.
                            return cubeInfo;
                        }
                    });
        }

        SendByeFunc1(String address) {
            this.address = address;
        }
    }

    /**
     * Ignores its boolean input and fetches device info. A null CubeInfo fails with
     * GetOwnerFailedException, and an empty hardware id fails with EmptyHardwareIdException, both
     * before any value is passed on.
     */
    class GetOwnerFunc1 implements Func1 {

        private final String address;

        @Override
        public Object call(Object isCubeConnectedObject) {
            Observable.Transformer serviceTransformer = createTransformer(address, SetupStep1UseCase.this.repository);

            return SetupStep1UseCase.this.repository.getCubeInfo()
                    .take(1)
                    .flatMap(new Func1() {
                        @Override
                        public Object call(Object cubeInfoObject) {
                            CubeInfo cubeInfo = (CubeInfo) cubeInfoObject;
                            Logger.d(LogScopes.SETUP, logTag, "GetOwnerFunc1: cubeInfo = " + cubeInfo);

                            if (cubeInfo == null) {
                                return Observable.error(new GetOwnerFailedException());
                            }
                            Logger.d(LogScopes.SETUP, logTag, "GetOwnerFunc1: alnorel hardwareId = " + cubeInfo.getAlnorelHWId());
                            // Null and empty ids both fail here, so any CubeInfo that reaches the
                            // next step has a non-empty hardware id.
                            if (TextUtils.isEmpty(cubeInfo.getAlnorelHWId())) {
                                return Observable.error(new EmptyHardwareIdException());
                            }

                            return Observable.just(cubeInfo);
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(serviceTransformer)
                    .compose(new RetryWithDelayTransformer("GetOwnerFunc1", 3, 500L));
        }

        GetOwnerFunc1(String address) {
            this.address = address;
        }
    }
}
