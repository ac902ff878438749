/*
 * Supplies a GetDebugMessageUseCase built from a single Gson dependency. The Gson is resolved on
 * each get() and forwarded to the module's provideDebugMessageUseCase, whose name drops the Get
 * prefix.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory implements Factory<GetDebugMessageUseCase> {
	private final Provider<Gson> configProvider;

	public VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory(Provider<Gson> configProvider) {
		this.configProvider = configProvider;
	}

	@Override
	public GetDebugMessageUseCase get() {
		return provideGetDebugMessageUseCase(configProvider.get());
	}

	public static VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory create(Provider<Gson> configProvider) {
		return new VideoPlayerModule_ProvideGetDebugMessageUseCaseFactory(configProvider);
	}

	/**
	 * The result is null-checked, so a module that returns null causes a NullPointerException here
	 * rather than later in the consumer.
	 */
	public static GetDebugMessageUseCase provideGetDebugMessageUseCase(Gson config) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideDebugMessageUseCase(config));
	}
}
