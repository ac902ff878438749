/*
 * Creates the delete-account progress view model by forwarding the private API and the log-out use
 * case to the module's provideDeleteAccountProgressViewModel. get() resolves each provider again
 * on every call, API first, and does not cache; the component's DoubleCheck wrapper supplies the
 * reuse.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;

public final class DeleteAccountProgressModule_BindDeleteAccountProgressViewModelFactory implements Factory<DeleteAccountProgressViewModel> {
  private final Provider<PrivateApi> apiProvider;

  private final Provider<AppLogOutUseCase> logOutUseCaseProvider;

  public DeleteAccountProgressModule_BindDeleteAccountProgressViewModelFactory(
      Provider<PrivateApi> apiProvider,
      Provider<AppLogOutUseCase> logOutUseCaseProvider) {
    this.apiProvider = apiProvider;
    this.logOutUseCaseProvider = logOutUseCaseProvider;
  }

  @Override
  public DeleteAccountProgressViewModel get() {
    return provideViewModel(apiProvider.get(), logOutUseCaseProvider.get());
  }

  public static DeleteAccountProgressModule_BindDeleteAccountProgressViewModelFactory create(
      Provider<PrivateApi> apiProvider,
      Provider<AppLogOutUseCase> logOutUseCaseProvider) {
    return new DeleteAccountProgressModule_BindDeleteAccountProgressViewModelFactory(apiProvider, logOutUseCaseProvider);
  }

  /**
   * Static entry for callers that already hold both values; a null view model from the module
   * throws NullPointerException.
   */
  public static DeleteAccountProgressViewModel provideViewModel(PrivateApi api,
      AppLogOutUseCase logOutUseCase) {
    return Preconditions.checkNotNullFromProvides(DeleteAccountProgressModule.INSTANCE.provideDeleteAccountProgressViewModel(api, logOutUseCase));
  }
}
