/*
 * Supplies a SuperController by fetching an account manager and two strings from their providers
 * on every get() and handing them to the static ApplicationModule.provideSuperController. The
 * component wraps this factory in DoubleCheck, so in practice that call runs once per component.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.account.AccountManager;
import com.alnorel.android.petc.SuperController;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSuperControllerFactory
    implements Factory<SuperController> {
  private final ApplicationModule module;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<String> appIdProvider;
  private final Provider<String> tokenProvider;

  private ApplicationModule_ProvideSuperControllerFactory(
      ApplicationModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<String> appIdProvider,
      Provider<String> tokenProvider) {
    assert module != null;
    this.module = module;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public SuperController get() {
    // Java evaluates the arguments left to right, so the account manager is obtained before the
    // appId string and that before the token string; a null result is turned into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ApplicationModule.provideSuperController(
            accountManagerProvider.get(), appIdProvider.get(), tokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuperController> create(
      ApplicationModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<String> appIdProvider,
      Provider<String> tokenProvider) {
    return new ApplicationModule_ProvideSuperControllerFactory(
        module, accountManagerProvider, appIdProvider, tokenProvider);
  }
}
