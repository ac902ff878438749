/*
 * Supplies a `SetTermsAcceptedUseCase` built from a `PrivateApi`. `get()` fetches the API from the
 * stored provider and hands it to `TermsModule`'s provide method through the static helper. That
 * helper throws if the module returns null.
 */
package com.alnorel.android.screens.login.ui.terms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.login.domain.SetTermsAcceptedUseCase;

public final class TermsModule_ProvideSetTermsAcceptedUseCaseFactory implements Factory<SetTermsAcceptedUseCase> {
  private final Provider<PrivateApi> apiProvider;

  public TermsModule_ProvideSetTermsAcceptedUseCaseFactory(
      Provider<PrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static TermsModule_ProvideSetTermsAcceptedUseCaseFactory create(
      Provider<PrivateApi> apiProvider) {
    return new TermsModule_ProvideSetTermsAcceptedUseCaseFactory(apiProvider);
  }

  public static SetTermsAcceptedUseCase provideSetTermsAcceptedUseCase(PrivateApi api) {
    return Preconditions.checkNotNullFromProvides(TermsModule.INSTANCE.provideSetTermsAcceptedUseCase(api));
  }

  @Override
  public SetTermsAcceptedUseCase get() {
    // Each call builds a new use case; any reuse depends on whoever wraps this factory.
    return provideSetTermsAcceptedUseCase(apiProvider.get());
  }
}
