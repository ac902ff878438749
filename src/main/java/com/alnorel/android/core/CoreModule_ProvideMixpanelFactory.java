package com.alnorel.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * Named for Mixpanel, but it delegates to CoreModule.provideClient and supplies a MixpanelAPI.
 */
public final class CoreModule_ProvideMixpanelFactory implements Factory<MixpanelAPI> {
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideMixpanelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    return provideMixpanel(contextProvider.get());
  }

  public static CoreModule_ProvideMixpanelFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideMixpanelFactory(contextProvider);
  }

  /**
   * Each call asks CoreModule.INSTANCE again; nothing is cached here.
   */
  public static MixpanelAPI provideMixpanel(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideClient(context));
  }
}
