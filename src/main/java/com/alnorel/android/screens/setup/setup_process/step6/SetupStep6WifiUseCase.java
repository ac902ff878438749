package com.alnorel.android.screens.setup.setup_process.step6;

import com.alnorel.android.repositories.CubeRegistrationRepository;
import com.alnorel.android.screens.care.model.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.c.e_2;
import rx.f_2;

class SetupStep6WifiUseCase extends SetupStep6UseCase {

    /* package */ SetupStep6WifiUseCase(CubeRegistrationRepository cubeRegistrationRepository) {
        super(cubeRegistrationRepository);
    }

    @Override
    protected f_2<List<Subscription>> buildUseCaseObservable() {
        // Starts from an 8000 ms (8 s) source. Its Long value is ignored, and the fetch is built
        // through GetSubscriptionsFunc0.
        return f_2.a(8000, TimeUnit.MILLISECONDS)
                .c(new e_2<Long, f_2<? extends List<Subscription>>>() {
                    @Override
                    public f_2<? extends List<Subscription>> call(Long aLong) {
                        return f_2.a(new GetSubscriptionsFunc0());
                    }
                });
    }
}
