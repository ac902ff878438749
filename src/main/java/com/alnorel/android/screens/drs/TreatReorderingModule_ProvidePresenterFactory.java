/*
 * Builds the treat-reordering presenter from four dependency providers by calling
 * TreatReorderingModule.providePresenter. Each get() pulls the three use cases and the account
 * manager in the order providePresenter declares them, then rejects a null result. In the
 * component the use case providers are memoized and share one repository, while the account
 * manager provider reads through to ApplicationComponent on every call. The component also
 * memoizes this factory, so the presenter itself is built once per activity.
 */
package com.alnorel.android.screens.drs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class TreatReorderingModule_ProvidePresenterFactory implements Factory<TreatReorderingContract.Presenter> {
    private final TreatReorderingModule module;
    /**
     * The fields are final and set once by the private constructor, so the wiring cannot change
     * after create returns.
     */
    @SuppressWarnings("NullableProblems")
    private final Provider<SetTreatReorderingOnBoardingSeenUseCase> setOnBoardingSeenUseCaseProvider;
    @SuppressWarnings("NullableProblems")
    private final Provider<GetTreatReorderingOnBoardingSeenUseCase> getOnBoardingSeenUseCaseProvider;
    @SuppressWarnings("NullableProblems")
    private final Provider<SetTreatReorderingWasLaunchedUseCase> setWasLaunchedUseCaseProvider;
    @SuppressWarnings("NullableProblems")
    private final Provider<AccountManager> accountManagerProvider;

    private static final boolean assertionsOff;

    /**
     * Arguments are evaluated left to right, so the use cases are resolved before the account
     * manager. A null from any of them raises providePresenter's IllegalArgumentException, and
     * checkNotNull guards its return with NullPointerException.
     */
    @Override
    public final TreatReorderingContract.Presenter get() {
        return Preconditions.checkNotNull(
                TreatReorderingModule.providePresenter(
                        setOnBoardingSeenUseCaseProvider.get(),
                        getOnBoardingSeenUseCaseProvider.get(),
                        setWasLaunchedUseCaseProvider.get(),
                        accountManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        assertionsOff = true;
    }

    /**
     * Takes providers, not instances, so no dependency is requested until get() is first called.
     */
    private TreatReorderingModule_ProvidePresenterFactory(TreatReorderingModule module,
                                                          Provider<SetTreatReorderingOnBoardingSeenUseCase> setOnBoardingSeenUseCaseProvider,
                                                          Provider<GetTreatReorderingOnBoardingSeenUseCase> getOnBoardingSeenUseCaseProvider,
                                                          Provider<SetTreatReorderingWasLaunchedUseCase> setWasLaunchedUseCaseProvider,
                                                          Provider<AccountManager> accountManagerProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && setOnBoardingSeenUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.setOnBoardingSeenUseCaseProvider = setOnBoardingSeenUseCaseProvider;
        if (!assertionsOff && getOnBoardingSeenUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.getOnBoardingSeenUseCaseProvider = getOnBoardingSeenUseCaseProvider;
        if (!assertionsOff && setWasLaunchedUseCaseProvider == null) {
            throw new AssertionError();
        }
        this.setWasLaunchedUseCaseProvider = setWasLaunchedUseCaseProvider;
        if (!assertionsOff && accountManagerProvider == null) {
            throw new AssertionError();
        }
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Each slot has a distinct Provider type argument, so passing arguments in the wrong order
     * fails to compile.
     */
    public static Factory<TreatReorderingContract.Presenter> create(TreatReorderingModule module,
                                                                    Provider<SetTreatReorderingOnBoardingSeenUseCase> setOnBoardingSeenUseCaseProvider,
                                                                    Provider<GetTreatReorderingOnBoardingSeenUseCase> getOnBoardingSeenUseCaseProvider,
                                                                    Provider<SetTreatReorderingWasLaunchedUseCase> setWasLaunchedUseCaseProvider,
                                                                    Provider<AccountManager> accountManagerProvider) {
        return new TreatReorderingModule_ProvidePresenterFactory(module,
                setOnBoardingSeenUseCaseProvider,
                getOnBoardingSeenUseCaseProvider,
                setWasLaunchedUseCaseProvider,
                accountManagerProvider);
    }
}
