package com.alnorel.android.screens.play;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.screens.ErrorHandler;

public final class VideoPlayerModule_ProvideErrorHandlerFactory implements ag3<ErrorHandler> {
	private final d48<ye4> configProvider;
	private final d48<Context> contextProvider;

	public VideoPlayerModule_ProvideErrorHandlerFactory(d48<ye4> configProvider, d48<Context> contextProvider) {
		this.configProvider = configProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public ErrorHandler get() {
		return provideErrorHandler(configProvider.get(), contextProvider.get());
	}

	public static VideoPlayerModule_ProvideErrorHandlerFactory create(d48<ye4> configProvider, d48<Context> contextProvider) {
		return new VideoPlayerModule_ProvideErrorHandlerFactory(configProvider, contextProvider);
	}

	/**
	 * Context comes second here, after config, unlike the device video processor factory. Keep the
	 * order in step with the module method.
	 */
	public static ErrorHandler provideErrorHandler(ye4 config, Context context) {
		return gx7.e(
				VideoPlayerModule.instance.provideErrorHandler(config, context));
	}
}
