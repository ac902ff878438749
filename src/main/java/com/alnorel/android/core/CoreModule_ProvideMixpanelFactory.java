package com.alnorel.android.core;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.lb6;

/**
 * Named for Mixpanel, but it delegates to CoreModule.provideClient and supplies an lb6.
 */
public final class CoreModule_ProvideMixpanelFactory implements ag3<lb6> {
  private final d48<Context> contextProvider;

  public CoreModule_ProvideMixpanelFactory(d48<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public lb6 get() {
    return provideMixpanel(contextProvider.get());
  }

  public static CoreModule_ProvideMixpanelFactory create(
      d48<Context> contextProvider) {
    return new CoreModule_ProvideMixpanelFactory(contextProvider);
  }

  /**
   * Each call asks CoreModule.instance again; nothing is cached here.
   */
  public static lb6 provideMixpanel(Context context) {
    return gx7.e(CoreModule.instance.provideClient(context));
  }
}
