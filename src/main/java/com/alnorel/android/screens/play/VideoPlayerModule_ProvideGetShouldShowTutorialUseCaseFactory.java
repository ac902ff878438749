/*
 * Provides a GetShouldShowTutorialUseCase backed by Android SharedPreferences: get() resolves the
 * preferences and passes them to the module's provideShouldShowTutorialUseCase.
 */
package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory implements Factory<GetShouldShowTutorialUseCase> {
	/**
	 * Takes the same SharedPreferences type as the SetTutorialShowedUseCase factory, so both
	 * tutorial use cases are fed from that type's binding.
	 */
	private final Provider<SharedPreferences> preferencesProvider;

	public VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory(Provider<SharedPreferences> preferencesProvider) {
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public GetShouldShowTutorialUseCase get() {
		return provideGetShouldShowTutorialUseCase(preferencesProvider.get());
	}

	public static VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory create(Provider<SharedPreferences> preferencesProvider) {
		return new VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory(preferencesProvider);
	}

	/**
	 * Throws NullPointerException when the module returns null, and otherwise returns the module's
	 * result unchanged.
	 */
	public static GetShouldShowTutorialUseCase provideGetShouldShowTutorialUseCase(SharedPreferences preferences) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideShouldShowTutorialUseCase(preferences));
	}
}
