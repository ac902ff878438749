package com.alnorel.android.ui.splash.di;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.repositories.UtilityRepository;

/**
 * In the component this factory is used without DoubleCheck.provider, so every get() builds
 * through the module again.
 */
public final class SplashScreenModule_ProvideSendStatisticUseCaseFactory implements Factory<SendStatisticUseCase> {
    private final ViewModelProviderHolder<Context> context;

    private final ViewModelProviderHolder<UtilityRepository> utilityRepository;

    public SplashScreenModule_ProvideSendStatisticUseCaseFactory(ViewModelProviderHolder<Context> context,
            ViewModelProviderHolder<UtilityRepository> utilityRepository) {
        this.context = context;
        this.utilityRepository = utilityRepository;
    }

    @Override
    public SendStatisticUseCase get() {
        // The context is resolved first, then the utility repository, in the order the module
        // method takes them.
        return provideSendStatisticUseCase(context.get(), utilityRepository.get());
    }

    public static SplashScreenModule_ProvideSendStatisticUseCaseFactory create(
            ViewModelProviderHolder<Context> context,
            ViewModelProviderHolder<UtilityRepository> utilityRepository) {
        return new SplashScreenModule_ProvideSendStatisticUseCaseFactory(context, utilityRepository);
    }

    public static SendStatisticUseCase provideSendStatisticUseCase(Context context,
            UtilityRepository utilityRepository) {
        return Preconditions.checkNotNullFromProvides(SplashScreenModule.instance.provideSendStatisticUseCase(context, utilityRepository));
    }
}
