/*
 * Supplies StartupAnnouncementsMapper by calling StartupAnnouncementModule.INSTANCE with no
 * inputs. Because the factory has no state, create hands out one shared instance held by a nested
 * holder class.
 */
package com.alnorel.android.screens.announcement.startupannouncement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper;

public final class StartupAnnouncementModule_ProvideStartupAnnouncementsMapperFactory implements Factory<StartupAnnouncementsMapper> {
  @Override
  public StartupAnnouncementsMapper get() {
    // Delegates to the static method, so every call asks the module for a mapper again; any
    // caching belongs to the caller.
    return provideStartupAnnouncementsMapper();
  }

  public static StartupAnnouncementModule_ProvideStartupAnnouncementsMapperFactory create() {
    // Returns the same factory object on every call instead of allocating a new one.
    return InstanceHolder.instance();
  }

  public static StartupAnnouncementsMapper provideStartupAnnouncementsMapper() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(StartupAnnouncementModule.INSTANCE.provideStartupAnnouncementsMapper());
  }

  /**
   * Lazy holder idiom: INSTANCE is created when this class is first initialized, on the first
   * create(), and JVM class initialization makes that creation thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final StartupAnnouncementModule_ProvideStartupAnnouncementsMapperFactory INSTANCE = new StartupAnnouncementModule_ProvideStartupAnnouncementsMapperFactory();

    static StartupAnnouncementModule_ProvideStartupAnnouncementsMapperFactory instance() {
      return INSTANCE;
    }
  }
}
