/*
 * Builds the processing presenter from the download use case, the device video processor and the
 * care repository through the processing module. get() resolves all three providers on each call,
 * so each call also triggers whatever those providers build. The processing component caches the
 * result with DoubleCheck.
 */
package com.alnorel.android.screens.care.processing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

public final class ProcessCareVideoModule_ProvidePresenterFactory implements Factory<ProcessCareVideoContract.Presenter> {
    /**
     * Field order differs from the constructor's; callers rely on the create order of use case,
     * processor and repository, and the distinct types keep a swap from compiling.
     */
    private final Provider<DeviceVideoProcessor> processorProvider;
    private final Provider<CareRepository> repositoryProvider;
    private final Provider<DownloadFileUseCase> useCaseProvider;

    public ProcessCareVideoModule_ProvidePresenterFactory(Provider<DownloadFileUseCase> useCaseProvider, Provider<DeviceVideoProcessor> processorProvider, Provider<CareRepository> repositoryProvider) {
        this.useCaseProvider = useCaseProvider;
        this.processorProvider = processorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProcessCareVideoModule_ProvidePresenterFactory create(Provider<DownloadFileUseCase> useCaseProvider, Provider<DeviceVideoProcessor> processorProvider, Provider<CareRepository> repositoryProvider) {
        return new ProcessCareVideoModule_ProvidePresenterFactory(useCaseProvider, processorProvider, repositoryProvider);
    }

    /**
     * A null from createPresenter becomes a NullPointerException, so the fragment never receives a
     * null presenter through this path.
     */
    public static ProcessCareVideoContract.Presenter providePresenter(DownloadFileUseCase downloadFileUseCase, DeviceVideoProcessor deviceVideoProcessor, CareRepository careRepository) {
        return Preconditions.checkNotNullFromProvides(ProcessCareVideoModule.INSTANCE.createPresenter(downloadFileUseCase, deviceVideoProcessor, careRepository));
    }

    @Override
    public ProcessCareVideoContract.Presenter get() {
        return providePresenter(useCaseProvider.get(), processorProvider.get(), repositoryProvider.get());
    }
}
