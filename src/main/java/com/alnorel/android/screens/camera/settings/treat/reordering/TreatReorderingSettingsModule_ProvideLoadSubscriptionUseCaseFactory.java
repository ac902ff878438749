/*
 * Builds the load-subscription use case on demand. create stores a repository provider, and get()
 * asks it for a repository, passes that to the module's static method and refuses a null result.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import com.alnorel.android.repositories.TreatReorderingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TreatReorderingSettingsModule_ProvideLoadSubscriptionUseCaseFactory implements Factory<LoadTreatReorderingSubscriptionUseCase> {
    private final TreatReorderingSettingsModule module;
    private final Provider<TreatReorderingRepository> repositoryProvider;

    private TreatReorderingSettingsModule_ProvideLoadSubscriptionUseCaseFactory(TreatReorderingSettingsModule module, Provider<TreatReorderingRepository> repositoryProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider shows up
        // later, in get().
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<LoadTreatReorderingSubscriptionUseCase> create(TreatReorderingSettingsModule module, Provider<TreatReorderingRepository> repositoryProvider) {
        return new TreatReorderingSettingsModule_ProvideLoadSubscriptionUseCaseFactory(module, repositoryProvider);
    }

    @Override
    public final LoadTreatReorderingSubscriptionUseCase get() {
        // The component wraps this factory in DoubleCheck, so this body runs once per component
        // and asks the repository provider only once from here.
        return Preconditions.checkNotNull(
                TreatReorderingSettingsModule.provideLoadSubscriptionUseCase(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
