/*
 * Creates NewNotificationsUseCase objects from two repository providers and two scheduler
 * providers. Each get pulls one value from each provider and passes them to the use case
 * constructor. It then runs the members injector on the result before returning it.
 */
package com.alnorel.android.screens.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import com.alnorel.android.screens.notifications.IFamilyRequestRepository;
import com.alnorel.android.screens.notifications.INotificationsRepository;

import rx.Scheduler;

public final class NewNotificationsUseCase_Factory implements Factory<NewNotificationsUseCase> {
  private final MembersInjector<NewNotificationsUseCase> membersInjector;

  private final Provider<IFamilyRequestRepository> familyRequestRepositoryProvider;

  private final Provider<INotificationsRepository> notificationsRepositoryProvider;

  /**
   * Both scheduler fields have the type Provider<Scheduler>, so only their position tells them
   * apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * The parameter order is notifications repository, family request repository, io scheduler, main
   * scheduler, which differs from the field declaration order; create forwards them in this same
   * order.
   */
  private NewNotificationsUseCase_Factory(
      MembersInjector<NewNotificationsUseCase> membersInjector,
      Provider<INotificationsRepository> notificationsRepositoryProvider,
      Provider<IFamilyRequestRepository> familyRequestRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // These null checks happen only with JVM assertions enabled; without them, a null provider
    // fails with NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert notificationsRepositoryProvider != null;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    assert familyRequestRepositoryProvider != null;
    this.familyRequestRepositoryProvider = familyRequestRepositoryProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public NewNotificationsUseCase get() {
    // Swapping the two scheduler arguments would still compile, since both are Scheduler, so the
    // io-then-main order must match the constructor.
    var instance = new NewNotificationsUseCase(notificationsRepositoryProvider.get(), familyRequestRepositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewNotificationsUseCase> create(
      MembersInjector<NewNotificationsUseCase> membersInjector,
      Provider<INotificationsRepository> notificationsRepositoryProvider,
      Provider<IFamilyRequestRepository> familyRequestRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new NewNotificationsUseCase_Factory(
        membersInjector,
        notificationsRepositoryProvider,
        familyRequestRepositoryProvider,
        ioSchedulerProvider,
        mainSchedulerProvider);
  }
}
