/*
 * Supplies the use case that loads one post. Each get() reads the repository and the
 * Item-to-PostModel mapper from their providers and passes both to the static
 * SinglePostModule.provideSinglePostUseCase. It fails with NullPointerException if that call
 * returns null.
 */
package com.alnorel.android.screens.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.PostModel;
import com.alnorel.android.model.entity.feed.Item;

import javax.inject.Provider;

public final class SinglePostModule_GetSinglePostUseCaseFactory implements Factory {
  /**
   * Always true, so the constructor stores null arguments without complaint.
   */
  private static final boolean $assertionsDisabled;
  
  private final SinglePostModule module;
  
  private final Provider<SinglePostRepository> repository;
  
  private final Provider<Mapper<Item, PostModel>> postModelMapper;
  
  static {
    $assertionsDisabled = true;
  }
  
  private SinglePostModule_GetSinglePostUseCaseFactory(SinglePostModule paramSinglePostModule, Provider<SinglePostRepository> paramProvider, Provider<Mapper<Item, PostModel>> paramProvider1) {
    if (!$assertionsDisabled && paramSinglePostModule == null)
      throw new AssertionError(); 
    this.module = paramSinglePostModule;
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.repository = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError(); 
    this.postModelMapper = paramProvider1;
  }
  
  /**
   * Returns a new factory per call; nothing is resolved until get().
   */
  public static Factory<SinglePostUseCase> create(SinglePostModule paramSinglePostModule, Provider<SinglePostRepository> paramProvider, Provider<Mapper<Item, PostModel>> paramProvider1) {
    return new SinglePostModule_GetSinglePostUseCaseFactory(paramSinglePostModule, paramProvider, paramProvider1);
  }
  
  @Override
  public final Object get() {
    // The repository is fetched before the mapper. A new use case is requested on each call rather
    // than kept here.
    return Preconditions.checkNotNull(SinglePostModule.provideSinglePostUseCase(this.repository.get(), this.postModelMapper.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
