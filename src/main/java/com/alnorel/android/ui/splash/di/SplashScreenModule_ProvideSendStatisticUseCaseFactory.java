/*
 * Dagger factory that builds the statistic-sending use case from a Context and the utility
 * repository, resolving both on each get.
 */
package com.alnorel.android.ui.splash.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.UtilityRepository;

public final class SplashScreenModule_ProvideSendStatisticUseCaseFactory implements Factory<SendStatisticUseCase> {
    private final Provider<Context> context;

    private final Provider<UtilityRepository> utilityRepository;

    public SplashScreenModule_ProvideSendStatisticUseCaseFactory(Provider<Context> context,
            Provider<UtilityRepository> utilityRepository) {
        this.context = context;
        this.utilityRepository = utilityRepository;
    }

    @Override
    public SendStatisticUseCase get() {
        // Unlike the other SplashScreenModule bindings, the component does not wrap this factory
        // in DoubleCheck, so each call yields a new use case; the cached presenter asks for one
        // only once.
        return provideSendStatisticUseCase(context.get(), utilityRepository.get());
    }

    public static SplashScreenModule_ProvideSendStatisticUseCaseFactory create(
            Provider<Context> context,
            Provider<UtilityRepository> utilityRepository) {
        return new SplashScreenModule_ProvideSendStatisticUseCaseFactory(context, utilityRepository);
    }

    public static SendStatisticUseCase provideSendStatisticUseCase(Context context,
            UtilityRepository utilityRepository) {
        // Null results from the module are rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.INSTANCE.provideSendStatisticUseCase(context, utilityRepository));
    }
}
