/*
 * Supplies the CreateShareIntentUseCase from an Android Context. get() reads the context provider
 * and hands its value to SinglePostModule.provideCreateShareIntentUseCase, rejecting a null
 * result.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.CreateShareIntentUseCase;

import javax.inject.Provider;

public final class SinglePostModule_ProvideCreateShareIntentUseCaseFactory implements Factory {
  /**
   * Always true, so a null module or provider passes the constructor's guards.
   */
  private static final boolean $assertionsDisabled;
  
  private final SinglePostModule module;
  
  private final Provider<Context> context;
  
  static {
    $assertionsDisabled = true;
  }
  
  private SinglePostModule_ProvideCreateShareIntentUseCaseFactory(SinglePostModule paramSinglePostModule, Provider<Context> paramProvider) {
    if (!$assertionsDisabled && paramSinglePostModule == null)
      throw new AssertionError(); 
    this.module = paramSinglePostModule;
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.context = paramProvider;
  }
  
  public static Factory<CreateShareIntentUseCase> create(SinglePostModule paramSinglePostModule, Provider<Context> paramProvider) {
    return new SinglePostModule_ProvideCreateShareIntentUseCaseFactory(paramSinglePostModule, paramProvider);
  }
  
  @Override
  public final Object get() {
    // The context is requested anew on every get(). checkNotNull throws NullPointerException with
    // the given message when the provider method returns null, and otherwise returns its result.
    return Preconditions.checkNotNull(SinglePostModule.provideCreateShareIntentUseCase(this.context.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
