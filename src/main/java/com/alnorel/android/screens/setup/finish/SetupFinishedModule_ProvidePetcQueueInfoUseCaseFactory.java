/*
 * Supplies a PetcQueueInfoUseCase by reading a PetcQueueInfoRepository from its provider and
 * passing it to the static SetupFinishedModule.providePetcQueueInfoUseCase. The factory is built
 * only through create, and each get() fetches the repository again. The type it yields is one of
 * the inputs of SetupFinishedModule_ProvidePresenterFactory.
 */
package com.alnorel.android.screens.setup.finish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import javax.inject.Provider;

public final class SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
    private static final boolean $assertionsOff;
    private final SetupFinishedModule module;
    private final Provider<PetcQueueInfoRepository> petcQueueInfoRepository;

    static {
        $assertionsOff = true;
    }

    private SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory(SetupFinishedModule module, Provider<PetcQueueInfoRepository> petcQueueInfoRepository) {
        if(!$assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if(!$assertionsOff && petcQueueInfoRepository == null) {
                throw new AssertionError();
            } else {
                this.petcQueueInfoRepository = petcQueueInfoRepository;
            }
        }
    }

    @Override
    public PetcQueueInfoUseCase get() {
        // A null use case from the module method makes checkNotNull throw a NullPointerException
        // with this message, so get() never returns null.
        return Preconditions.checkNotNull(SetupFinishedModule.providePetcQueueInfoUseCase(this.petcQueueInfoRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PetcQueueInfoUseCase> create(SetupFinishedModule module, Provider<PetcQueueInfoRepository> petcQueueInfoRepository) {
        return new SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory(module, petcQueueInfoRepository);
    }
}
