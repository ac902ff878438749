package com.alnorel.android.core;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Works like the authentication path factory, but reads CoreModule.getAlnorelCertPath.
 */
public final class CoreModule_GetAlnorelCertificatePathFactory implements ag3<String> {
  private final d48<Context> contextProvider;

  public CoreModule_GetAlnorelCertificatePathFactory(
      d48<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return getAlnorelCertificatePath(contextProvider.get());
  }

  public static CoreModule_GetAlnorelCertificatePathFactory create(
      d48<Context> contextProvider) {
    return new CoreModule_GetAlnorelCertificatePathFactory(contextProvider);
  }

  /**
   * Each call asks CoreModule.instance anew; nothing is cached in this class.
   */
  public static String getAlnorelCertificatePath(Context context) {
    return gx7.e(CoreModule.instance.getAlnorelCertPath(context));
  }
}
