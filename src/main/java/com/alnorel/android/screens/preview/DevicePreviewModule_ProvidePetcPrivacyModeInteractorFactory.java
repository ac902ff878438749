/*
 * Factory for PetcPrivacyModeInteractor that resolves PetcRepositorySync on each get() and passes
 * it to DevicePreviewModule.INSTANCE; a null result becomes a NullPointerException. In the
 * component, the sync repository comes uncached from the application component while this factory
 * is wrapped in DoubleCheck. The repository is therefore requested once, when the interactor is
 * first built.
 */
package com.alnorel.android.screens.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;

public final class DevicePreviewModule_ProvidePetcPrivacyModeInteractorFactory implements Factory<PetcPrivacyModeInteractor> {
    private final Provider<PetcRepositorySync> petcRepositorySync;

    public DevicePreviewModule_ProvidePetcPrivacyModeInteractorFactory(Provider<PetcRepositorySync> petcRepositorySyncProvider) {
        Provider<PetcRepositorySync> petcRepositorySync2 = petcRepositorySyncProvider;
        this.petcRepositorySync = petcRepositorySync2;
    }

    public static DevicePreviewModule_ProvidePetcPrivacyModeInteractorFactory create(Provider<PetcRepositorySync> petcRepositorySyncProvider) {
        return new DevicePreviewModule_ProvidePetcPrivacyModeInteractorFactory(petcRepositorySyncProvider);
    }

    /**
     * Lets callers that already hold a PetcRepositorySync build the interactor without going
     * through a provider.
     */
    public static PetcPrivacyModeInteractor providePetcPrivacyModeInteractor(PetcRepositorySync petcRepositorySync2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.providePetcPrivacyModeInteractor(petcRepositorySync2));
    }

    @Override
    public PetcPrivacyModeInteractor get() {
        return providePetcPrivacyModeInteractor(this.petcRepositorySync.get());
    }
}
