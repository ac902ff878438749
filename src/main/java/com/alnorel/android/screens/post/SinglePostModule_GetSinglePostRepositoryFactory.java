/*
 * Supplies the single-post repository. Each get() fetches the API client from its provider, passes
 * it through SinglePostModule.checkPrivateApi, and wraps it in a new SinglePostRepositoryImpl, so
 * every call yields a distinct repository.
 */
package com.alnorel.android.screens.post;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class SinglePostModule_GetSinglePostRepositoryFactory implements Factory {
  /**
   * Always true, so the constructor's null guards never throw.
   */
  private static final boolean $assertionsDisabled;
  
  private final SinglePostModule module;
  
  private final Provider<PrivateApi> privateApi;
  
  static {
    $assertionsDisabled = true;
  }
  
  private SinglePostModule_GetSinglePostRepositoryFactory(SinglePostModule paramSinglePostModule, Provider<PrivateApi> paramProvider) {
    if (!$assertionsDisabled && paramSinglePostModule == null)
      throw new AssertionError(); 
    this.module = paramSinglePostModule;
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.privateApi = paramProvider;
  }
  
  public static Factory<SinglePostRepository> create(SinglePostModule paramSinglePostModule, Provider<PrivateApi> paramProvider) {
    return new SinglePostModule_GetSinglePostRepositoryFactory(paramSinglePostModule, paramProvider);
  }
  
  @Override
  public final Object get() {
    PrivateApi privateApi = this.privateApi.get();
    // Runs on the fetched client before construction. SinglePostRepositoryImpl itself still
    // rejects a null client with IllegalArgumentException.
    SinglePostModule.checkPrivateApi(privateApi);
    return Preconditions.checkNotNull(new SinglePostRepositoryImpl(privateApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
