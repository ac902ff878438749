/*
 * A Dagger Factory that supplies a QueueInfoRepository by passing the SuperController from its
 * provider to the static HomeModule.getQueueInfoRepository method.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.petc.SuperController;
import com.alnorel.android.petc.repository.QueueInfoRepository;

import javax.inject.Provider;

public final class HomeModule_GetQueueInfoRepositoryFactory implements Factory<QueueInfoRepository> {
  /**
   * The static block sets this to true, so the constructor's null checks are skipped.
   */
  private static final boolean $assertionsOff;

  private final HomeModule module;

  private final Provider<SuperController> superControllerProvider;

  private HomeModule_GetQueueInfoRepositoryFactory(
      HomeModule module, Provider<SuperController> superControllerProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && superControllerProvider == null) {
      throw new AssertionError();
    }
    this.superControllerProvider = superControllerProvider;
  }

  @Override
  public QueueInfoRepository get() {
    // A null result from the module method throws with the message below instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        HomeModule.getQueueInfoRepository(superControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static entry point, since the constructor is private.
   */
  public static Factory<QueueInfoRepository> create(
      HomeModule module, Provider<SuperController> superControllerProvider) {
    return new HomeModule_GetQueueInfoRepositoryFactory(module, superControllerProvider);
  }

  static {
    $assertionsOff = true;
  }
}
