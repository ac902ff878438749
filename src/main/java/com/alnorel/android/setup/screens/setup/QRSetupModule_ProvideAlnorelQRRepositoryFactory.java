package com.alnorel.android.setup.screens.setup;

import com.symetec.Preconditions;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.network.PrivateApi;

public final class QRSetupModule_ProvideAlnorelQRRepositoryFactory implements ProviderFactory<AlnorelRepository> {
  private final QRSetupModule module;

  private final ViewModelProviderHolder<PrivateApi> privateApiProvider;

  public QRSetupModule_ProvideAlnorelQRRepositoryFactory(QRSetupModule module,
      ViewModelProviderHolder<PrivateApi> privateApiProvider) {
    this.module = module;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public AlnorelRepository get() {
    // privateApiProvider.get() runs on every call. Only the first PrivateApi reaches the
    // repository, because the module caches it.
    return provideAlnorelQRRepository(module, privateApiProvider.get());
  }

  public static QRSetupModule_ProvideAlnorelQRRepositoryFactory create(QRSetupModule module,
      ViewModelProviderHolder<PrivateApi> privateApiProvider) {
    return new QRSetupModule_ProvideAlnorelQRRepositoryFactory(module, privateApiProvider);
  }

  public static AlnorelRepository provideAlnorelQRRepository(QRSetupModule instance,
      PrivateApi privateApi) {
    // The static path goes through the same module cache. Calling it directly still returns the
    // repository that was created first.
    return Preconditions.e(instance.alnorelRepository(privateApi));
  }
}
