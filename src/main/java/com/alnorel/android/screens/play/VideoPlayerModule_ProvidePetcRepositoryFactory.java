/*
 * Provides a PetcRepository built around a SuperController. PetcRepository is the type that the
 * bites info and bites queue info factories take as input. get() resolves the controller, and the
 * module's providePetcRepository constructs the null-checked result.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.PetcRepository;
import com.alnorel.android.petc.api.SuperController;

public final class VideoPlayerModule_ProvidePetcRepositoryFactory implements Factory<PetcRepository> {
	private final Provider<SuperController> controllerProvider;

	public VideoPlayerModule_ProvidePetcRepositoryFactory(Provider<SuperController> controllerProvider) {
		this.controllerProvider = controllerProvider;
	}

	@Override
	public PetcRepository get() {
		// Every get() looks up the controller again and calls the module again, because nothing is
		// stored here.
		return providePetcRepository(controllerProvider.get());
	}

	public static VideoPlayerModule_ProvidePetcRepositoryFactory create(Provider<SuperController> controllerProvider) {
		return new VideoPlayerModule_ProvidePetcRepositoryFactory(controllerProvider);
	}

	public static PetcRepository providePetcRepository(SuperController controller) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.providePetcRepository(controller));
	}
}
