/*
 * Factory for PetcQueueInfoUseCase that resolves a QueueInfoRepository and a Poller on each get()
 * and hands both to DevicePreviewModule.INSTANCE. It caches nothing itself. In the component, both
 * this factory and its Poller input are wrapped in DoubleCheck, so the use case is built once and
 * receives the component's single Poller.
 */
package com.alnorel.android.screens.preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

public final class DevicePreviewModule_GetPetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
    private final Provider<QueueInfoRepository> queueInfoRepository;
    private final Provider<Poller> poller;

    public DevicePreviewModule_GetPetcQueueInfoUseCaseFactory(Provider<QueueInfoRepository> queueInfoRepositoryProvider, Provider<Poller> pollerProvider) {
        Provider<QueueInfoRepository> queueInfoRepository2 = queueInfoRepositoryProvider;
        Provider<Poller> poller2 = pollerProvider;
        this.queueInfoRepository = queueInfoRepository2;
        this.poller = poller2;
    }

    public static DevicePreviewModule_GetPetcQueueInfoUseCaseFactory create(Provider<QueueInfoRepository> queueInfoRepositoryProvider, Provider<Poller> pollerProvider) {
        return new DevicePreviewModule_GetPetcQueueInfoUseCaseFactory(queueInfoRepositoryProvider, pollerProvider);
    }

    /**
     * Works with already-resolved inputs; a null from the module fails with a NullPointerException
     * instead of being returned.
     */
    public static PetcQueueInfoUseCase providePetcQueueInfoUseCase(QueueInfoRepository queueInfoRepository2, Poller poller2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.providePetcQueueInfoUseCase(queueInfoRepository2, poller2));
    }

    @Override
    public PetcQueueInfoUseCase get() {
        // The repository is resolved before the poller, matching the parameter order of the module
        // method.
        return providePetcQueueInfoUseCase(this.queueInfoRepository.get(), this.poller.get());
    }
}
