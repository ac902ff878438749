/*
 * Supplies a QMediaSaverRepository to Dagger. get() takes a Context from the injected provider and
 * hands it to VideoPlayerModule's provider method through the static helper, which rejects a null
 * result.
 */
package com.alnorel.android.screens.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.QMediaSaverRepository;

public final class VideoPlayerModule_ProvideMediaSaverRepositoryFactory implements Factory<QMediaSaverRepository> {
	private final Provider<Context> contextProvider;

	public VideoPlayerModule_ProvideMediaSaverRepositoryFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public QMediaSaverRepository get() {
		return provideQMediaSaverRepository(contextProvider.get());
	}

	public static VideoPlayerModule_ProvideMediaSaverRepositoryFactory create(Provider<Context> contextProvider) {
		return new VideoPlayerModule_ProvideMediaSaverRepositoryFactory(contextProvider);
	}

	public static QMediaSaverRepository provideQMediaSaverRepository(Context context) {
		// checkNotNullFromProvides throws a NullPointerException if the module returns null, so
		// get() never yields null.
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideQMediaSaverRepository(context));
	}
}
