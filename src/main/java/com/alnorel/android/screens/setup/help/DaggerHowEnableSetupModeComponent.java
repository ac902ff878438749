/*
 * Builds the injector that gives both setup-mode help activities their AccountManager. Builder
 * must receive an ApplicationComponent before build. The constructor then wraps that component in
 * one shared provider and creates a Play injector and a Bites injector from it. injectPlayActivity
 * and injectBitesActivity delegate to the matching injector, which fetches an AccountManager from
 * the application component on each call.
 */
package com.alnorel.android.screens.setup.help;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class DaggerHowEnableSetupModeComponent implements HowEnableSetupModeComponent {
  private MembersInjector<PlayHowEnableSetupModeActivity> playActivityInjector;
  
  private MembersInjector<BitesHowEnableSetupModeActivity> bitesActivityInjector;
  
  private Provider<AccountManager> accountManagerProvider;
  
  private static final boolean assertionsOff;
  
  static  {
    assertionsOff = true;
  }
  
  /**
   * Package-visible overload that lets Builder reach the private constructor; the byte argument is
   * ignored.
   */
  DaggerHowEnableSetupModeComponent(Builder paramBuilder, byte paramByte) {
    this(paramBuilder);
  }
  
  private DaggerHowEnableSetupModeComponent(Builder paramBuilder) {
    if ((assertionsOff) || (paramBuilder != null)) {
      // Created first because both injectors below take it as their source.
      this.accountManagerProvider = new com_alnorel_android_ApplicationComponent_getAccountManager(paramBuilder.applicationComponent);
      this.playActivityInjector = PlayHowEnableSetupModeActivity_MembersInjector.create(this.accountManagerProvider);
      this.bitesActivityInjector = BitesHowEnableSetupModeActivity_MembersInjector.create(this.accountManagerProvider);
      return;
    } 
    throw new AssertionError();
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  @Override
  public final void injectPlayActivity(PlayHowEnableSetupModeActivity paramPlayHowEnableSetupModeActivity) {
    this.playActivityInjector.injectMembers(paramPlayHowEnableSetupModeActivity);
  }
  
  @Override
  public final void injectBitesActivity(BitesHowEnableSetupModeActivity paramBitesHowEnableSetupModeActivity) {
    this.bitesActivityInjector.injectMembers(paramBitesHowEnableSetupModeActivity);
  }
  
  private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
    private final ApplicationComponent applicationComponent;
    
    com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent param1ApplicationComponent) {
      this.applicationComponent = param1ApplicationComponent;
    }
    
    @Override
    public final AccountManager get() {
      // checkNotNull turns a null from getAccountManager into a NullPointerException carrying this
      // message.
      return Preconditions.checkNotNull(this.applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
  
  public static final class Builder {
    private ApplicationComponent applicationComponent;
    
    public final HowEnableSetupModeComponent build() {
      // Calling build without setApplicationComponent fails here with IllegalStateException naming
      // the missing type.
      if (this.applicationComponent == null)
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set"); 
      return new DaggerHowEnableSetupModeComponent(this, (byte)0);
    }
    
    public final Builder setApplicationComponent(ApplicationComponent param1ApplicationComponent) {
      // A null component is rejected here with NullPointerException, not later at build.
      this.applicationComponent = Preconditions.checkNotNull(param1ApplicationComponent);
      return this;
    }
  }
}
