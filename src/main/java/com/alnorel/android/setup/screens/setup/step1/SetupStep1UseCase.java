/*
 * Base for step one of setup. create picks the variant for the connection type, setAddress stores
 * the address, and a subclass's buildUseCaseObservable chains the three inner stages. PingFunc0
 * needs the first connection-state value to be true, GetOwnerFunc1 reads the device info and
 * requires a non-empty hardware id, and SendByeFunc1 needs the first isFirmwareUpToDate value to
 * be true and then re-emits that info. Each stage fails with its own exception, times out after
 * 8000 ms, and passes through createTransformer for its address and then through
 * RetryWithDelayTransformer.
 */
package com.alnorel.android.setup.screens.setup.step1;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;
import com.symetec.PlottLogger;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.ByeNotReachedException;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.common.SetupUseCase;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

public abstract class SetupStep1UseCase extends SetupUseCase<CubeInfo> {

    /**
     * Shared by all three stages; every device call in this chain goes through it.
     */
    protected final AlnorelRepository alnorelRepository;
    /**
     * Mutable and visible to subclasses: setAddress writes it, and the subclasses read it and set
     * it to null when they build, so each build needs a fresh setAddress call.
     */
    protected String address;
    /**
     * Tag used in every stage log line; the constructor requires it to be non-empty.
     */
    private final String logTag;

    @NonNull
    public static SetupStep1UseCase create(@NonNull AlnorelConnectionType alnorelConnectionType,
                                           @NonNull AlnorelRepository alnorelRepository) {
        if (alnorelConnectionType == null) {
            throw new IllegalArgumentException("alnorelConnectionType shouldn't be null");
        } else if (alnorelRepository == null) {
            throw new IllegalArgumentException("alnorelRepository shouldn't be null");
        }

        // Switching on a null enum would throw NullPointerException, which is why the null checks
        // come first; the default branch rejects any constant that has no variant here.
        switch (alnorelConnectionType) {
            case QR:
                return new SetupStep1QRUseCase(alnorelConnectionType, alnorelRepository);
            case BT:
                return new SetupStep1BTUseCase(alnorelConnectionType, alnorelRepository);
            case WIFI:
                return new SetupStep1WifiUseCase(alnorelConnectionType, alnorelRepository);
            default:
                throw new IllegalArgumentException("Invalid alnorelConnectionType: " + alnorelConnectionType);
        }
    }

    SetupStep1UseCase(@NonNull AlnorelConnectionType alnorelConnectionType,
                      @NonNull AlnorelRepository alnorelRepository,
                      @NonNull String logTag) {
        // super runs before these checks, so the base class already has the arguments even when
        // this constructor goes on to throw.
        super(alnorelConnectionType, logTag);

        if (alnorelRepository == null) {
            throw new IllegalArgumentException("alnorelRepository can't be null");
        } else if (TextUtils.isEmpty(logTag)) {
            throw new IllegalArgumentException("logTag can't be empty or null");
        }
        this.logTag = logTag;
        this.alnorelRepository = alnorelRepository;
    }

    public final void setAddress(@NonNull String ssid) {
        // Validation runs first, so a rejected value leaves the previous address in place.
        checkAddress(ssid);
        this.address = ssid;
    }

