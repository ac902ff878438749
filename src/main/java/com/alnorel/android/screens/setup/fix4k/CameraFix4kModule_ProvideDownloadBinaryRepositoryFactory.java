/*
 * Builds a DownloadBinaryRepository on each get by passing the RawApi from its provider to the
 * static CameraFix4kModule.provideDownloadBinaryRepository.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.RawApi;
import com.alnorel.android.repositories.DownloadBinaryRepository;

import javax.inject.Provider;

public final class CameraFix4kModule_ProvideDownloadBinaryRepositoryFactory implements Factory<DownloadBinaryRepository> {
  private final CameraFix4kModule module;
  /**
   * Read once per get call; nothing here caches it.
   */
  private final Provider<RawApi> apiProvider;

  private CameraFix4kModule_ProvideDownloadBinaryRepositoryFactory(
      CameraFix4kModule module,
      Provider<RawApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public final DownloadBinaryRepository get() {
    // A null RawApi fails with IllegalArgumentException in the module method; checkNotNull then
    // guards the returned repository with NullPointerException.
    return Preconditions.checkNotNull(
        CameraFix4kModule.provideDownloadBinaryRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadBinaryRepository> create(
      CameraFix4kModule module,
      Provider<RawApi> apiProvider) {
    return new CameraFix4kModule_ProvideDownloadBinaryRepositoryFactory(module, apiProvider);
  }
}
