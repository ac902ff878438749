package com.alnorel.android.screens.preview;

import com.symetec.Factory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Preconditions;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;

/**
 * Builds PetcQueueInfoUseCase from a queue-info repository and a Poller. In the component the
 * Poller provider is memoized, so repeated get() calls share one poller.
 */
public final class DevicePreviewModule_GetPetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
    private final ViewModelProviderProvider<QueueInfoRepository> queueInfoRepository;
    private final ViewModelProviderProvider<Poller> poller;

    public DevicePreviewModule_GetPetcQueueInfoUseCaseFactory(ViewModelProviderProvider<QueueInfoRepository> queueInfoRepositoryProvider, ViewModelProviderProvider<Poller> pollerProvider) {
        ViewModelProviderProvider<QueueInfoRepository> queueInfoRepository2 = queueInfoRepositoryProvider;
        ViewModelProviderProvider<Poller> poller2 = pollerProvider;
        this.queueInfoRepository = queueInfoRepository2;
        this.poller = poller2;
    }

    public static DevicePreviewModule_GetPetcQueueInfoUseCaseFactory create(ViewModelProviderProvider<QueueInfoRepository> queueInfoRepositoryProvider, ViewModelProviderProvider<Poller> pollerProvider) {
        return new DevicePreviewModule_GetPetcQueueInfoUseCaseFactory(queueInfoRepositoryProvider, pollerProvider);
    }

    /**
     * Static path for callers that already hold both instances. A null from the module is
     * rejected.
     */
    public static PetcQueueInfoUseCase providePetcQueueInfoUseCase(QueueInfoRepository queueInfoRepository2, Poller poller2) {
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.providePetcQueueInfoUseCase(queueInfoRepository2, poller2));
    }

    @Override
    public PetcQueueInfoUseCase get() {
        return providePetcQueueInfoUseCase(this.queueInfoRepository.get(), this.poller.get());
    }
}
