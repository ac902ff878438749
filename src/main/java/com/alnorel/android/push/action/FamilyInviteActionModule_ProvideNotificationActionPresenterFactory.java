package com.alnorel.android.push.action;

import com.symetec.NullChecks;
import com.symetec.ProvisionFactory;
import com.symetec.ValueProvider;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;

/**
 * Supplies the presenter from FamilyInviteActionModule, with both the accept and decline use cases
 * as input.
 */
public final class FamilyInviteActionModule_ProvideNotificationActionPresenterFactory implements ProvisionFactory<FamilyInviteActionContract.Presenter> {
  private final ValueProvider<AcceptFamilyRequestUseCase> acceptUseCaseProvider;

  private final ValueProvider<DeclineFamilyRequestUseCase> declineUseCaseProvider;

  public FamilyInviteActionModule_ProvideNotificationActionPresenterFactory(
      ValueProvider<AcceptFamilyRequestUseCase> acceptUseCaseProvider,
      ValueProvider<DeclineFamilyRequestUseCase> declineUseCaseProvider) {
    this.acceptUseCaseProvider = acceptUseCaseProvider;
    this.declineUseCaseProvider = declineUseCaseProvider;
  }

  @Override
  public FamilyInviteActionContract.Presenter get() {
    // Both use cases are resolved on every call, even though the presenter runs only one per
    // intent.
    return provideNotificationActionPresenter(acceptUseCaseProvider.get(), declineUseCaseProvider.get());
  }

  public static FamilyInviteActionModule_ProvideNotificationActionPresenterFactory create(
      ValueProvider<AcceptFamilyRequestUseCase> acceptUseCaseProvider,
      ValueProvider<DeclineFamilyRequestUseCase> declineUseCaseProvider) {
    return new FamilyInviteActionModule_ProvideNotificationActionPresenterFactory(acceptUseCaseProvider, declineUseCaseProvider);
  }

  /**
   * Static entry, callable without a factory instance. The module result goes through
   * checkFromProvides.
   */
  public static FamilyInviteActionContract.Presenter provideNotificationActionPresenter(
      AcceptFamilyRequestUseCase acceptUseCase, DeclineFamilyRequestUseCase declineUseCase) {
    return NullChecks.checkFromProvides(FamilyInviteActionModule.INSTANCE.provideFamilyInviteActionPresenter(acceptUseCase, declineUseCase));
  }
}