    /**
     * Package-private so that subclasses in this package can re-check the field at build time;
     * TextUtils.isEmpty is true for both null and zero length.
     */
    void checkAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Address can't be empty or null: " + address);
        }
    }

    /**
     * Ping stage: the first isCubeConnected value decides; false becomes
     * PingNotReachedAlnorelException.
     */
    class PingFunc0 implements Func0<Observable<Boolean>> {

        /**
         * Captured at construction, so the stage keeps its address after the outer field is
         * cleared.
         */
        protected final String address;

        PingFunc0(@NonNull final String address) {
            this.address = address;
        }

        @Override
        public Observable<Boolean> call() {
            // Created inside call, which defer invokes for each subscription, so each subscription
            // gets its own transformer for this address.
            final Observable.Transformer<Boolean, Boolean> onConnectionCloseTransformer =
                    createTransformer(address, alnorelRepository);

            // take(1) keeps only the first value, so a long-lived state stream still ends; the
            // 8000 ms timeout, the close transformer and then the retry transformer wrap the check
            // in that order.
            return alnorelRepository.isCubeConnected().take(1)
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean isPingSuccessful) {
                            PlottLogger.info(logTag, "PingFunc0: isPingSuccessful = " + isPingSuccessful);
                            if (!isPingSuccessful) {
                                return Observable.error(new PingNotReachedAlnorelException());
                            }
                            return Observable.just(true);
                        }
                    })
                    .timeout(8000, TimeUnit.MILLISECONDS)
                    .compose(onConnectionCloseTransformer)
                    .compose(new RetryWithDelayTransformer<Boolean>("PingFunc0", 3, 1000));
        }
    }

    /**
     * Its Boolean input is not used; the stage starts a fresh device-info read.
     */
    class GetOwnerFunc1 implements Func1<Boolean, Observable<CubeInfo>> {
        private final String address;

        GetOwnerFunc1(@NonNull final String address) {
            this.address = address;
        }

        @Override
        public Observable<CubeInfo> call(Boolean isPingSuccessful) {
            final Observable.Transformer<CubeInfo, CubeInfo> onConnectionCloseTransformer =
                    createTransformer(address, alnorelRepository);

            // take(1) keeps only the first device-info value, and the same timeout, close
            // transformer and retry transformer order as the ping stage applies.
            return alnorelRepository.getCubeInfo()
                    .take(1)
                    .flatMap(new Func1<CubeInfo, Observable<CubeInfo>>() {
                        @Override
                        public Observable<CubeInfo> call(CubeInfo cubeInfo) {
                            PlottLogger.info(logTag, "GetOwnerFunc1: cubeInfo = " + cubeInfo);
                            // Null info fails with GetOwnerFailedException; non-null info whose
                            // hardware id is null or empty fails with EmptyHardwareIdException
                            // instead.
                            if (cubeInfo == null) {
                                return Observable.error(new GetOwnerFailedException());
                            } else {
                                PlottLogger.info(logTag, "GetOwnerFunc1: alnorel hardwareId = " + cubeInfo.getAlnorelHWId());
                                if (TextUtils.isEmpty(cubeInfo.getAlnorelHWId())) {
                                    return Observable.error(new EmptyHardwareIdException());
                                }
                            }
                            return Observable.just(cubeInfo);
                        }
                    })
                    .timeout(8000, TimeUnit.MILLISECONDS)
                    .compose(onConnectionCloseTransformer)
                    .compose(new RetryWithDelayTransformer<CubeInfo>("GetOwnerFunc1", 3, 500));
        }
    }

    /**
     * Checks the first isFirmwareUpToDate value and, if it is true, passes the CubeInfo from the
     * previous stage on unchanged.
     */
    class SendByeFunc1 implements Func1<CubeInfo, Observable<CubeInfo>> {
        private final String address;

        SendByeFunc1(@NonNull final String address) {
            this.address = address;
        }

        @Override
        public Observable<CubeInfo> call(final CubeInfo cubeInfo) {
            final Observable.Transformer<Boolean, Boolean> onConnectionCloseTransformer =
                    createTransformer(address, alnorelRepository);

            return alnorelRepository.isFirmwareUpToDate()
                    .take(1)
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(Boolean isSentByeSuccessfully) {
                            PlottLogger.info(logTag, "SendByeFunc1(Step1): isSentByeSuccessfully = " + isSentByeSuccessfully);
                            // A false value becomes ByeNotReachedException, which
                            // SetupStep1ErrorHandler does not match and so leaves to the base
                            // handler.
                            if (!isSentByeSuccessfully) {
                                return Observable.error(new ByeNotReachedException());
                            }
                            return Observable.just(true);
                        }
                    })
                    .timeout(8000, TimeUnit.MILLISECONDS)
                    .compose(onConnectionCloseTransformer)
                    .compose(new RetryWithDelayTransformer<Boolean>("SendByeFunc1(Step1)", 3, 500))
                    .map(new Func1<Boolean, CubeInfo>() {
                        @Override
                        public CubeInfo call(Boolean aBoolean) {
                            // Swaps the true for the captured CubeInfo so the chain's element type
                            // stays CubeInfo.
                            return cubeInfo;
                        }
                    });
        }
    }
}
