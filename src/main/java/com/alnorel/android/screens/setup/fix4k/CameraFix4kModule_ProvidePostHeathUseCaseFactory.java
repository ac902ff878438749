/*
 * Factory for PostHealthStatusUseCase: each get reads a Context and a CubeRepository and passes
 * them to the static CameraFix4kModule.providePostHealthStatusUseCase, which rejects a null
 * Context before a null repository.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class CameraFix4kModule_ProvidePostHeathUseCaseFactory implements Factory<PostHealthStatusUseCase> {
  private final CameraFix4kModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CubeRepository> repositoryProvider;

  private CameraFix4kModule_ProvidePostHeathUseCaseFactory(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<CubeRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final PostHealthStatusUseCase get() {
    // Context is fetched before the repository, matching the argument order, so a Context provider
    // that throws stops get before the repository provider runs.
    return Preconditions.checkNotNull(
        CameraFix4kModule.providePostHealthStatusUseCase(contextProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostHealthStatusUseCase> create(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<CubeRepository> repositoryProvider) {
    // The private constructor makes create the only entry point; the providers are asserted
    // non-null only when assertions are enabled.
    return new CameraFix4kModule_ProvidePostHeathUseCaseFactory(
        module, contextProvider, repositoryProvider);
  }
}
