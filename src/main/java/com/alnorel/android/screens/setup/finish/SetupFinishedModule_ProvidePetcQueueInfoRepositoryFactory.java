/*
 * Supplies a PetcQueueInfoRepository by reading a SuperController from its provider and passing it
 * to the static SetupFinishedModule.providePetcQueueInfoRepository. The factory is built only
 * through create, and every get() repeats both steps. The type it yields is the input type of
 * SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory.
 */
package com.alnorel.android.screens.setup.finish;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository;

import javax.inject.Provider;

public final class SetupFinishedModule_ProvidePetcQueueInfoRepositoryFactory implements Factory<PetcQueueInfoRepository> {
    private static final boolean $assertionsOff;
    private final SetupFinishedModule module;
    private final Provider<SuperController> superController;

    static {
        $assertionsOff = true;
    }

    private SetupFinishedModule_ProvidePetcQueueInfoRepositoryFactory(SetupFinishedModule module, Provider<SuperController> superController) {
        if(!$assertionsOff && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
            if(!$assertionsOff && superController == null) {
                throw new AssertionError();
            } else {
                this.superController = superController;
            }
        }
    }

    @Override
    public PetcQueueInfoRepository get() {
        // checkNotNull turns a null repository from the module method into a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(SetupFinishedModule.providePetcQueueInfoRepository(this.superController.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PetcQueueInfoRepository> create(SetupFinishedModule module, Provider<SuperController> superController) {
        return new SetupFinishedModule_ProvidePetcQueueInfoRepositoryFactory(module, superController);
    }
}
