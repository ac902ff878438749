package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

public final class VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory implements ag3<GetShouldShowTutorialUseCase> {
	private final d48<SharedPreferences> preferencesProvider;

	public VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory(d48<SharedPreferences> preferencesProvider) {
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public GetShouldShowTutorialUseCase get() {
		return provideGetShouldShowTutorialUseCase(preferencesProvider.get());
	}

	public static VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory create(d48<SharedPreferences> preferencesProvider) {
		return new VideoPlayerModule_ProvideGetShouldShowTutorialUseCaseFactory(preferencesProvider);
	}

	/**
	 * The module method is provideShouldShowTutorialUseCase. The set-tutorial factory takes the
	 * same SharedPreferences type, and which preferences each one sees depends on the provider
	 * bound.
	 */
	public static GetShouldShowTutorialUseCase provideGetShouldShowTutorialUseCase(SharedPreferences preferences) {
		return gx7.e(
				VideoPlayerModule.instance.provideShouldShowTutorialUseCase(preferences));
	}
}
