/*
 * Dagger factory for the polling use case. Each get call pulls the current repository from its
 * provider and passes it to the module's static provide method. A null result is rejected through
 * Preconditions.checkNotNull with the given message.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CubeListModule_GetPetcQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
  private final CubeListModule module;

  private final Provider<QueueInfoRepository> queueInfoRepositoryProvider;

  /**
   * The asserts check the arguments only when assertions are enabled. Instances come from create
   * because this constructor is private.
   */
  private CubeListModule_GetPetcQueueInfoUseCaseFactory(CubeListModule module, Provider<QueueInfoRepository> queueInfoRepositoryProvider) {  assert module != null;
    this.module = module;  assert queueInfoRepositoryProvider != null;
    this.queueInfoRepositoryProvider = queueInfoRepositoryProvider;
  }

  @Override
  public PetcQueueInfoUseCase get() {  return Preconditions.checkNotNull(
            CubeListModule.provideQueueInfoUseCase(queueInfoRepositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");  }

  public static Factory<PetcQueueInfoUseCase> create(CubeListModule module, Provider<QueueInfoRepository> queueInfoRepositoryProvider) {  
      return new CubeListModule_GetPetcQueueInfoUseCaseFactory(module, queueInfoRepositoryProvider);
  }
}
