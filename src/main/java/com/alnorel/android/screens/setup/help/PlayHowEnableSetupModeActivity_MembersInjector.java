/*
 * Sets the accountManager field of a PlayHowEnableSetupModeActivity from a Provider passed to
 * create, the only public way to build this injector. The provider is called again on every
 * injectMembers call.
 */
package com.alnorel.android.screens.setup.help;

import dagger.MembersInjector;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class PlayHowEnableSetupModeActivity_MembersInjector implements MembersInjector<PlayHowEnableSetupModeActivity> {
  private final Provider<AccountManager> accountManagerProvider;
  
  private static final boolean assertionsOff;
  
  static  {
    assertionsOff = true;
  }
  
  @Override
  public final void injectMembers(PlayHowEnableSetupModeActivity paramPlayHowEnableSetupModeActivity) {
    // A null activity fails with NullPointerException before the provider is called.
    if (paramPlayHowEnableSetupModeActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramPlayHowEnableSetupModeActivity.accountManager = this.accountManagerProvider.get();
  }
  
  private PlayHowEnableSetupModeActivity_MembersInjector(Provider<AccountManager> paramProvider) {
    // assertionsOff is always true, so the provider is stored as given, even when it is null.
    if ((assertionsOff) || (paramProvider != null)) {
      this.accountManagerProvider = paramProvider;
    } else {
      throw new AssertionError();
    } 
  }
  
  public static MembersInjector<PlayHowEnableSetupModeActivity> create(Provider<AccountManager> paramProvider) {
    return new PlayHowEnableSetupModeActivity_MembersInjector(paramProvider);
  }
}
