/*
 * Supplies a CareVideoListDecorator, which needs no inputs, through TimelineModule.INSTANCE.
 * create() always returns the one factory held by InstanceHolder, which the JVM initializes on
 * first access. The decorator itself is built anew on each get() unless the caller caches it, as
 * DaggerTimelineComponent does with DoubleCheck.
 */
package com.alnorel.android.screens.preview.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimelineModule_ProvideTimelineDataHandlerFactory implements Factory<CareVideoListDecorator> {
  @Override
  public CareVideoListDecorator get() {
    return provideDataHandler();
  }

  public static TimelineModule_ProvideTimelineDataHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CareVideoListDecorator provideDataHandler() {
    return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideCareVideoListDecorator());
  }

  private static final class InstanceHolder {
    private static final TimelineModule_ProvideTimelineDataHandlerFactory INSTANCE = new TimelineModule_ProvideTimelineDataHandlerFactory();
  }
}
