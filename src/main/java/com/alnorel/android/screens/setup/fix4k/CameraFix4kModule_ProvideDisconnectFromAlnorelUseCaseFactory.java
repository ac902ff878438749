/*
 * Wraps the static provideDisconnectFromAlnorelUseCase behind Factory so that a component can
 * request the use case; create is the only way to build one.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.inject.Provider;

/**
 * Builds a DisconnectFromAlnorelUseCase on each get(). The repository comes from the
 * AlnorelRepository binding, which accepts Wi-Fi only.
 */
public final class CameraFix4kModule_ProvideDisconnectFromAlnorelUseCaseFactory implements Factory<DisconnectFromAlnorelUseCase> {
  private final CameraFix4kModule module;
  /**
   * Queried once per get, so each use case receives whatever instance this provider returns at
   * that call.
   */
  private final Provider<AlnorelRepository> repositoryProvider;

  private CameraFix4kModule_ProvideDisconnectFromAlnorelUseCaseFactory(
      CameraFix4kModule module,
      Provider<AlnorelRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final DisconnectFromAlnorelUseCase get() {
    // A null repository becomes an IllegalArgumentException inside the module method. Any
    // exception thrown by the repository provider propagates unchanged from this get.
    return Preconditions.checkNotNull(
        CameraFix4kModule.provideDisconnectFromAlnorelUseCase(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DisconnectFromAlnorelUseCase> create(
      CameraFix4kModule module,
      Provider<AlnorelRepository> repositoryProvider) {
    return new CameraFix4kModule_ProvideDisconnectFromAlnorelUseCaseFactory(
        module, repositoryProvider);
  }
}
