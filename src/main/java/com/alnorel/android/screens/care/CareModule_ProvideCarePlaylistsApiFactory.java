package com.alnorel.android.screens.care;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.screens.care.playlist.data.CarePlaylistsApi;

import retrofit2.Retrofit;

/**
 * Creates CarePlaylistsApi from the shared Retrofit instance through
 * CareModule.instance.createPlaylistsApi.
 */
public final class CareModule_ProvideCarePlaylistsApiFactory implements Factory<CarePlaylistsApi> {
  private final ViewModelProviderHolder<Retrofit> retrofitProvider;

  public CareModule_ProvideCarePlaylistsApiFactory(ViewModelProviderHolder<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static CareModule_ProvideCarePlaylistsApiFactory create(ViewModelProviderHolder<Retrofit> retrofitProvider) {
    return new CareModule_ProvideCarePlaylistsApiFactory(retrofitProvider);
  }

  public static CarePlaylistsApi provideCarePlaylistsApi(Retrofit retrofit) {
    // A null from createPlaylistsApi fails here rather than at the first API call.
    return Preconditions.checkNotNullFromProvides(CareModule.instance.createPlaylistsApi(retrofit));
  }

  @Override
  public CarePlaylistsApi get() {
    return provideCarePlaylistsApi(retrofitProvider.get());
  }
}
