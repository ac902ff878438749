/*
 * Provides a SetTutorialShowedUseCase from Android SharedPreferences: get() resolves the
 * preferences, and the module's provideSetTutorialShowedUseCase builds the use case.
 */
package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory implements Factory<SetTutorialShowedUseCase> {
	private final Provider<SharedPreferences> preferencesProvider;

	public VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory(Provider<SharedPreferences> preferencesProvider) {
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public SetTutorialShowedUseCase get() {
		// The preferences are resolved on every call, and this factory stores neither them nor the
		// use case it returns.
		return provideSetTutorialShowedUseCase(preferencesProvider.get());
	}

	public static VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory create(Provider<SharedPreferences> preferencesProvider) {
		return new VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory(preferencesProvider);
	}

	public static SetTutorialShowedUseCase provideSetTutorialShowedUseCase(SharedPreferences preferences) {
		// A null from the module raises NullPointerException here instead of being returned.
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideSetTutorialShowedUseCase(preferences));
	}
}
