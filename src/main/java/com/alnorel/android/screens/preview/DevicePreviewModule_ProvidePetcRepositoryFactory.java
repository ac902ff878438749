/*
 * Factory for PetcRepository that resolves a SuperController from its provider on each get() and
 * builds the repository through DevicePreviewModule.INSTANCE. Every get() calls the module anew,
 * and a null return fails with a NullPointerException.
 */
package com.alnorel.android.screens.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.PetcRepository;
import com.alnorel.android.petc.api.SuperController;

public final class DevicePreviewModule_ProvidePetcRepositoryFactory implements Factory<PetcRepository> {
    private Provider<SuperController> superController;

    public DevicePreviewModule_ProvidePetcRepositoryFactory(
            Provider<SuperController> superController) {
        this.superController = superController;
    }

    /**
     * Stores the provider unresolved, so the SuperController is not requested until the first
     * get().
     */
    public static DevicePreviewModule_ProvidePetcRepositoryFactory create(
            Provider<SuperController> superController) {
        return new DevicePreviewModule_ProvidePetcRepositoryFactory(superController);
    }

    public static PetcRepository providePetcRepository(SuperController superController2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.providePetcRepository(superController2));
    }

    @Override
    public PetcRepository get() {
        return providePetcRepository(this.superController.get());
    }
}
