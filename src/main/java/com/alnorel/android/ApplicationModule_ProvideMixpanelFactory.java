/*
 * Supplies a MixpanelAPI to the dependency graph by fetching a Context from its provider on each
 * get() and passing it to the static ApplicationModule.provideMixpanel.
 */
package com.alnorel.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMixpanelFactory implements Factory<MixpanelAPI> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideMixpanelFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        ApplicationModule.provideMixpanel(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MixpanelAPI> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMixpanelFactory(module, contextProvider);
  }
}
