package com.alnorel.android.screens.sharing;

import com.symetec.DependencyFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandler;

/**
 * Exposes AddSharingMemberErrorHandler as the generic ErrorHandler the presenter takes.
 */
public final class AddSharingMembersModule_GetErrorHandlerFactory implements DependencyFactory<ErrorHandler> {
  private final ViewModelProviderHolder<AddSharingMemberErrorHandler> errorHandlerProvider;

  public AddSharingMembersModule_GetErrorHandlerFactory(
      ViewModelProviderHolder<AddSharingMemberErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ErrorHandler get() {
    return provideErrorHandler(errorHandlerProvider.get());
  }

  public static AddSharingMembersModule_GetErrorHandlerFactory create(
      ViewModelProviderHolder<AddSharingMemberErrorHandler> errorHandlerProvider) {
    return new AddSharingMembersModule_GetErrorHandlerFactory(errorHandlerProvider);
  }

  /**
   * The parameter is typed Object and cast here; anything other than an
   * AddSharingMemberErrorHandler throws ClassCastException.
   */
  public static ErrorHandler provideErrorHandler(
      Object errorHandler) {
    return gx7.e(AddSharingMembersModule.INSTANCE.provideErrorHandler((AddSharingMemberErrorHandler) errorHandler));
  }
}
