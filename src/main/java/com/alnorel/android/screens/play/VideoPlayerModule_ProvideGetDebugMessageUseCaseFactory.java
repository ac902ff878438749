package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;

public final class VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory implements ag3<GetDebugMessageUseCase> {
	private final d48<ye4> configProvider;

	public VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory(d48<ye4> configProvider) {
		this.configProvider = configProvider;
	}

	@Override
	public GetDebugMessageUseCase get() {
		return provideGetDebugMessageUseCase(configProvider.get());
	}

	public static VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory create(d48<ye4> configProvider) {
		return new VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory(configProvider);
	}

	public static GetDebugMessageUseCase provideGetDebugMessageUseCase(ye4 config) {
		// The module method is provideDebugMessageUseCase, without Get. Renaming either side needs
		// the other changed too.
		return gx7.e(
				VideoPlayerModule.instance.provideDebugMessageUseCase(config));
	}
}
