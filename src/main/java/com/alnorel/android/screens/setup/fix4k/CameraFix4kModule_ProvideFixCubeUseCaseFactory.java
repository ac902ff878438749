/*
 * On each get, fetches an SSH updater repository and an Alnorel repository and rejects either
 * being null with IllegalArgumentException. It then constructs Fix4kCubeUseCase directly here
 * rather than through a CameraFix4kModule method.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.SSHUpdaterRepository;

import javax.inject.Provider;

/**
 * Builds a Fix4kCubeUseCase from the SSH updater and Alnorel repositories plus the module's
 * connection type.
 */
public final class CameraFix4kModule_ProvideFixCubeUseCaseFactory implements Factory<Fix4kCubeUseCase> {
  private final CameraFix4kModule module;
  /**
   * Queried first in get, so its instance has already been obtained if the Alnorel repository
   * provider then throws.
   */
  private final Provider<SSHUpdaterRepository> sshUpdaterRepositoryProvider;
  private final Provider<AlnorelRepository> alnorelRepositoryProvider;

  private CameraFix4kModule_ProvideFixCubeUseCaseFactory(
      CameraFix4kModule module,
      Provider<SSHUpdaterRepository> sshUpdaterRepositoryProvider,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert sshUpdaterRepositoryProvider != null;
    this.sshUpdaterRepositoryProvider = sshUpdaterRepositoryProvider;
    assert alnorelRepositoryProvider != null;
    this.alnorelRepositoryProvider = alnorelRepositoryProvider;
  }

  @Override
  public final Fix4kCubeUseCase get() {
    // The module reference is needed for its connectionType, unlike the factories that call static
    // module methods.
    CameraFix4kModule module = this.module;
    SSHUpdaterRepository sshUpdaterRepository = sshUpdaterRepositoryProvider.get();
    AlnorelRepository alnorelRepository = alnorelRepositoryProvider.get();
    // The checks follow the fetch order: when both are null, the SSH updater message is the one
    // thrown.
    if (sshUpdaterRepository == null) {
      throw new IllegalArgumentException("SSHUpdaterRepository can't be null");
    }
    if (alnorelRepository == null) {
      throw new IllegalArgumentException("AlnorelRepository can't be null");
    }
    // The AlnorelRepository binding rejects any connection type other than Wi-Fi, so a non-Wi-Fi
    // module fails there with IllegalArgumentException.
    return Preconditions.checkNotNull(
        new Fix4kCubeUseCase(sshUpdaterRepository, alnorelRepository, module.connectionType),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built only through create; the private constructor's asserts guard the three arguments only
   * when assertions are enabled.
   */
  public static Factory<Fix4kCubeUseCase> create(
      CameraFix4kModule module,
      Provider<SSHUpdaterRepository> sshUpdaterRepositoryProvider,
      Provider<AlnorelRepository> alnorelRepositoryProvider) {
    return new CameraFix4kModule_ProvideFixCubeUseCaseFactory(
        module, sshUpdaterRepositoryProvider, alnorelRepositoryProvider);
  }
}
