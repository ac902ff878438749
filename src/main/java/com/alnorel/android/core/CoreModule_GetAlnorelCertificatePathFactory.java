/*
 * Dagger factory that turns a Context into a certificate path string by calling CoreModule.
 */
package com.alnorel.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Works like the authentication path factory, but reads CoreModule.getAlnorelCertPath.
 */
public final class CoreModule_GetAlnorelCertificatePathFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public CoreModule_GetAlnorelCertificatePathFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The context is fetched from the provider on each call, not when the factory is built.
    return getAlnorelCertificatePath(contextProvider.get());
  }

  public static CoreModule_GetAlnorelCertificatePathFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_GetAlnorelCertificatePathFactory(contextProvider);
  }

  /**
   * Each call asks CoreModule.INSTANCE anew; nothing is cached in this class.
   */
  public static String getAlnorelCertificatePath(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if CoreModule returns null, so
    // callers never get a null path.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.getAlnorelCertPath(context));
  }
}
