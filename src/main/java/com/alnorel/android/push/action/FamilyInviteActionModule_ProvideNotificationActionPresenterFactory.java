/*
 * Dagger factory for the family-invite action presenter. It holds providers for the accept and
 * decline use cases. get resolves both and passes them to the static provide method, which calls
 * the FamilyInviteActionModule singleton and rejects a null result. create is the component's
 * entry point. Because the component wraps this factory and both use-case factories in
 * DoubleCheck, the presenter and its two use cases each exist once per component.
 */
package com.alnorel.android.push.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;

public final class FamilyInviteActionModule_ProvideNotificationActionPresenterFactory implements Factory<FamilyInviteActionContract.Presenter> {
  private final Provider<AcceptFamilyRequestUseCase> acceptUseCaseProvider;

  private final Provider<DeclineFamilyRequestUseCase> declineUseCaseProvider;

  public FamilyInviteActionModule_ProvideNotificationActionPresenterFactory(
      Provider<AcceptFamilyRequestUseCase> acceptUseCaseProvider,
      Provider<DeclineFamilyRequestUseCase> declineUseCaseProvider) {
    this.acceptUseCaseProvider = acceptUseCaseProvider;
    this.declineUseCaseProvider = declineUseCaseProvider;
  }

  @Override
  public FamilyInviteActionContract.Presenter get() {
    // Arguments are evaluated left to right, so the accept use case is resolved before the decline
    // one. Both come from the same shared repository.
    return provideNotificationActionPresenter(acceptUseCaseProvider.get(), declineUseCaseProvider.get());
  }

  public static FamilyInviteActionModule_ProvideNotificationActionPresenterFactory create(
      Provider<AcceptFamilyRequestUseCase> acceptUseCaseProvider,
      Provider<DeclineFamilyRequestUseCase> declineUseCaseProvider) {
    return new FamilyInviteActionModule_ProvideNotificationActionPresenterFactory(acceptUseCaseProvider, declineUseCaseProvider);
  }

  public static FamilyInviteActionContract.Presenter provideNotificationActionPresenter(
      AcceptFamilyRequestUseCase acceptUseCase, DeclineFamilyRequestUseCase declineUseCase) {
    // The module method, not this factory, decides the concrete presenter type; null from it
    // throws.
    return Preconditions.checkNotNullFromProvides(FamilyInviteActionModule.INSTANCE.provideFamilyInviteActionPresenter(acceptUseCase, declineUseCase));
  }
}
