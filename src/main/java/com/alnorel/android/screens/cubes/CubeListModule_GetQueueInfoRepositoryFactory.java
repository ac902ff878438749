/*
 * Dagger factory for the queue-status repository. Each get call pulls the current SuperController
 * from its provider and passes it to the module's static provide method. A null result is rejected
 * through Preconditions.checkNotNull.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CubeListModule_GetQueueInfoRepositoryFactory implements Factory<QueueInfoRepository> {
  private final CubeListModule module;

  private final Provider<SuperController> superControllerProvider;

  /**
   * The asserts run only when assertions are enabled, and create is the entry point because this
   * constructor is private.
   */
  private CubeListModule_GetQueueInfoRepositoryFactory(CubeListModule module, Provider<SuperController> superControllerProvider) {  assert module != null;
    this.module = module;  assert superControllerProvider != null;
    this.superControllerProvider = superControllerProvider;
  }

  @Override
  public QueueInfoRepository get() {  return Preconditions.checkNotNull(
            CubeListModule.provideQueueInfoRepository(superControllerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<QueueInfoRepository> create(CubeListModule module, Provider<SuperController> superControllerProvider) {  
      return new CubeListModule_GetQueueInfoRepositoryFactory(module, superControllerProvider);
  }
}
