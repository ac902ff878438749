/*
 * Builds a DeviceVideoProcessor from a Context and a media saver repository through the processing
 * module. get() pulls both providers on each call and returns a new processor. The processing
 * component wraps this factory in DoubleCheck to keep one processor per graph.
 */
package com.alnorel.android.screens.care.processing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

public final class ProcessCareVideoModule_ProvideDeviceVideoProcessorFactory implements Factory<DeviceVideoProcessor> {
    private final Provider<Context> contextProvider;
    private final Provider<QMediaSaverRepository> repositoryProvider;

    public ProcessCareVideoModule_ProvideDeviceVideoProcessorFactory(Provider<Context> contextProvider, Provider<QMediaSaverRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ProcessCareVideoModule_ProvideDeviceVideoProcessorFactory create(Provider<Context> contextProvider, Provider<QMediaSaverRepository> repositoryProvider) {
        return new ProcessCareVideoModule_ProvideDeviceVideoProcessorFactory(contextProvider, repositoryProvider);
    }

    /**
     * A null from createDeviceVideoProcessor throws NullPointerException here instead of failing
     * later inside the presenter.
     */
    public static DeviceVideoProcessor provideDeviceVideoProcessor(Context context, QMediaSaverRepository qMediaSaverRepository) {
        return Preconditions.checkNotNullFromProvides(ProcessCareVideoModule.INSTANCE.createDeviceVideoProcessor(context, qMediaSaverRepository));
    }

    @Override
    public DeviceVideoProcessor get() {
        return provideDeviceVideoProcessor(contextProvider.get(), repositoryProvider.get());
    }
}
