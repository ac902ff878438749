/*
 * Supplies a DeviceVideoProcessor built from an Android Context and a QMediaSaverRepository. get()
 * resolves both providers, the context first, then forwards them to the module's
 * provideDeviceVideoProcessor, which must not return null or checkNotNullFromProvides throws.
 */
package com.alnorel.android.screens.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

public final class VideoPlayerModule_ProvideDeviceVideoProcessorFactory implements Factory<DeviceVideoProcessor> {
	/**
	 * Whatever Context binding the injector holds is used here, because nothing in this class
	 * limits it to an application or activity context.
	 */
	private final Provider<Context> contextProvider;
	private final Provider<QMediaSaverRepository> mediaSaverRepositoryProvider;

	public VideoPlayerModule_ProvideDeviceVideoProcessorFactory(Provider<Context> contextProvider, Provider<QMediaSaverRepository> mediaSaverRepositoryProvider) {
		this.contextProvider = contextProvider;
		this.mediaSaverRepositoryProvider = mediaSaverRepositoryProvider;
	}

	@Override
	public DeviceVideoProcessor get() {
		return provideDeviceVideoProcessor(contextProvider.get(), mediaSaverRepositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideDeviceVideoProcessorFactory create(Provider<Context> contextProvider, Provider<QMediaSaverRepository> mediaSaverRepositoryProvider) {
		return new VideoPlayerModule_ProvideDeviceVideoProcessorFactory(contextProvider, mediaSaverRepositoryProvider);
	}

	/**
	 * This static entry skips providers entirely, so a caller already holding a Context and a
	 * media saver repository can build the processor directly.
	 */
	public static DeviceVideoProcessor provideDeviceVideoProcessor(Context context, QMediaSaverRepository mediaSaverRepository) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideDeviceVideoProcessor(context, mediaSaverRepository));
	}
}
