/*
 * Supplies a MenuOrchestrator by passing a Context from the injected provider to
 * DevicePreviewModule.INSTANCE.provideMenuOrchestrator. Each get() pulls a Context and calls the
 * module again, because nothing here caches the result. The static method can be called without a
 * factory instance. If the module returns null, Dagger's Preconditions throws instead of passing
 * the null on.
 */
package com.alnorel.android.screens.preview;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.preview.timeline.MenuOrchestrator;

public final class DevicePreviewModule_ProvideTimelineMenuOrchestratorFactory implements Factory<MenuOrchestrator> {
  private final Provider<Context> contextProvider;

  public DevicePreviewModule_ProvideTimelineMenuOrchestratorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuOrchestrator get() {
    return provideMenuOrchestrator(contextProvider.get());
  }

  public static DevicePreviewModule_ProvideTimelineMenuOrchestratorFactory create(Provider<Context> contextProvider) {
    return new DevicePreviewModule_ProvideTimelineMenuOrchestratorFactory(contextProvider);
  }

  public static MenuOrchestrator provideMenuOrchestrator(Context context) {
    return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.provideMenuOrchestrator(context));
  }
}
