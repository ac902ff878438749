package com.alnorel.android.core;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Supplies the authentication certificate path. Each get() asks CoreModule.instance again, and
 * nothing is cached here.
 */
public final class CoreModule_GetAuthenticateCertificatePathFactory implements ag3<String> {
  private final d48<Context> contextProvider;

  public CoreModule_GetAuthenticateCertificatePathFactory(
      d48<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return getAuthenticateCertificatePath(contextProvider.get());
  }

  public static CoreModule_GetAuthenticateCertificatePathFactory create(
      d48<Context> contextProvider) {
    return new CoreModule_GetAuthenticateCertificatePathFactory(contextProvider);
  }

  /**
   * The static form lets callers resolve the path without a factory instance.
   */
  public static String getAuthenticateCertificatePath(Context context) {
    return gx7.e(CoreModule.instance.getAuthCertPath(context));
  }
}
