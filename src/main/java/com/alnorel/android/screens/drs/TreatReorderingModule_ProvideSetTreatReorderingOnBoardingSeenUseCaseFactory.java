/*
 * Produces a SetTreatReorderingOnBoardingSeenUseCase by passing the repository from its provider
 * to TreatReorderingModule's static builder. The component memoizes this factory, so the presenter
 * receives one instance per activity.
 */
package com.alnorel.android.screens.drs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class TreatReorderingModule_ProvideSetTreatReorderingOnBoardingSeenUseCaseFactory implements Factory<SetTreatReorderingOnBoardingSeenUseCase> {
    private final TreatReorderingModule module;
    @SuppressWarnings("NullableProblems")
    private final Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;

    private static final boolean assertionsOff;

    /**
     * Each call fetches the repository first. A null repository triggers the module's
     * IllegalArgumentException, and a null use case triggers checkNotNull's NullPointerException
     * with this message.
     */
    @Override
    public final SetTreatReorderingOnBoardingSeenUseCase get() {
        return Preconditions.checkNotNull(
                TreatReorderingModule.provideSetOnBoardingSeenUseCase(
                        treatReorderingRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        assertionsOff = true;
    }

    /**
     * Only create calls this private constructor, which stores both references.
     */
    private TreatReorderingModule_ProvideSetTreatReorderingOnBoardingSeenUseCaseFactory(TreatReorderingModule module,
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
     * Called from the component's initialize after the repository provider exists, since the
     * reference is captured here.
     */
    public static Factory<SetTreatReorderingOnBoardingSeenUseCase> create(TreatReorderingModule module,
                                                                          Provider<TreatReorderingRepository> treatReorderingRepositoryProvider) {
        return new TreatReorderingModule_ProvideSetTreatReorderingOnBoardingSeenUseCaseFactory(module, treatReorderingRepositoryProvider);
    }
}
