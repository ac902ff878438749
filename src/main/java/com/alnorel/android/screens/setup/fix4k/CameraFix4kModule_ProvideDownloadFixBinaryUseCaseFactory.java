/*
 * Factory for DownloadFixBinaryUseCase: each get reads a Context and a DownloadBinaryRepository
 * and hands them to the static module method, which rejects nulls, checking Context first.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.DownloadBinaryRepository;

import javax.inject.Provider;

public final class CameraFix4kModule_ProvideDownloadFixBinaryUseCaseFactory implements Factory<DownloadFixBinaryUseCase> {
  private final CameraFix4kModule module;
  private final Provider<Context> contextProvider;
  private final Provider<DownloadBinaryRepository> repositoryProvider;

  private CameraFix4kModule_ProvideDownloadFixBinaryUseCaseFactory(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<DownloadBinaryRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final DownloadFixBinaryUseCase get() {
    // Both providers are called before any validation, so the repository provider is still invoked
    // even when the Context turns out to be null.
    return Preconditions.checkNotNull(
        CameraFix4kModule.provideDownloadFixBinaryUseCase(contextProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadFixBinaryUseCase> create(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<DownloadBinaryRepository> repositoryProvider) {
    // create is the only way to build this factory, since the constructor is private; its asserts
    // check the providers only when assertions are enabled.
    return new CameraFix4kModule_ProvideDownloadFixBinaryUseCaseFactory(
        module, contextProvider, repositoryProvider);
  }
}
