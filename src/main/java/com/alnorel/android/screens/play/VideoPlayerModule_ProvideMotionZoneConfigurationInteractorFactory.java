package com.alnorel.android.screens.play;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.play.fragments.motionzone.MotionZoneConfigurationInteractor;
import com.alnorel.android.repositories.CareRepository;

public final class VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory implements ag3<MotionZoneConfigurationInteractor> {
	private final d48<CareRepository> careRepositoryProvider;
	private final d48<DataStore<Preferences>> dataStoreProvider;

	public VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory(d48<CareRepository> careRepositoryProvider, d48<DataStore<Preferences>> dataStoreProvider) {
		this.careRepositoryProvider = careRepositoryProvider;
		this.dataStoreProvider = dataStoreProvider;
	}

	@Override
	public MotionZoneConfigurationInteractor get() {
		// Care repository is resolved before the data store, on every call.
		return provideMotionZoneConfigurationInteractor(careRepositoryProvider.get(), dataStoreProvider.get());
	}

	public static VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory create(d48<CareRepository> careRepositoryProvider, d48<DataStore<Preferences>> dataStoreProvider) {
		return new VideoPlayerModule_ProvideMotionZoneConfigurationInteractorFactory(careRepositoryProvider, dataStoreProvider);
	}

	/**
	 * The interactor gets an androidx DataStore of Preferences, a different store type from the
	 * SharedPreferences given to the tutorial use cases. Both arguments go to the module in this
	 * order.
	 */
	public static MotionZoneConfigurationInteractor provideMotionZoneConfigurationInteractor(CareRepository careRepository, DataStore<Preferences> dataStore) {
		return gx7.e(
				VideoPlayerModule.instance.provideMotionZoneConfigurationInteractor(careRepository, dataStore));
	}
}
