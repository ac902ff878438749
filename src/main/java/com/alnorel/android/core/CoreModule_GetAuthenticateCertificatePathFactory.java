/*
 * Dagger factory mapping a Context to the authentication certificate path through CoreModule.
 */
package com.alnorel.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the authentication certificate path. Each get() asks CoreModule.INSTANCE again, and
 * nothing is cached here.
 */
public final class CoreModule_GetAuthenticateCertificatePathFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public CoreModule_GetAuthenticateCertificatePathFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return getAuthenticateCertificatePath(contextProvider.get());
  }

  public static CoreModule_GetAuthenticateCertificatePathFactory create(
      Provider<Context> contextProvider) {
    // create only stores the provider; no Context is requested until get() runs.
    return new CoreModule_GetAuthenticateCertificatePathFactory(contextProvider);
  }

  public static String getAuthenticateCertificatePath(Context context) {
    // Null from CoreModule.getAuthCertPath makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.getAuthCertPath(context));
  }
}
