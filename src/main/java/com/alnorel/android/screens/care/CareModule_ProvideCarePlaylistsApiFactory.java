/*
 * Dagger factory that turns the Retrofit instance supplied by the graph into the playlists API
 * client, and throws if the module returns null.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.care.playlist.data.CarePlaylistsApi;

import retrofit2.Retrofit;

/**
 * Creates CarePlaylistsApi from the shared Retrofit instance through
 * CareModule.INSTANCE.createPlaylistsApi.
 */
public final class CareModule_ProvideCarePlaylistsApiFactory implements Factory<CarePlaylistsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CareModule_ProvideCarePlaylistsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static CareModule_ProvideCarePlaylistsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new CareModule_ProvideCarePlaylistsApiFactory(retrofitProvider);
  }

  public static CarePlaylistsApi provideCarePlaylistsApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(CareModule.INSTANCE.createPlaylistsApi(retrofit));
  }

  @Override
  public CarePlaylistsApi get() {
    // Retrofit is fetched and the module method runs again on every get(), so whether the API
    // object is reused depends on how this factory is wrapped.
    return provideCarePlaylistsApi(retrofitProvider.get());
  }
}
