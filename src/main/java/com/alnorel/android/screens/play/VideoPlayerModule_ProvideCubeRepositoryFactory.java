/*
 * Creates a CubeRepository from a PrivateApi, Android SharedPreferences and a Gson instance, each
 * resolved through its provider when get() runs. The module's provideCubeRepository does the
 * construction, while this class only gathers the arguments and rejects a null result with
 * NullPointerException.
 */
package com.alnorel.android.screens.play;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;

public final class VideoPlayerModule_ProvideCubeRepositoryFactory implements Factory<CubeRepository> {
	private final Provider<PrivateApi> apiProvider;
	private final Provider<SharedPreferences> preferencesProvider;
	private final Provider<Gson> configProvider;

	public VideoPlayerModule_ProvideCubeRepositoryFactory(Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> configProvider) {
		this.apiProvider = apiProvider;
		this.preferencesProvider = preferencesProvider;
		this.configProvider = configProvider;
	}

	@Override
	public CubeRepository get() {
		// No instance is kept, so each get() builds through the module again with freshly resolved
		// arguments, and sharing one repository would need caching outside this class.
		return provideCubeRepository(apiProvider.get(), preferencesProvider.get(), configProvider.get());
	}

	public static VideoPlayerModule_ProvideCubeRepositoryFactory create(Provider<PrivateApi> apiProvider, Provider<SharedPreferences> preferencesProvider, Provider<Gson> configProvider) {
		return new VideoPlayerModule_ProvideCubeRepositoryFactory(apiProvider, preferencesProvider, configProvider);
	}

	public static CubeRepository provideCubeRepository(PrivateApi privateApi, SharedPreferences preferences, Gson config) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideCubeRepository(privateApi, preferences, config));
	}
}
