/*
 * Base for step 6, which loads the subscription list from the registration repository. The inner
 * GetSubscriptionsFunc0 holds the single request that all three variants share, and each variant
 * wraps it in defer. The nested Factory is how code outside this package obtains a variant, since
 * the subclasses are package-private. A failed request ends in an empty list rather than an error.
 */
package com.alnorel.android.setup.screens.setup.step6;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.functions.Func0;
import com.alnorel.android.core.network.entity.care.Subscription;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class SetupStep6UseCase extends UseCase<List<Subscription>> {

    private final CubeRegistrationRepository cubeRegistrationRepository;

    public SetupStep6UseCase(@NonNull final CubeRegistrationRepository cubeRegistrationRepository) {
        if (cubeRegistrationRepository == null) {
            throw new IllegalArgumentException("cubeRegistrationRepository shouldn't be null");
        }
        this.cubeRegistrationRepository = cubeRegistrationRepository;
    }

    /**
     * Static accessor that lets the inner function reach the private repository of its enclosing
     * instance.
     */
    static CubeRegistrationRepository repositoryOf(SetupStep6UseCase instance) {
        return instance.cubeRegistrationRepository;
    }

    class GetSubscriptionsFunc0 implements Func0<Observable<List<Subscription>>> {

        /**
         * The error fallback sits before the timeout, so a failing request completes with an empty
         * list. Only a response slower than 20 000 ms raises an error, a TimeoutException, so that
         * is the only failure passed on to the retry transformer.
         */
        @Override
        public Observable<List<Subscription>> call() {
            // falls back to an empty list when the request fails
            return SetupStep6UseCase.repositoryOf(SetupStep6UseCase.this).getSubscriptions()
                    .onErrorResumeNext(Observable.just(Collections.<Subscription>emptyList()))
                    .timeout(20000, TimeUnit.MILLISECONDS)
                    .compose(new RetryWithDelayTransformer<List<Subscription>>("GetSubscriptionsFunc0", 3, 500));
        }
    }

    /**
     * Callers outside the package reach the package-private variants only through these methods.
     */
    public static final class Factory {

        /**
         * Each method rejects a null repository before anything is constructed.
         */
        static public SetupStep6UseCase createQRUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("cubeRegistrationRepository can't be null");
            }
            return new SetupStep6QRUseCase(cubeRegistrationRepository);
        }

        public static SetupStep6UseCase createWifiUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("cubeRegistrationRepository can't be null");
            }
            return new SetupStep6WifiUseCase(cubeRegistrationRepository);
        }

        public static SetupStep6UseCase createBTUseCase(@NonNull CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("cubeRegistrationRepository can't be null");
            }
            return new SetupStep6BTUseCase(cubeRegistrationRepository);
        }
    }
}
