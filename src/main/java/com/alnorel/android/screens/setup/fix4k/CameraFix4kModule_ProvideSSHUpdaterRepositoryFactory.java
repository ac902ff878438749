/*
 * Dagger Factory that yields the SSH updater repository by calling the static
 * CameraFix4kModule.provideSshUpdaterRepository on each get, and rejects a null result.
 */
package com.alnorel.android.screens.setup.fix4k;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.SSHUpdaterRepository;

public final class CameraFix4kModule_ProvideSSHUpdaterRepositoryFactory implements Factory<SSHUpdaterRepository> {
  private static final boolean $assertionsOff;

  private final CameraFix4kModule module;

  static {
    $assertionsOff = true;
  }

  private CameraFix4kModule_ProvideSSHUpdaterRepositoryFactory(CameraFix4kModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public final SSHUpdaterRepository get() {
    // Each call invokes the static provider again; reuse of a single instance comes from the
    // DoubleCheck wrapper that the component puts around this factory.
    return Preconditions.checkNotNull(
        CameraFix4kModule.provideSshUpdaterRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SSHUpdaterRepository> create(CameraFix4kModule module) {
    return new CameraFix4kModule_ProvideSSHUpdaterRepositoryFactory(module);
  }
}
