/*
 * Supplies a PetcQueueInfoRepository to the injection graph by reading a SuperController from its
 * provider and handing it to the module's static providePetcQueueInfoRepository. A null result is
 * rejected when get() runs, not later.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.petc.SuperController;
import com.alnorel.android.petc.repository.PetcQueueInfoRepository;

import javax.inject.Provider;

public final class CameraSettingsPetcModule_ProvidePetcQueueInfoRepositoryFactory
    implements Factory<PetcQueueInfoRepository> {
  private final CameraSettingsPetcModule module;

  private final Provider<SuperController> superControllerProvider;

  /**
   * These asserts only check anything when Java assertions are enabled. Otherwise a null provider
   * surfaces on the first get().
   */
  private CameraSettingsPetcModule_ProvidePetcQueueInfoRepositoryFactory(
      CameraSettingsPetcModule module, Provider<SuperController> superControllerProvider) {
    assert module != null;
    this.module = module;
    assert superControllerProvider != null;
    this.superControllerProvider = superControllerProvider;
  }

  /**
   * Each call asks the provider again and builds a repository through the static module method. A
   * null result throws NullPointerException with the message below.
   */
  @Override
  public PetcQueueInfoRepository get() {
    return Preconditions.checkNotNull(
        CameraSettingsPetcModule.providePetcQueueInfoRepository(superControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the only entry point, since the constructor is private.
   */
  public static Factory<PetcQueueInfoRepository> create(
      CameraSettingsPetcModule module, Provider<SuperController> superControllerProvider) {
    return new CameraSettingsPetcModule_ProvidePetcQueueInfoRepositoryFactory(
        module, superControllerProvider);
  }
}
