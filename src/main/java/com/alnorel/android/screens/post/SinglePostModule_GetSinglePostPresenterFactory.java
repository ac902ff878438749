/*
 * Builds the single-post presenter on demand for the dependency graph. It holds one provider per
 * presenter dependency plus the module. create() wraps them in a new factory. Each get() call asks
 * every provider for a value, hands the eleven values to the static
 * SinglePostModule.providePresenter in a fixed order, and rejects a null result. Nothing is cached
 * here, so whether repeated get() calls share dependencies depends on how each provider is scoped.
 */
package com.alnorel.android.screens.post;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.model.LikeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.feed.Like;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.screens.CreateShareIntentUseCase;
import com.alnorel.android.screens.ErrorHandler;

import javax.inject.Provider;

public final class SinglePostModule_GetSinglePostPresenterFactory implements Factory {
  /**
   * Set to true in the static block and never changed, so every null guard in the constructor is
   * skipped. A null argument is stored as-is and would only surface when get() calls into it.
   */
  private static final boolean $assertionsDisabled;
  
  private final SinglePostModule module;
  
  /**
   * Each provider below is queried once per get() call, in field order, to fill the matching
   * providePresenter argument.
   */
  private final Provider<Context> context;
  
  private final Provider<SinglePostUseCase> singlePostUseCase;
  
  private final Provider<LikePostUseCase> likePostUseCase;
  
  private final Provider<DislikePostUseCase> dislikePostUseCase;
  
  private final Provider<ReportPostUseCase> reportPostUseCase;
  
  private final Provider<DeletePostUseCase> deletePostUseCase;
  
  private final Provider<CreateShareIntentUseCase> createShareIntentUseCase;
  
  /**
   * Mapper from Like entities to LikeModel, passed through to providePresenter as fetched.
   */
  private final Provider<Mapper<Like, LikeModel>> likeModelMapper;
  
  private final Provider<Mapper<BasicUserProfile, UserModel>> userModelMapper;
  
  /**
   * Passed to providePresenter right after the user mapper. Its position in the argument list must
   * stay fixed.
   */
  private final Provider<AccountManager> accountManager;
  
  private final Provider<ErrorHandler> errorHandler;
  
  static {
    $assertionsDisabled = true;
  }
  
  /**
   * Private, so instances come only from create(). Each argument is stored in the field with the
   * same role and keeps the same position as in create().
   */
  private SinglePostModule_GetSinglePostPresenterFactory(SinglePostModule paramSinglePostModule, Provider<Context> paramProvider, Provider<SinglePostUseCase> paramProvider1, Provider<LikePostUseCase> paramProvider2, Provider<DislikePostUseCase> paramProvider3, Provider<ReportPostUseCase> paramProvider4, Provider<DeletePostUseCase> paramProvider5, Provider<CreateShareIntentUseCase> paramProvider6, Provider<Mapper<Like, LikeModel>> paramProvider7, Provider<Mapper<BasicUserProfile, UserModel>> paramProvider8, Provider<AccountManager> paramProvider9, Provider<ErrorHandler> paramProvider10) {
    if (!$assertionsDisabled && paramSinglePostModule == null)
      throw new AssertionError(); 
    this.module = paramSinglePostModule;
    if (!$assertionsDisabled && paramProvider == null)
      throw new AssertionError(); 
    this.context = paramProvider;
    if (!$assertionsDisabled && paramProvider1 == null)
      throw new AssertionError(); 
    this.singlePostUseCase = paramProvider1;
    if (!$assertionsDisabled && paramProvider2 == null)
      throw new AssertionError(); 
    this.likePostUseCase = paramProvider2;
    if (!$assertionsDisabled && paramProvider3 == null)
      throw new AssertionError(); 
    this.dislikePostUseCase = paramProvider3;
    if (!$assertionsDisabled && paramProvider4 == null)
      throw new AssertionError(); 
    this.reportPostUseCase = paramProvider4;
    if (!$assertionsDisabled && paramProvider5 == null)
      throw new AssertionError(); 
    this.deletePostUseCase = paramProvider5;
    if (!$assertionsDisabled && paramProvider6 == null)
      throw new AssertionError(); 
    this.createShareIntentUseCase = paramProvider6;
    if (!$assertionsDisabled && paramProvider7 == null)
      throw new AssertionError(); 
    this.likeModelMapper = paramProvider7;
    if (!$assertionsDisabled && paramProvider8 == null)
      throw new AssertionError(); 
    this.userModelMapper = paramProvider8;
    if (!$assertionsDisabled && paramProvider9 == null)
      throw new AssertionError(); 
    this.accountManager = paramProvider9;
    if (!$assertionsDisabled && paramProvider10 == null)
      throw new AssertionError(); 
    this.errorHandler = paramProvider10;
  }
  
  /**
   * Static entry point for the graph. It returns a fresh factory on every call and resolves
   * nothing until get() runs. The parameter order must match the constructor's.
   */
  public static Factory<SinglePostContract.Presenter> create(SinglePostModule paramSinglePostModule, Provider<Context> paramProvider, Provider<SinglePostUseCase> paramProvider1, Provider<LikePostUseCase> paramProvider2, Provider<DislikePostUseCase> paramProvider3, Provider<ReportPostUseCase> paramProvider4, Provider<DeletePostUseCase> paramProvider5, Provider<CreateShareIntentUseCase> paramProvider6, Provider<Mapper<Like, LikeModel>> paramProvider7, Provider<Mapper<BasicUserProfile, UserModel>> paramProvider8, Provider<AccountManager> paramProvider9, Provider<ErrorHandler> paramProvider10) {
    return new SinglePostModule_GetSinglePostPresenterFactory(paramSinglePostModule, paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6, paramProvider7, paramProvider8, paramProvider9, paramProvider10);
  }
  
  @Override
  public final Object get() {
    // Argument order must line up with providePresenter: context first, then the five post use
    // cases, the share use case, both mappers, the account manager and the error handler.
    // Preconditions.checkNotNull returns the presenter unchanged, or throws NullPointerException
    // with the message shown when providePresenter returns null.
    return Preconditions.checkNotNull(SinglePostModule.providePresenter(this.context.get(), this.singlePostUseCase.get(), this.likePostUseCase.get(), this.dislikePostUseCase.get(), this.reportPostUseCase.get(), this.deletePostUseCase.get(), this.createShareIntentUseCase.get(), this.likeModelMapper.get(), this.userModelMapper.get(), this.accountManager.get(), this.errorHandler.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
