/*
 * Dagger factory that builds a PetKindContract.Presenter by calling PetKindModule's static
 * getPresener with a use case and an error handler taken from their providers.
 */
package com.alnorel.android.screens.pets.kind;

import com.alnorel.android.screens.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PetKindModule_GetPresenerFactory implements Factory<PetKindContract.Presenter> {
    private final PetKindModule module;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<PetKindUseCase> useCaseProvider;

    /**
     * Arguments arrive as use case, then error handler. The asserts run only when Java assertions
     * are enabled; otherwise a null provider is stored and fails later at get().
     */
    private PetKindModule_GetPresenerFactory(PetKindModule module, Provider<PetKindUseCase> useCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static Factory<PetKindContract.Presenter> create(PetKindModule module, Provider<PetKindUseCase> useCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new PetKindModule_GetPresenerFactory(module, useCaseProvider, errorHandlerProvider);
    }

    @Override
    public final PetKindContract.Presenter get() {
        // Both providers are asked again on every get(), and a null result from getPresener
        // becomes a NullPointerException with this message.
        return (PetKindContract.Presenter) Preconditions.checkNotNull(PetKindModule.getPresener(this.useCaseProvider.get(), this.errorHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
