package com.alnorel.android.screens.play;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.repositories.QMediaSaverRepository;
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor;

public final class VideoPlayerModule_ProvideDeviceVideoProcessorFactory implements ag3<DeviceVideoProcessor> {
	private final d48<Context> contextProvider;
	private final d48<QMediaSaverRepository> mediaSaverRepositoryProvider;

	public VideoPlayerModule_ProvideDeviceVideoProcessorFactory(d48<Context> contextProvider, d48<QMediaSaverRepository> mediaSaverRepositoryProvider) {
		this.contextProvider = contextProvider;
		this.mediaSaverRepositoryProvider = mediaSaverRepositoryProvider;
	}

	@Override
	public DeviceVideoProcessor get() {
		// Context is resolved first, then the media saver repository, on every call.
		return provideDeviceVideoProcessor(contextProvider.get(), mediaSaverRepositoryProvider.get());
	}

	public static VideoPlayerModule_ProvideDeviceVideoProcessorFactory create(d48<Context> contextProvider, d48<QMediaSaverRepository> mediaSaverRepositoryProvider) {
		return new VideoPlayerModule_ProvideDeviceVideoProcessorFactory(contextProvider, mediaSaverRepositoryProvider);
	}

	/**
	 * The presenter is also injected with a QMediaSaverRepository directly. Whether it and this
	 * processor share one object depends on the provider bound for it, not on this factory.
	 */
	public static DeviceVideoProcessor provideDeviceVideoProcessor(Context context, QMediaSaverRepository mediaSaverRepository) {
		return gx7.e(
				VideoPlayerModule.instance.provideDeviceVideoProcessor(context, mediaSaverRepository));
	}
}
