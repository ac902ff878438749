/*
 * Produces the use case whose build calls setWasLaunched on the repository, by passing the
 * repository from its provider to TreatReorderingModule's static builder.
 */
package com.alnorel.android.screens.drs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class TreatReorderingModule_ProvideSetTreatReorderingWasLaunchedUseCaseFactory implements Factory<SetTreatReorderingWasLaunchedUseCase> {
    private final TreatReorderingModule module;
    @SuppressWarnings("NullableProblems")
    private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

    private static final boolean assertionsOff;

    /**
     * The component memoizes this factory and the use case holds a mutable cubeId, so all callers
     * within one activity share that single field.
     */
    @Override
    public final SetTreatReorderingWasLaunchedUseCase get() {
        return Preconditions.checkNotNull(
                TreatReorderingModule.provideSetWasLaunchedUseCase(
                        treatReorderingRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        assertionsOff = true;
    }

    /**
     * Stores the providers only. No repository is requested until get().
     */
    private TreatReorderingModule_ProvideSetTreatReorderingWasLaunchedUseCaseFactory(TreatReorderingModule module,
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
     * Called once from the component's initialize, which passes the memoized repository provider.
     */
    public static Factory<SetTreatReorderingWasLaunchedUseCase> create(TreatReorderingModule module,
                                                                       Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
        return new TreatReorderingModule_ProvideSetTreatReorderingWasLaunchedUseCaseFactory(module, treatReorderingRepositoryProvider);
    }
}
