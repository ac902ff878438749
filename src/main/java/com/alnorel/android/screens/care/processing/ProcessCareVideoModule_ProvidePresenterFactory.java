package com.alnorel.android.screens.care.processing;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.d48;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

/**
 * Builds a new presenter on every get() from the three resolved dependencies. Sharing one
 * presenter requires a caching wrapper around this factory.
 */
public final class ProcessCareVideoModule_ProvidePresenterFactory implements Factory<ProcessCareVideoContract.Presenter> {
    private final d48<DeviceVideoProcessor> processorProvider;
    private final d48<CareRepository> repositoryProvider;
    private final d48<DownloadFileUseCase> useCaseProvider;

    /**
     * The argument order is use case, processor, repository, and it must match create() and
     * providePresenter().
     */
    public ProcessCareVideoModule_ProvidePresenterFactory(d48<DownloadFileUseCase> useCaseProvider, d48<DeviceVideoProcessor> processorProvider, d48<CareRepository> repositoryProvider) {
        this.useCaseProvider = useCaseProvider;
        this.processorProvider = processorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProcessCareVideoModule_ProvidePresenterFactory create(d48<DownloadFileUseCase> useCaseProvider, d48<DeviceVideoProcessor> processorProvider, d48<CareRepository> repositoryProvider) {
        return new ProcessCareVideoModule_ProvidePresenterFactory(useCaseProvider, processorProvider, repositoryProvider);
    }

    /**
     * The module's result is checked, so a null presenter surfaces here as a NullPointerException.
     */
    public static ProcessCareVideoContract.Presenter providePresenter(DownloadFileUseCase downloadFileUseCase, DeviceVideoProcessor deviceVideoProcessor, CareRepository careRepository) {
        return Preconditions.checkNotNullFromProvides(ProcessCareVideoModule.INSTANCE.createPresenter(downloadFileUseCase, deviceVideoProcessor, careRepository));
    }

    @Override
    public ProcessCareVideoContract.Presenter get() {
        return providePresenter(useCaseProvider.get(), processorProvider.get(), repositoryProvider.get());
    }
}
