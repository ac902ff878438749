/*
 * Factory that exposes an AddSharingMemberErrorHandler as the general ErrorHandler type by passing
 * it through AddSharingMembersModule.INSTANCE. get resolves the handler from its provider and
 * hands it to the static provide method.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

public final class AddSharingMembersModule_GetErrorHandlerFactory implements Factory<ErrorHandler> {
  private final Provider<AddSharingMemberErrorHandler> errorHandlerProvider;

  public AddSharingMembersModule_GetErrorHandlerFactory(
      Provider<AddSharingMemberErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Each call resolves the handler again. Whether the same instance comes back depends on the
   * provider.
   */
  @Override
  public ErrorHandler get() {
    return provideErrorHandler(errorHandlerProvider.get());
  }

  public static AddSharingMembersModule_GetErrorHandlerFactory create(
      Provider<AddSharingMemberErrorHandler> errorHandlerProvider) {
    return new AddSharingMembersModule_GetErrorHandlerFactory(errorHandlerProvider);
  }

  /**
   * The parameter is typed Object and cast inside. Anything other than an
   * AddSharingMemberErrorHandler throws ClassCastException, and a null result throws
   * NullPointerException.
   */
  public static ErrorHandler provideErrorHandler(
      Object errorHandler) {
    return Preconditions.checkNotNullFromProvides(AddSharingMembersModule.INSTANCE.provideErrorHandler((AddSharingMemberErrorHandler) errorHandler));
  }
}
