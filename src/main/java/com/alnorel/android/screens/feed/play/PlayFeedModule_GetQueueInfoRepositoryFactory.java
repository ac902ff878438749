/*
 * Supplies a QueueInfoRepository by passing the SuperController from its provider to the module's
 * provideQueueInfoRepository. That method throws IllegalArgumentException for a null controller
 * and otherwise returns a new PetcQueueInfoRepository. Nothing in this factory caches the result,
 * so every get call reaches the module method again, and checkNotNull guards against a null
 * return.
 */
package com.alnorel.android.screens.feed.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;

import javax.inject.Provider;

public final class PlayFeedModule_GetQueueInfoRepositoryFactory implements Factory<QueueInfoRepository> {
  private final PlayFeedModule module;
  
  private final Provider<SuperController> superControllerProvider;
  
  private static final boolean $assertionsDisabled;
  
  static {
    // Set to true, so the constructor's null checks are skipped and both values are stored as
    // given.
    $assertionsDisabled = true;
  }
  
  public QueueInfoRepository get() {
    return Preconditions.checkNotNull(this.module.provideQueueInfoRepository(this.superControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  private PlayFeedModule_GetQueueInfoRepositoryFactory(PlayFeedModule paramPlayFeedModule, Provider<SuperController> paramProvider) {
    if (!$assertionsDisabled && paramPlayFeedModule == null)
      throw new AssertionError(); 
    this.module = paramPlayFeedModule;
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.superControllerProvider = paramProvider;
  }
  
  public static Factory<QueueInfoRepository> create(PlayFeedModule paramPlayFeedModule, Provider<SuperController> paramProvider) {
    return new PlayFeedModule_GetQueueInfoRepositoryFactory(paramPlayFeedModule, paramProvider);
  }
}
