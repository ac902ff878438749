/*
 * Wires the connection tutorial page by chaining providers: the repository gets context, Gson and
 * the Wi-Fi config; the connect and check use cases get the repository; polling and the error
 * handler get the context; and the presenter gets all of these. The use cases, the error handler
 * and the presenter are wrapped in DoubleCheck, so each is built once per component. The Wi-Fi
 * config and repository providers have no such wrapper. The Builder fields must be set before the
 * constructor runs, and inject then hands the presenter to a fragment.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.repositories.WifiConfig;

import javax.inject.Provider;

/**
 * Builds the connection tutorial page graph. The app context and Gson come from
 * AlnorelApplicationComponent; everything else comes from ConnectionTutorialPageModule.
 */
public final class DaggerConnectionTutorialPageComponent implements ConnectionTutorialPageComponent {
  private Provider<Context> appContextProvider;
  private Provider<Gson> gsonProvider;
  private Provider<WifiConfig> provideWifiConfigProvider;
  private Provider<AlnorelRepository> provideAlnorelRepositoryProvider;
  private Provider<ConnectToAlnorelUseCase> provideConnectToAlnorelUseCaseProvider;
  private Provider<CheckConnectionUseCase> provideCheckConnectionUseCaseProvider;
  private Provider<PollingMobileDataStatusUseCase> providePollingMobileDataUseCaseProvider;
  private Provider<ConnectionTutorialPageErrorHandler> provideErrorHandlerProvider;
  private Provider<ConnectionTutorialPageContract.Presenter> providePresenterProvider;
  private MembersInjector<ConnectionWifiTutorialPageFragment> connectionWifiTutorialPageFragmentMembersInjector;

  @SuppressWarnings("unchecked")
  DaggerConnectionTutorialPageComponent(Builder builder) {
    assert builder != null;
    // These adapters call AlnorelApplicationComponent on every get(), not once at construction.
    this.appContextProvider = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);
    this.gsonProvider = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);
    this.provideWifiConfigProvider = ConnectionTutorialPageModule_ProvideWifiConfigFactory.create(builder.connectionTutorialPageModule);
    // This provider has no DoubleCheck, so each call goes back to the module factory. The connect
    // and check use cases therefore each fetch the repository separately.
    this.provideAlnorelRepositoryProvider = ConnectionTutorialPageModule_ProvideAlnorelRepositoryFactory.create(builder.connectionTutorialPageModule, appContextProvider, gsonProvider, provideWifiConfigProvider);
    // DoubleCheck caches the first result, built under a lock, and returns that same instance on
    // every later get.
    this.provideConnectToAlnorelUseCaseProvider = dagger.internal.DoubleCheck.provider(ConnectionTutorialPageModule_ProvideConnectToAlnorelUseCaseFactory.create(builder.connectionTutorialPageModule, provideAlnorelRepositoryProvider));
    this.provideCheckConnectionUseCaseProvider = dagger.internal.DoubleCheck.provider(ConnectionTutorialPageModule_ProvideCheckConnectionUseCaseFactory.create(builder.connectionTutorialPageModule, provideAlnorelRepositoryProvider));
    this.providePollingMobileDataUseCaseProvider = dagger.internal.DoubleCheck.provider(ConnectionTutorialPageModule_ProvidePollingMobileDataUseCaseFactory.create(builder.connectionTutorialPageModule, appContextProvider));
    this.provideErrorHandlerProvider = dagger.internal.DoubleCheck.provider(ConnectionTutorialPageModule_ProvideErrorHandlerFactory.create(builder.connectionTutorialPageModule, appContextProvider));
    // Nothing is built when the component is constructed. The first inject calls this provider,
    // which then pulls the use cases, the error handler and the context along with it.
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider(ConnectionTutorialPageModule_ProvidePresenterFactory.create(builder.connectionTutorialPageModule, appContextProvider, provideConnectToAlnorelUseCaseProvider, provideCheckConnectionUseCaseProvider, providePollingMobileDataUseCaseProvider, provideErrorHandlerProvider));
    this.connectionWifiTutorialPageFragmentMembersInjector = ConnectionWifiTutorialPageFragment_MembersInjector.create(providePresenterProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ConnectionWifiTutorialPageFragment fragment) {
    connectionWifiTutorialPageFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The fields have package access with no setters. The fragment's initialize assigns them
   * directly before calling the constructor, and builder() is the only way to obtain one.
   */
  public static final class Builder {
    ConnectionTutorialPageModule connectionTutorialPageModule;
    AlnorelApplicationComponent applicationComponent;

    private Builder() {
    }
  }

  private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
    private final AlnorelApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_getAppContext(AlnorelApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // A null from AlnorelApplicationComponent fails here with NullPointerException instead of reaching
      // the module factories.
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
    private final AlnorelApplicationComponent applicationComponent;

    com_alnorel_android_ApplicationComponent_gson(AlnorelApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      // As with the context provider, a null Gson fails here instead of reaching the repository
      // factory.
      return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
