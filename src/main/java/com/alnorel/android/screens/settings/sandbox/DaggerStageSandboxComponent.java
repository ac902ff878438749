/*
 * Builds the Dagger component that fills a StageSandboxFragment's server address provider, address
 * configurator and log-out use case from an AlnorelApplicationComponent. factory().create(...)
 * constructs StageSandboxComponentImpl around the parent component. Its initialize() wires one
 * provider per parent getter plus two cached providers built from StageSandboxModule. inject()
 * then runs injectFragment, which asks ConfigModule for the two address objects on every call and
 * takes the log-out use case from its cached provider. The parent component is the only state the
 * parts share, and dependencies taken from it are read when a provider's get() runs or when
 * injection happens, not at construction.
 */
package com.alnorel.android.screens.settings.sandbox;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.ServerAddressManager;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.config.ConfigModule_ProvideServerAddressConfiguratorFactory;
import com.alnorel.android.core.config.ConfigModule_ProvideServerAddressManagerFactory;
import com.alnorel.android.core.config.ConfigModule_ProvideServerAddressProviderFactory;
import com.alnorel.android.core.config.ServerAddressConfigurator;
import com.alnorel.android.core.config.ServerAddressProvider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase;
import com.alnorel.android.superapp.SuperappManager;

public final class DaggerStageSandboxComponent {
  private DaggerStageSandboxComponent() {
  }

  /**
   * Each call returns a new stateless Factory, and each create() on it yields an independent
   * component with its own cached providers.
   */
  public static StageSandboxComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements StageSandboxComponent.Factory {
    @Override
    public StageSandboxComponent create(AlnorelApplicationComponent alnorelApplicationComponent) {
      // The application component is passed to Preconditions.checkNotNull before anything is built from it.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      return new StageSandboxComponentImpl(alnorelApplicationComponent);
    }
  }

  /**
   * One instance exists per create() call, so the two DoubleCheck-wrapped objects are shared only
   * among injections made through the same instance.
   */
  private static final class StageSandboxComponentImpl implements StageSandboxComponent {
    private final AlnorelApplicationComponent component;

    private final StageSandboxComponentImpl self = this;

    private Provider<AccountManager> accountManagerProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<TokenRepository> tokenRepositoryProvider;

    private Provider<Context> appContextProvider;

    private Provider<Gson> gsonProvider;

    private Provider<GeofencesRepository> geofencesRepositoryProvider;

    private Provider<SuperappManager> superappManagerProvider;

    private Provider<AppLogOutUseCase> appLogOutUseCaseProvider;

    /**
     * initialize() has to run inside the constructor, since injectFragment reads
     * appLogOutUseCaseProvider, which stays null until then.
     */
    private StageSandboxComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent) {

      this.component = alnorelApplicationComponent;
      initialize(alnorelApplicationComponent);

    }

    /**
     * The order of assignments matters because each factory receives providers already set above
     * it. The geofence factory needs the context and Gson providers, and the log-out factory needs
     * the geofence and superapp providers along with the first three.
     */
    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent) {
      this.accountManagerProvider = new GetAccountManagerProvider(alnorelApplicationComponent);
      this.privateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
      this.tokenRepositoryProvider = new GetTokenRepositoryProvider(alnorelApplicationComponent);
      this.appContextProvider = new GetAppContextProvider(alnorelApplicationComponent);
      this.gsonProvider = new GetGsonProvider(alnorelApplicationComponent);
      // DoubleCheck.provider keeps the first GeofencesRepository produced, so later get() calls on
      // this component return that same repository rather than calling the module again.
      this.geofencesRepositoryProvider = DoubleCheck.provider(StageSandboxModule_ProvideGeofencesRepositoryFactory.create(appContextProvider, gsonProvider));
      this.superappManagerProvider = new GetSuperappManagerProvider(alnorelApplicationComponent);
      // This provider is also wrapped in DoubleCheck, so the first injectFragment call builds the
      // use case and later injections through this component receive that same instance.
      this.appLogOutUseCaseProvider = DoubleCheck.provider(StageSandboxModule_ProvideAppLogOutUseCaseFactory.create(accountManagerProvider, privateApiProvider, tokenRepositoryProvider, geofencesRepositoryProvider, superappManagerProvider));
    }

    @Override
    public void inject(StageSandboxFragment stageSandboxFragment) {
      injectFragment(stageSandboxFragment);
    }

    /**
     * The address objects come from methods rather than cached providers. A second inject on the
     * same fragment therefore replaces them with the results of new module calls, while the
     * log-out use case stays the same object.
     */
    private StageSandboxFragment injectFragment(StageSandboxFragment instance) {
      StageSandboxFragment_MembersInjector.injectAddressProvider(instance, serverAddressProvider());
      StageSandboxFragment_MembersInjector.injectAddressConfigurator(instance, serverAddressConfigurator());
      StageSandboxFragment_MembersInjector.injectLogOutUseCase(instance, appLogOutUseCaseProvider.get());
      return instance;
    }

    /**
     * This builds on a manager from its own serverAddressManager() call, separate from the call
     * serverAddressProvider() makes during the same injection.
     */
    private ServerAddressConfigurator serverAddressConfigurator() {
      return ConfigModule_ProvideServerAddressConfiguratorFactory.proxyProvideServerAddressConfigurator(serverAddressManager());
    }

    private ServerAddressManager serverAddressManager() {
      // component.context() is read at call time and passed through checkNotNullFromComponent,
      // which throws if the parent returns null, before it is handed to ConfigModule.
      return ConfigModule_ProvideServerAddressManagerFactory.proxyProvideServerAddressManager(Preconditions.checkNotNullFromComponent(component.context()));
    }

    private ServerAddressProvider serverAddressProvider() {
      return ConfigModule_ProvideServerAddressProviderFactory.proxyProvideServerAddressProvider(serverAddressManager());
    }

    /**
     * Each Get...Provider below forwards one getter of the application component, passing the
     * result through Preconditions.checkNotNullFromComponent on every call.
     */
    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent component;

      GetAccountManagerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(component.accountManager());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent component;

      GetPrivateApiProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(component.privateApi());
      }
    }

    private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
      private final AlnorelApplicationComponent component;

      GetTokenRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public TokenRepository get() {
        return Preconditions.checkNotNullFromComponent(component.tokenRepository());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent component;

      GetAppContextProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        // Only the geofence factory uses this provider; serverAddressManager reads context() from
        // the parent directly instead.
        return Preconditions.checkNotNullFromComponent(component.context());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent component;

      GetGsonProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(component.gson());
      }
    }

    private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      private final AlnorelApplicationComponent component;

      GetSuperappManagerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SuperappManager get() {
        return Preconditions.checkNotNullFromComponent(component.superappManager());
      }
    }
  }
}
