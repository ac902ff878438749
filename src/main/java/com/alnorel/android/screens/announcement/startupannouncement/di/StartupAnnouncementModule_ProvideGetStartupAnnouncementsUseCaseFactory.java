/*
 * Supplies GetStartupAnnouncementsUseCase by passing a repository, obtained from its provider, to
 * StartupAnnouncementModule.INSTANCE. get() resolves the repository on each call, and the static
 * provide method turns a null module result into a NullPointerException.
 */
package com.alnorel.android.screens.announcement.startupannouncement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.startupannouncement.domain.GetStartupAnnouncementsUseCase;
import com.alnorel.android.screens.announcement.startupannouncement.domain.StartupAnnouncementsRepository;

public final class StartupAnnouncementModule_ProvideGetStartupAnnouncementsUseCaseFactory implements Factory<GetStartupAnnouncementsUseCase> {
  /**
   * Stored unresolved so that the repository is only built when get() is called.
   */
  private final Provider<StartupAnnouncementsRepository> startupAnnouncementRepositoryProvider;

  public StartupAnnouncementModule_ProvideGetStartupAnnouncementsUseCaseFactory(
      Provider<StartupAnnouncementsRepository> startupAnnouncementRepositoryProvider) {
    this.startupAnnouncementRepositoryProvider = startupAnnouncementRepositoryProvider;
  }

  @Override
  public GetStartupAnnouncementsUseCase get() {
    // No caching happens here; each call asks the module for a new use case. In the announcement
    // component, the surrounding DoubleCheck wrapper is what limits this to one instance.
    return provideGetStartupAnnouncementsUseCase(startupAnnouncementRepositoryProvider.get());
  }

  public static StartupAnnouncementModule_ProvideGetStartupAnnouncementsUseCaseFactory create(
      Provider<StartupAnnouncementsRepository> startupAnnouncementRepositoryProvider) {
    // Only stores the provider; creating the factory triggers no dependency resolution.
    return new StartupAnnouncementModule_ProvideGetStartupAnnouncementsUseCaseFactory(startupAnnouncementRepositoryProvider);
  }

  public static GetStartupAnnouncementsUseCase provideGetStartupAnnouncementsUseCase(
      StartupAnnouncementsRepository startupAnnouncementRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(StartupAnnouncementModule.INSTANCE.provideGetStartupAnnouncementsUseCase(startupAnnouncementRepository));
  }
}
