/*
 * Exposes the path of the authentication certificate as an injectable String. It delegates to
 * ApplicationModule.getAuthenticateCertificatePath, passing a Context from the supplied provider.
 */
package com.alnorel.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetAuthenticateCertificatePathFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_GetAuthenticateCertificatePathFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The asset copy runs again on every call, because nothing here stores the path it returns.
   */
  @Override public final String get() {
    return Preconditions.checkNotNull(
        ApplicationModule.getAuthenticateCertificatePath(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static Factory<String> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_GetAuthenticateCertificatePathFactory(module, contextProvider);
  }
}
