/*
 * Dagger factory that connects the data-layer CarePlaylistsApi to the domain-layer
 * CarePlaylistsRepository, so the repository takes its API from the graph instead of building one.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.care.playlist.data.CarePlaylistsApi;
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository;

/**
 * Supplies CarePlaylistsRepository backed by CarePlaylistsApi through CareModule.INSTANCE.
 */
public final class CareModule_ProvideCarePlaylistsRepositoryFactory implements Factory<CarePlaylistsRepository> {
  private final Provider<CarePlaylistsApi> apiProvider;

  public CareModule_ProvideCarePlaylistsRepositoryFactory(Provider<CarePlaylistsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static CareModule_ProvideCarePlaylistsRepositoryFactory create(Provider<CarePlaylistsApi> apiProvider) {
    return new CareModule_ProvideCarePlaylistsRepositoryFactory(apiProvider);
  }

  public static CarePlaylistsRepository provideCarePlaylistsRepository(CarePlaylistsApi api) {
    // A null repository from the module throws here rather than being passed to callers.
    return Preconditions.checkNotNullFromProvides(CareModule.INSTANCE.providePlaylistsRepository(api));
  }

  @Override
  public CarePlaylistsRepository get() {
    // Chained with the API factory: this get() calls apiProvider.get(), which may in turn build
    // the API from Retrofit.
    return provideCarePlaylistsRepository(apiProvider.get());
  }
}
