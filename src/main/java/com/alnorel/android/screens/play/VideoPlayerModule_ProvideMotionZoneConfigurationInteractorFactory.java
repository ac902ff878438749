/*
 * Creates a MotionZoneConfigurationInteractor from a CareRepository and an AndroidX DataStore of
 * Preferences. get() resolves the repository, then the data store, and forwards both to the
 * module's provideMotionZoneConfigurationInteractor, where checkNotNullFromProvides turns a null
 * result into a NullPointerException. The interactor type it yields is one of the presenter
 * factory's inputs.
 */
package com.alnorel.android.screens.play;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.play.fragments.motionzone.MotionZoneConfigurationInteractor;
import com.alnorel.android.repositories.CareRepository;

public final class VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory implements Factory<MotionZoneConfigurationInteractor> {
	private final Provider<CareRepository> careRepositoryProvider;
	/**
	 * Keyed by the full type DataStore<Preferences>, so a DataStore of any other type is a
	 * separate binding and cannot be used here.
	 */
	private final Provider<DataStore<Preferences>> dataStoreProvider;

	public VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory(Provider<CareRepository> careRepositoryProvider, Provider<DataStore<Preferences>> dataStoreProvider) {
		this.careRepositoryProvider = careRepositoryProvider;
		this.dataStoreProvider = dataStoreProvider;
	}

	@Override
	public MotionZoneConfigurationInteractor get() {
		return provideMotionZoneConfigurationInteractor(careRepositoryProvider.get(), dataStoreProvider.get());
	}

	public static VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory create(Provider<CareRepository> careRepositoryProvider, Provider<DataStore<Preferences>> dataStoreProvider) {
		return new VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory(careRepositoryProvider, dataStoreProvider);
	}

	/**
	 * Static, so a caller holding both values can build the interactor without going through
	 * providers.
	 */
	public static MotionZoneConfigurationInteractor provideMotionZoneConfigurationInteractor(CareRepository careRepository, DataStore<Preferences> dataStore) {
		return Preconditions.checkNotNullFromProvides(
				VideoPlayerModule.INSTANCE.provideMotionZoneConfigurationInteractor(careRepository, dataStore));
	}
}
