package com.alnorel.android.screens.play;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.petc.api.PetcRepository;
import com.alnorel.android.petc.api.SuperController;

public final class VideoPlayerModule_ProvidePetcRepositoryFactory implements ag3<PetcRepository> {
	private final d48<SuperController> controllerProvider;

	public VideoPlayerModule_ProvidePetcRepositoryFactory(d48<SuperController> controllerProvider) {
		this.controllerProvider = controllerProvider;
	}

	@Override
	public PetcRepository get() {
		return providePetcRepository(controllerProvider.get());
	}

	public static VideoPlayerModule_ProvidePetcRepositoryFactory create(d48<SuperController> controllerProvider) {
		return new VideoPlayerModule_ProvidePetcRepositoryFactory(controllerProvider);
	}

	/**
	 * The repository is built only from a SuperController. The camera settings repository factory
	 * takes the same controller type through its own provider.
	 */
	public static PetcRepository providePetcRepository(SuperController controller) {
		return gx7.e(
				VideoPlayerModule.instance.providePetcRepository(controller));
	}
}
