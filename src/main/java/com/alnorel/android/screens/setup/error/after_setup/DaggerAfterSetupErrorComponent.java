/*
 * Wires the after-setup error screen: the constructor wraps the Builder's application component in
 * an AccountManager provider and gives that provider to the activity's members injector, and
 * inject delegates to that injector. The caller sets applicationComponent on the Builder directly.
 * The constructor stores it unchecked, so a null value fails only when get() is first called
 * during inject.
 */
package com.alnorel.android.screens.setup.error.after_setup;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;

import javax.inject.Provider;

public final class DaggerAfterSetupErrorComponent implements AfterSetupErrorComponent {
  private Provider<AccountManager> accountManagerProvider;
  private MembersInjector<AfterSetupErrorActivity> membersInjector;

  // Package-level entry point used by the activity to create the component.
  DaggerAfterSetupErrorComponent(Builder builder, byte marker) {
    this(builder);
  }

  @SuppressWarnings("unchecked")
  private DaggerAfterSetupErrorComponent(Builder builder) {
    assert builder != null;

    // The factory asks the application component again on each get() and rejects a null
    // AccountManager with a NullPointerException.
    this.accountManagerProvider = new AccountManagerFactory(builder.applicationComponent);

    this.membersInjector = AfterSetupErrorActivity_MembersInjector.create(accountManagerProvider);
  }

  public static Builder newBuilder() {
    return new Builder((byte) 0);
  }

  @Override
  public void inject(AfterSetupErrorActivity afterSetupErrorActivity) {
    membersInjector.injectMembers(afterSetupErrorActivity);
  }

  public static final class Builder {
    /**
     * Package-visible so the activity in this package can assign it without a setter.
     */
    ApplicationComponent applicationComponent;

    Builder(byte marker) {
      this();
    }

    private Builder() {}
  }

  private static class AccountManagerFactory implements Provider<AccountManager> {
    private final ApplicationComponent applicationComponent;

    AccountManagerFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountManager get() {
      return Preconditions.checkNotNull(applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
