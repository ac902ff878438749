/*
 * Assembles GetNotificationsUseCase objects from six providers and a members injector. create only
 * stores them, and nothing is resolved until get. get pulls a notifications repository, a family
 * request repository, a cube repository, a mapper and two schedulers, builds the use case, and
 * then lets the members injector finish it. The factory keeps no other state, so get can be called
 * repeatedly and each call yields a new object.
 */
package com.alnorel.android.screens.notifications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.user.FamilyInvite;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class GetNotificationsUseCase_Factory implements Factory<GetNotificationsUseCase> {
  private final MembersInjector<GetNotificationsUseCase> membersInjector;

  private final Provider<INotificationsRepository> notificationsRepositoryProvider;

  private final Provider<IFamilyRequestRepository> familyRequestRepositoryProvider;

  private final Provider<CubeRepository> cubeRepositoryProvider;

  private final Provider<Mapper<FamilyInvite, FamilyInviteModel>> mapperProvider;

  /**
   * Both scheduler providers have the same Scheduler type and differ only by the constructor
   * position they fill. Swapping them in create's arguments would still compile but would swap the
   * io and main schedulers.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private GetNotificationsUseCase_Factory(
      MembersInjector<GetNotificationsUseCase> membersInjector,
      Provider<INotificationsRepository> notificationsRepositoryProvider,
      Provider<IFamilyRequestRepository> familyRequestRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<FamilyInvite, FamilyInviteModel>> mapperProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Each assert runs only with Java assertions enabled; with them off, a null provider is stored
    // and fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert notificationsRepositoryProvider != null;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    assert familyRequestRepositoryProvider != null;
    this.familyRequestRepositoryProvider = familyRequestRepositoryProvider;
    assert cubeRepositoryProvider != null;
    this.cubeRepositoryProvider = cubeRepositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public GetNotificationsUseCase get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor parameter
    // order: the io scheduler fifth and the main scheduler sixth.
    var instance = new GetNotificationsUseCase(notificationsRepositoryProvider.get(), familyRequestRepositoryProvider.get(), cubeRepositoryProvider.get(), mapperProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Members injection works on an already built object, so it must come after the constructor,
    // and values it sets are not visible inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetNotificationsUseCase> create(
      MembersInjector<GetNotificationsUseCase> membersInjector,
      Provider<INotificationsRepository> notificationsRepositoryProvider,
      Provider<IFamilyRequestRepository> familyRequestRepositoryProvider,
      Provider<CubeRepository> cubeRepositoryProvider,
      Provider<Mapper<FamilyInvite, FamilyInviteModel>> mapperProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new GetNotificationsUseCase_Factory(
        membersInjector,
        notificationsRepositoryProvider,
        familyRequestRepositoryProvider,
        cubeRepositoryProvider,
        mapperProvider,
        ioSchedulerProvider,
        mainSchedulerProvider);
  }
}
