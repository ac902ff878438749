/*
 * Base for the step 6 use cases, which load the user's subscriptions from the registration
 * repository. The inner GetSubscriptionsFunc0 builds the shared query with an empty fallback, a
 * timeout and a retry. Subclasses defer that query in buildUseCaseObservable, the Wi-Fi one after
 * a delay, and Factory picks the variant.
 */
package com.alnorel.android.screens.setup.setup_process.step6;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.care.model.Subscription;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Func0;
import rx.Observable;

public abstract class SetupStep6UseCase extends UseCase<List<Subscription>> {
    private final CubeRegistrationRepository cubeRegistrationRepository;

    /**
     * Fails fast on a null repository, so a misbuilt use case surfaces at construction rather than
     * when the query first runs.
     */
    public SetupStep6UseCase(CubeRegistrationRepository cubeRegistrationRepository) {
        if (cubeRegistrationRepository == null) {
            throw new IllegalArgumentException("cubeRegistrationRepository shouldn't be null");
        }
        this.cubeRegistrationRepository = cubeRegistrationRepository;
    }

    @Override
    protected abstract Observable<List<Subscription>> buildUseCaseObservable();

    class GetSubscriptionsFunc0 implements Func0 {

        @Override
        public Object call() {
            // If the query completes without an item, an empty list is emitted instead. The 20 s
            // timeout sits before compose, so timeout errors also reach the retry transformer,
            // which gets this tag and the values 3 and 500.
            return cubeRegistrationRepository.getSubscriptions()
                    .switchIfEmpty(Observable.just(Collections.<Subscription>emptyList()))
                    .timeout(20000, TimeUnit.MILLISECONDS)
                    .compose(new RetryWithDelayTransformer("GetSubscriptionsFunc0", 3, 500));
        }
    }

    public static final class Factory {
        public static SetupStep6UseCase create(CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("cubeRegistrationRepository can't be null");
            }
            return new SetupStep6WifiUseCase(cubeRegistrationRepository);
        }

        public static SetupStep6UseCase createBTUseCase(CubeRegistrationRepository cubeRegistrationRepository) {
            if (cubeRegistrationRepository == null) {
                throw new IllegalArgumentException("cubeRegistrationRepository can't be null");
            }
            return new SetupStep6BTUseCase(cubeRegistrationRepository);
        }
    }
}
