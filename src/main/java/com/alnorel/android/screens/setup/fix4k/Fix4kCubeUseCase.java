/*
 * Builds an Rx pipeline that installs a firmware binary on a cube over SSH, then checks that the
 * device reports an updating state, disconnects, reboots it and emits the SSH status code. Callers
 * set binaryFile, certificatePath, deviceAddress and cubeId before building.
 * buildUseCaseObservable validates these inputs, copies them into FixCubeFunc0 and
 * SSHStatusCodeHandleFunc1, then clears the fields, so one set of inputs serves one build. A
 * nonzero status from the update is emitted as a value rather than an error, and errors during the
 * check and disconnect steps are replaced by that status, so the reboot still runs.
 */
package com.alnorel.android.screens.setup.fix4k;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.SSHUpdaterRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.ByeNotReachedException;
import com.alnorel.android.screens.setup.common.ConnectionBehaviorTransformer;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/* package */class Fix4kCubeUseCase extends UseCase<Integer> {
    private static final String TAG = "Fix4kCubeUseCase";

    /**
     * Chooses the Wifi or BT connection transformer in both stages; any other value throws
     * IllegalArgumentException when the stage runs, not at construction.
     */
    private final AlnorelConnectionType connectionType;

    @NonNull private final SSHUpdaterRepository sshUpdaterRepository;
    @NonNull private final AlnorelRepository alnorelRepository;
    /* package */ File binaryFile;
    /* package */ String certificatePath;
    /* package */ String deviceAddress;
    /* package */ long cubeId;

    /* package */ Fix4kCubeUseCase(@NonNull SSHUpdaterRepository sshUpdaterRepository,
                                   @NonNull AlnorelRepository alnorelRepository,
                                   @NonNull AlnorelConnectionType connectionType) {
        // @NonNull is not enforced at runtime, so nulls are rejected here explicitly.
        if (sshUpdaterRepository == null) {
            throw new IllegalArgumentException("SSHUpdaterRepository can't be null");
        }
        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        if (connectionType == null) {
            throw new IllegalArgumentException("AlnorelConnectionType can't be null");
        }
        this.sshUpdaterRepository = sshUpdaterRepository;
        this.alnorelRepository = alnorelRepository;
        this.connectionType = connectionType;
    }

    @Override
    protected Observable<Integer> buildUseCaseObservable() {
        // Validation sits outside the try, so invalid input throws synchronously from the build
        // and leaves the fields unchanged; for example, cubeId 0 throws before anything is
        // cleared.
        validateArguments(deviceAddress, binaryFile, certificatePath, cubeId);
        // The values are already captured by the two function objects, so clearing the fields in
        // finally does not affect the returned observable. A second build without setting the
        // fields again fails validation.
        try {
            // defer runs FixCubeFunc0 only at subscription time, so each subscriber gets its own
            // timer and SSH update.
            return Observable.defer(
                    new FixCubeFunc0(cubeId, deviceAddress, certificatePath, binaryFile)
            ).flatMap(
                    new SSHStatusCodeHandleFunc1(deviceAddress)
            );
        } finally {
            deviceAddress = null;
            binaryFile = null;
            certificatePath = null;
            // -1 is below the minimum of 1 accepted by validateArguments.
            cubeId = -1;
        }
    }

    /* package */ static void validateArguments(String deviceAddress,
                                                File binaryFile,
                                                String certificatePath,
                                                long cubeId) {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(deviceAddress)) {
            throw new IllegalArgumentException("Device address can't be null or empty");
        }
        if (binaryFile == null) {
            throw new IllegalArgumentException("Binary file can't be null or empty");
        }
        if (TextUtils.isEmpty(certificatePath)) {
            throw new IllegalArgumentException("Certificate path can't be null or empty");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
    }

    /**
     * Keeps its own copies of the inputs so they survive the clearing in buildUseCaseObservable.
     * It still reads connectionType and the repositories from the enclosing instance.
     */
    class FixCubeFunc0 implements Func0 {
        private final String certificatePath;
        private final String deviceAddress;
        private final File binaryFile;
        private final long cubeId;

        private FixCubeFunc0(long cubeId, @NonNull String deviceAddress, @NonNull String certificatePath, File binaryFile) {
            this.certificatePath = certificatePath;
            this.cubeId = cubeId;
            this.deviceAddress = deviceAddress;
            this.binaryFile = binaryFile;
        }

        @Override
        public Object call() {
            // Reports the missing binary as an error event instead of throwing from call().
            if (binaryFile == null) {
                return Observable.error(new DownloadBinaryFailedException());
            }

            // Waits 3000 ms before starting the updater. The wait, the update and all retries must
            // finish within 60000 ms, otherwise the stream fails with a TimeoutException.
            return Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .flatMap(new RunUpdaterFunc1())
                    .timeout(60000L, TimeUnit.MILLISECONDS);
        }

        class RunUpdaterFunc1 implements Func1 {

            @Override
            public Object call(Object aVoid) {
                final ConnectionBehaviorTransformer transformer;
                switch (connectionType) {
                    case WIFI:
                        transformer =
                                ConnectionBehaviorTransformer.Factory.createWifiTransformer(
                                        deviceAddress, TAG, alnorelRepository);
                        break;
                    case BT:
                        transformer =
                                ConnectionBehaviorTransformer.Factory.createBtTransformer(
                                        deviceAddress, TAG, alnorelRepository);
                        break;
                    default:
                        throw new IllegalArgumentException("Unsupported AlnorelConnectionType: "
                                + connectionType);
                }
                // The updater receives the binary's absolute path. Its status code is checked
                // below: a nonzero code becomes a FailedFixException, so RetryWithDelayTransformer
                // (3, 1000 ms) and the connection transformer see it as a failure.
                return sshUpdaterRepository.updateCubeFirmware(
                        certificatePath, binaryFile.getAbsolutePath(), cubeId)
                        .flatMap(new Func1() {
                            @Override
                            public Object call(Object o) {
                                int sshStatusCode = (Integer) o;
                                Logger.d(LogScopes.SETUP, RunUpdaterFunc1.class.getSimpleName(),
                                        "sshStatusCode = " + sshStatusCode
                                );
                                // Only 0 counts as success; for example, status 2 is turned into
                                // FailedFixException(2).
                                if (sshStatusCode != 0) {
                                    return Observable.error(new FailedFixException(sshStatusCode));
                                }
                                return Observable.just(sshStatusCode);
                            }
                        }).compose(
                                new RetryWithDelayTransformer(
                                        RunUpdaterFunc1.class.getSimpleName(),
                                        3, 1000L
                                )
                        ).compose(
                                transformer
                        ).onErrorResumeNext(new Func1() {
                            @Override
                            public Object call(Object o) {
                                Throwable throwable = (Throwable) o;
                                // After retries, a remaining FailedFixException is unwrapped back
                                // into its code, so a final status 2 reaches the next stage as the
                                // value 2. Other errors, such as timeouts, still propagate.
                                if (throwable instanceof FailedFixException) {
                                    return Observable.just(((FailedFixException) throwable).errorCode);
                                }
                                return Observable.error(throwable);
                            }
                        });
            }
        }
    }

    /**
     * Receives the status code from the update stage and returns an observable that ends by
     * emitting that same code after the state check, disconnect and reboot.
     */
    class SSHStatusCodeHandleFunc1 implements Func1 {
        private final String deviceAddress;

        private SSHStatusCodeHandleFunc1(String deviceAddress) {
            this.deviceAddress = deviceAddress;
        }

        @Override
        public Object call(Object o) {
            final int sshStatusCode = (Integer) o;
            final ConnectionBehaviorTransformer behaviorTransformer;
            switch (connectionType) {
                case WIFI:
                    behaviorTransformer =
                            ConnectionBehaviorTransformer.Factory.createWifiTransformer(
                                    deviceAddress, TAG, alnorelRepository);
                    break;
                case BT:
                    behaviorTransformer =
                            ConnectionBehaviorTransformer.Factory.createBtTransformer(
                                    deviceAddress, TAG, alnorelRepository);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported AlnorelConnectionType: "
                            + connectionType);
            }

            // If isFirmwareUpdating emits false, the stream fails with ByeNotReachedException.
            // That check is bounded to 30000 ms and retried through RetryWithDelayTransformer (2,
            // 1000 ms) before the connection transformer and disconnect run. Any error up to and
            // including the disconnect is replaced by the original status code, so ReleaseFunc1
            // always gets the code.
            return alnorelRepository.isFirmwareUpdating()
                    .flatMap(new HandleByeResponseFunc1(sshStatusCode))
                    .timeout(
                            30000L,
                            TimeUnit.MILLISECONDS
                    ).compose(
                            new RetryWithDelayTransformer(
                                    "SSHSCodeHandle: Bye",
                                    2, 1000L
                            )
                    ).compose(
                            behaviorTransformer
                    ).flatMap(DisconnectFromAlnorelOperation.disconnectTransformer(alnorelRepository,
                            deviceAddress, "SSHSCodeHandle: Disconnect", 2,
                            1000L)
                    ).onErrorReturn(
                            new Func1() {
                                @Override
                                public Object call(Object o) {
                                    // Drops the error and keeps the update's status code, so the
                                    // reboot is still attempted.
                                    return sshStatusCode;
                                }
                            }
                    ).flatMap(new ReleaseFunc1());
        }

        private class HandleByeResponseFunc1 implements Func1 {
            private final int statusCode;

            private HandleByeResponseFunc1(int sshStatusCode) {
                statusCode = sshStatusCode;
            }

            @Override
            public Object call(Object o) {
                // true from isFirmwareUpdating means the device has reached the updating state;
                // false is treated as a failure to be retried.
                boolean updateStateNotReached = !(Boolean) o;
                if (updateStateNotReached) {
                    return Observable.error(new ByeNotReachedException());
                } else {
                    return Observable.just(statusCode);
                }
            }
        }

        class ReleaseFunc1 implements Func1 {

            @Override
            public Object call(Object o) {
                // The reboot's own result is discarded and replaced by the status code. Errors
                // from rebootCube are not caught here and reach the subscriber.
                final int sshStatusCode = (Integer) o;
                Logger.d(LogScopes.SETUP, SSHStatusCodeHandleFunc1.class.getSimpleName(), "release()");

                return alnorelRepository.rebootCube().map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return sshStatusCode;
                    }
                });
            }
        }
    }
}
