/*
 * Supplies a PetcQueueInfoUseCase by passing the QueueInfoRepository from its provider to the
 * module's provideQueueInfoUseCase. That method rejects a null repository with
 * IllegalArgumentException and builds the use case with its poller and main-thread schedulers.
 * This factory keeps no result between calls, so each get reaches the module again, and
 * checkNotNull guards against a null return.
 */
package com.alnorel.android.screens.feed.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import javax.inject.Provider;

public final class PlayFeedModule_GetQueueInfoUseCaseFactory implements Factory<PetcQueueInfoUseCase> {
  private final PlayFeedModule module;
  
  private final Provider<QueueInfoRepository> queueInfoRepositoryProvider;
  
  private static final boolean $assertionsDisabled;
  
  static {
    // Set to true, so the constructor's null checks are skipped and both values are stored as
    // given.
    $assertionsDisabled = true;
  }
  
  public PetcQueueInfoUseCase get() {
    return Preconditions.checkNotNull(this.module.provideQueueInfoUseCase(this.queueInfoRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  private PlayFeedModule_GetQueueInfoUseCaseFactory(PlayFeedModule paramPlayFeedModule, Provider<QueueInfoRepository> paramProvider) {
    if (!$assertionsDisabled && paramPlayFeedModule == null)
      throw new AssertionError(); 
    this.module = paramPlayFeedModule;
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.queueInfoRepositoryProvider = paramProvider;
  }
  
  public static Factory<PetcQueueInfoUseCase> create(PlayFeedModule paramPlayFeedModule, Provider<QueueInfoRepository> paramProvider) {
    return new PlayFeedModule_GetQueueInfoUseCaseFactory(paramPlayFeedModule, paramProvider);
  }
}
