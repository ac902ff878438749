/*
 * Supplies a DownloadFileRepository by passing the API from downloadApiProvider to the static
 * DownloadModule.provideRepository. Each get() asks downloadApiProvider afresh and builds a new
 * repository, and checkNotNull throws NullPointerException if the builder returns null.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.DownloadApi;
import com.alnorel.android.repositories.DownloadFileRepository;

import javax.inject.Provider;

public final class DownloadModule_ProvideRepositoryFactory implements Factory<DownloadFileRepository> {
  private final DownloadModule module;

  private final Provider<DownloadApi> downloadApiProvider;

  private DownloadModule_ProvideRepositoryFactory(
      DownloadModule module, Provider<DownloadApi> downloadApiProvider) {  
    assert module != null;
    this.module = module;
    assert downloadApiProvider != null;
    this.downloadApiProvider = downloadApiProvider;
  }

  @Override
  public DownloadFileRepository get() {  
    return Preconditions.checkNotNull(
        DownloadModule.provideRepository(downloadApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way to obtain this factory; nothing is created until get().
   */
  public static Factory<DownloadFileRepository> create(
      DownloadModule module, Provider<DownloadApi> downloadApiProvider) {  
    return new DownloadModule_ProvideRepositoryFactory(module, downloadApiProvider);
  }
}
