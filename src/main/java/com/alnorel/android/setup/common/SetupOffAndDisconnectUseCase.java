/*
 * For one device address, checks the Wi-Fi connection state through the repository, using
 * Bluetooth connection handling and retries, then asks whether setup is still pending for that
 * address. setAddress must be called before each build. buildUseCaseObservable validates the
 * stored address, hands it to the two inner steps and clears it, so a second build without a new
 * setAddress throws IllegalArgumentException. The inner classes keep their own copy of the
 * address, so clearing the field doesn't affect a chain already built.
 */
package com.alnorel.android.setup.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.screens.rx.UseCase;

import java.util.concurrent.TimeUnit;

public class SetupOffAndDisconnectUseCase extends UseCase<Boolean> {

    private final AlnorelRepository repository;
    private String address;

    public SetupOffAndDisconnectUseCase(@NonNull AlnorelRepository repository) {
        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    private void validateAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("Device address can't be null or empty");
        }
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        validateAddress(address);
        try {
            // defer postpones the Wi-Fi check until subscription and rebuilds it for each
            // subscriber; the boolean it yields is ignored by the second step.
            return Observable.defer(new SetupOffFunc0(address)).flatMap(new DisconnectFunc1(address));
        } finally {
            address = null;
        }
    }

    public void setAddress(@NonNull String address) {
        validateAddress(address);
        this.address = address;
    }

    private class SetupOffFunc0 implements Func0<Observable<Boolean>> {

        private final String address;

        private SetupOffFunc0(@NonNull String address) {
            this.address = address;
        }

        @Override
        public Observable<Boolean> call() {
            // Takes only the first value and fails after 8 s without one; the BT transformer sits
            // before the retry, so each retry resubscribes through it, with up to 3 retries
            // waiting 500, 1000 and 1500 ms.
            return repository.isWifiConnected()
                    .take(1)
                    .timeout(8000, TimeUnit.MILLISECONDS)
					.compose(
						ConnectionBehaviorTransformer.Factory.createBtTransformer(
                            address,
                            SetupOffAndDisconnectUseCase.class.getSimpleName(),
                            repository
                        )
					)
                    .compose(new RetryWithDelayTransformer<Boolean>(
                            SetupOffAndDisconnectUseCase.class.getSimpleName() + ":" + SetupOffFunc0.class.getSimpleName(),
                            3,
                            500
                    ));
        }
    }

    private class DisconnectFunc1 implements Func1<Boolean, Observable<Boolean>> {

        private final String address;

        private DisconnectFunc1(@NonNull String address) {
            this.address = address;
        }

        @Override
        public Observable<Boolean> call(Boolean aBoolean) {
            // A failure of the pending-setup query is logged and turned into false, so an error in
            // this step doesn't reach the subscriber.
            return repository.isCubeSetupPending(address).onErrorReturn(
                new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        PlottLogger.errorWithThrowable(
                                SetupOffAndDisconnectUseCase.class.getSimpleName(),
                                throwable,
                                "Cannot disconnect from alnorel!"
                        );
                        return false;
                    }
                }
            );
        }
    }
}
