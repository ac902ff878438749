/*
 * Sets the accountManager field of a BitesHowEnableSetupModeActivity from a Provider passed to
 * create, the only public way to build this injector. Each injectMembers call asks the provider
 * again, so the activity receives whatever the provider returns at that moment.
 */
package com.alnorel.android.screens.setup.help;

import dagger.MembersInjector;

import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class BitesHowEnableSetupModeActivity_MembersInjector implements MembersInjector<BitesHowEnableSetupModeActivity> {
  private final Provider<AccountManager> accountManagerProvider;
  
  private static final boolean assertionsOff;
  
  static  {
    assertionsOff = true;
  }
  
  @Override
  public final void injectMembers(BitesHowEnableSetupModeActivity paramBitesHowEnableSetupModeActivity) {
    // A null activity fails at once with NullPointerException, before the provider is called.
    if (paramBitesHowEnableSetupModeActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    paramBitesHowEnableSetupModeActivity.accountManager = this.accountManagerProvider.get();
  }
  
  private BitesHowEnableSetupModeActivity_MembersInjector(Provider<AccountManager> paramProvider) {
    // assertionsOff is always true, so this branch always runs and the provider is stored even if
    // it is null.
    if ((assertionsOff) || (paramProvider != null)) {
      this.accountManagerProvider = paramProvider;
    } else {
      throw new AssertionError();
    } 
  }
  
  public static MembersInjector<BitesHowEnableSetupModeActivity> create(Provider<AccountManager> paramProvider) {
    return new BitesHowEnableSetupModeActivity_MembersInjector(paramProvider);
  }
}
