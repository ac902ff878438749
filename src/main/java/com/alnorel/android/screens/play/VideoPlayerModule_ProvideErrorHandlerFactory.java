/*
 * Builds an ErrorHandler from a Gson instance and a Context by resolving both providers in get()
 * and passing them to provideErrorHandler on the module's INSTANCE. A null from the module becomes
 * a NullPointerException instead of reaching the caller.
 */
package com.alnorel.android.screens.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.screens.ErrorHandler;

public final class VideoPlayerModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
	private final Provider<Gson> configProvider;
	private final Provider<Context> contextProvider;

	public VideoPlayerModule_ProvideErrorHandlerFactory(Provider<Gson> configProvider, Provider<Context> contextProvider) {
		this.configProvider = configProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public ErrorHandler get() {
		// The Gson is resolved before the Context, matching the parameter order of
		// provideErrorHandler.
		return provideErrorHandler(configProvider.get(), contextProvider.get());
	}

	public static VideoPlayerModule_ProvideErrorHandlerFactory create(Provider<Gson> configProvider, Provider<Context> contextProvider) {
		return new VideoPlayerModule_ProvideErrorHandlerFactory(configProvider, contextProvider);
	}

	public static ErrorHandler provideErrorHandler(Gson config, Context context) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideErrorHandler(config, context));
	}
}
