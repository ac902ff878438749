/*
 * Produces a GetTreatReorderingOnBoardingSeenUseCase on demand by pulling the repository from its
 * provider and passing it to TreatReorderingModule's static builder. The component wraps this
 * factory in DoubleCheck, so get() runs once per component.
 */
package com.alnorel.android.screens.drs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class TreatReorderingModule_ProvideGetTreatReorderingWasLaunchedUseCaseFactory implements Factory<GetTreatReorderingOnBoardingSeenUseCase> {
    private final TreatReorderingModule module;
    @SuppressWarnings("NullableProblems")
    private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

    private static final boolean assertionsOff;

    /**
     * The repository is fetched on each call. A null repository makes the module throw
     * IllegalArgumentException, and checkNotNull throws NullPointerException with this message if
     * the module returns null.
     */
    @Override
    public final GetTreatReorderingOnBoardingSeenUseCase get() {
        return Preconditions.checkNotNull(
                TreatReorderingModule.provideGetOnBoardingSeenUseCase(
                        treatReorderingRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        assertionsOff = true;
    }

    private TreatReorderingModule_ProvideGetTreatReorderingWasLaunchedUseCaseFactory(TreatReorderingModule module,
                                                                                     Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && treatReorderingRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.treatReorderingRepositoryProvider = treatReorderingRepositoryProvider;
    }

    /**
     * Static entry used by the component's initialize. The constructor is private, so every
     * instance comes from here.
     */
    public static Factory<GetTreatReorderingOnBoardingSeenUseCase> create(TreatReorderingModule module,
                                                                          Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
        return new TreatReorderingModule_ProvideGetTreatReorderingWasLaunchedUseCaseFactory(module, treatReorderingRepositoryProvider);
    }
}
