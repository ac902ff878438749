package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

public final class VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory implements ag3<SetTutorialShowedUseCase> {
	private final d48<SharedPreferences> preferencesProvider;

	public VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory(d48<SharedPreferences> preferencesProvider) {
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public SetTutorialShowedUseCase get() {
		// Preferences are read from the provider on each get(). The should-show-tutorial factory
		// takes the same SharedPreferences type through its own provider.
		return provideSetTutorialShowedUseCase(preferencesProvider.get());
	}

	public static VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory create(d48<SharedPreferences> preferencesProvider) {
		return new VideoPlayerModule_ProvideSetTutorialShowedUseCaseFactory(preferencesProvider);
	}

	/**
	 * Passes the preferences to the module unchanged. This factory keeps no state of its own.
	 */
	public static SetTutorialShowedUseCase provideSetTutorialShowedUseCase(SharedPreferences preferences) {
		return gx7.e(
				VideoPlayerModule.instance.provideSetTutorialShowedUseCase(preferences));
	}
}
