/*
 * Supplies a ConnectionTutorialPageErrorHandler. Each get() reads a Context from its provider and
 * passes it to the module's provideConnectionTutorialPageErrorHandler. No instance is kept here,
 * so sharing depends on the module.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionTutorialPageModule_ProvideErrorHandlerFactory implements Factory<ConnectionTutorialPageErrorHandler> {
  private final Provider<Context> contextProvider;

  public ConnectionTutorialPageModule_ProvideErrorHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionTutorialPageErrorHandler get() {
    return provideErrorHandler(contextProvider.get());
  }

  public static ConnectionTutorialPageModule_ProvideErrorHandlerFactory create(Provider<Context> contextProvider) {
    return new ConnectionTutorialPageModule_ProvideErrorHandlerFactory(contextProvider);
  }

  public static ConnectionTutorialPageErrorHandler provideErrorHandler(Context context) {
    // checkNotNull turns a null handler from the module into a NullPointerException at injection
    // time.
    return Preconditions.checkNotNull(ConnectionTutorialPageModule.INSTANCE.provideConnectionTutorialPageErrorHandler(context));
  }
}
