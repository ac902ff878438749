package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class VideoPlayerModule_ProvideCubeRepositoryFactory implements ag3<CubeRepository> {
	private final d48<PrivateApi> apiProvider;
	private final d48<SharedPreferences> preferencesProvider;
	private final d48<ye4> configProvider;

	public VideoPlayerModule_ProvideCubeRepositoryFactory(d48<PrivateApi> apiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> configProvider) {
		this.apiProvider = apiProvider;
		this.preferencesProvider = preferencesProvider;
		this.configProvider = configProvider;
	}

	@Override
	public CubeRepository get() {
		// Reads the API, preferences and config providers in that order at each call. Nothing is
		// cached here, so how often they are built belongs to the providers.
		return provideCubeRepository(apiProvider.get(), preferencesProvider.get(), configProvider.get());
	}

	public static VideoPlayerModule_ProvideCubeRepositoryFactory create(d48<PrivateApi> apiProvider, d48<SharedPreferences> preferencesProvider, d48<ye4> configProvider) {
		return new VideoPlayerModule_ProvideCubeRepositoryFactory(apiProvider, preferencesProvider, configProvider);
	}

	/**
	 * The same CubeRepository type also feeds the throw-treat and calibration factories, through
	 * their own providers.
	 */
	public static CubeRepository provideCubeRepository(PrivateApi privateApi, SharedPreferences preferences, ye4 config) {
		return gx7.e(
				VideoPlayerModule.instance.provideCubeRepository(privateApi, preferences, config));
	}
}
