/*
 * Assembles NotificationsPresenter objects from five providers and a members injector. The screen
 * content use case is requested through the generic UseCase<NotificationScreenContentModel> type,
 * so whichever binding exists for that type is used. It is passed alongside the accept, decline
 * and mark-as-seen use cases and an ErrorHandler. Each get builds a new presenter and then runs
 * members injection on it.
 */
package com.alnorel.android.screens.notifications;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.UseCase;

import javax.inject.Provider;

public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
  private final MembersInjector<NotificationsPresenter> membersInjector;

  private final Provider<UseCase<NotificationScreenContentModel>> useCaseProvider;

  private final Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider;

  private final Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider;

  private final Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private NotificationsPresenter_Factory(
      MembersInjector<NotificationsPresenter> membersInjector,
      Provider<UseCase<NotificationScreenContentModel>> useCaseProvider,
      Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider,
      Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider,
      Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // The asserts guard only when Java assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert acceptFamilyRequestUseCaseProvider != null;
    this.acceptFamilyRequestUseCaseProvider = acceptFamilyRequestUseCaseProvider;
    assert declineFamilyRequestUseCaseProvider != null;
    this.declineFamilyRequestUseCaseProvider = declineFamilyRequestUseCaseProvider;
    assert markAsSeenUseCaseProvider != null;
    this.markAsSeenUseCaseProvider = markAsSeenUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public NotificationsPresenter get() {
    // Providers are asked left to right in constructor order, and each is asked anew on every get.
    // Whether dependencies are shared across presenters therefore depends on how those providers
    // are bound.
    var instance = new NotificationsPresenter(useCaseProvider.get(), acceptFamilyRequestUseCaseProvider.get(), declineFamilyRequestUseCaseProvider.get(), markAsSeenUseCaseProvider.get(), errorHandlerProvider.get());
    // This runs after construction, so anything it injects is unavailable inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create only stores the arguments; no dependency is resolved until get.
   */
  public static Factory<NotificationsPresenter> create(
      MembersInjector<NotificationsPresenter> membersInjector,
      Provider<UseCase<NotificationScreenContentModel>> useCaseProvider,
      Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider,
      Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider,
      Provider<MarkAsSeenUseCase> markAsSeenUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new NotificationsPresenter_Factory(
        membersInjector,
        useCaseProvider,
        acceptFamilyRequestUseCaseProvider,
        declineFamilyRequestUseCaseProvider,
        markAsSeenUseCaseProvider,
        errorHandlerProvider);
  }
}
