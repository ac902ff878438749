/*
 * Produces the sharing presenter for injection. get takes a DownloadFileUseCase from its provider
 * and passes it to the static ShareVideoModule.providePresenter. Instances come only from create,
 * which keeps the module and the provider.
 */
package com.alnorel.android.screens.care;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareVideoModule_ProvidePresenterFactory implements Factory<ShareVideoContract.Presenter> {
  private static final boolean $assertionsOff;

  private final ShareVideoModule module;
  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  static {
    $assertionsOff = true;
  }

  private ShareVideoModule_ProvidePresenterFactory(
      ShareVideoModule module, Provider<DownloadFileUseCase> downloadFileUseCaseProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && downloadFileUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
  }

  @Override
  public ShareVideoContract.Presenter get() {
    // A null presenter would throw NullPointerException with this message instead of being
    // returned. The providePresenter shown here always builds a new presenter.
    return Preconditions.checkNotNull(
        ShareVideoModule.providePresenter(downloadFileUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareVideoContract.Presenter> create(
      ShareVideoModule module, Provider<DownloadFileUseCase> downloadFileUseCaseProvider) {
    return new ShareVideoModule_ProvidePresenterFactory(module, downloadFileUseCaseProvider);
  }
}
