package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.SuperController;

public final class VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory implements ag3<CameraPetcSettingsRepository> {
	private final d48<String> scopeProvider;
	private final d48<SuperController> controllerProvider;
	private final d48<SequenceGenerator> generatorProvider;

	/**
	 * Providers are stored without checks. A null provider fails with NullPointerException only
	 * when get() first runs, not here.
	 */
	public VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory(d48<String> scopeProvider, d48<SuperController> controllerProvider, d48<SequenceGenerator> generatorProvider) {
		this.scopeProvider = scopeProvider;
		this.controllerProvider = controllerProvider;
		this.generatorProvider = generatorProvider;
	}

	@Override
	public CameraPetcSettingsRepository get() {
		// Java evaluates arguments left to right, so the providers are asked in the order scope,
		// controller, generator on every call.
		return provideCameraPetcSettingsRepository(scopeProvider.get(), controllerProvider.get(), generatorProvider.get());
	}

	public static VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory create(d48<String> scopeProvider, d48<SuperController> controllerProvider, d48<SequenceGenerator> generatorProvider) {
		return new VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory(scopeProvider, controllerProvider, generatorProvider);
	}

	/**
	 * The scope is the only String argument. Keep the parameter order in step with the module
	 * method when editing.
	 */
	public static CameraPetcSettingsRepository provideCameraPetcSettingsRepository(String scope, SuperController controller, SequenceGenerator generator) {
		return gx7.e(
				VideoPlayerModule.instance.provideCameraPetcSettingsRepository(scope, controller, generator));
	}
}
