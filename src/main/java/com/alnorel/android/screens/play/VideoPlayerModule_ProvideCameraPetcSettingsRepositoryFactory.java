/*
 * Produces a CameraPetcSettingsRepository from three inputs: a String scope, a SuperController and
 * a SequenceGenerator. get() resolves each provider and passes the values, in that order, to the
 * module's provideCameraPetcSettingsRepository. The null check turns a null return into a
 * NullPointerException.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.SuperController;

public final class VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory implements Factory<CameraPetcSettingsRepository> {
	private final Provider<String> scopeProvider;
	private final Provider<SuperController> controllerProvider;
	private final Provider<SequenceGenerator> generatorProvider;

	public VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory(Provider<String> scopeProvider, Provider<SuperController> controllerProvider, Provider<SequenceGenerator> generatorProvider) {
		this.scopeProvider = scopeProvider;
		this.controllerProvider = controllerProvider;
		this.generatorProvider = generatorProvider;
	}

	@Override
	public CameraPetcSettingsRepository get() {
		// Java evaluates arguments left to right, so the scope is resolved before the controller
		// and the generator, and a provider that throws stops the call before the module is
		// reached.
		return provideCameraPetcSettingsRepository(scopeProvider.get(), controllerProvider.get(), generatorProvider.get());
	}

	public static VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory create(Provider<String> scopeProvider, Provider<SuperController> controllerProvider, Provider<SequenceGenerator> generatorProvider) {
		return new VideoPlayerModule_ProvideCameraPetcSettingsRepositoryFactory(scopeProvider, controllerProvider, generatorProvider);
	}

	/**
	 * Public and static, so it can be called with ready values instead of providers, and the null
	 * check still applies to that path.
	 */
	public static CameraPetcSettingsRepository provideCameraPetcSettingsRepository(String scope, SuperController controller, SequenceGenerator generator) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideCameraPetcSettingsRepository(scope, controller, generator));
	}
}
