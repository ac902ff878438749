/*
 * Builds SuperappManager from a user data provider, two message handlers and two deferred sources,
 * TrackerDeviceController and FountainFeature. The primary handler has the Navigation.SideEffect
 * and ConnectEffect.ServiceEffect type that the Fountain messages handler factory supplies. The
 * SuperappDeviceParentDependencies factory takes a SuperappManager provider and resolves it
 * eagerly, so a manager is needed before those dependencies can be built.
 */
package com.alnorel.android.superapp.di;

import com.symetec.ConnectEffect;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import com.symetec.FountainFeature;
import dagger.internal.Factory;
import com.symetec.Navigation;
import dagger.internal.Preconditions;
import com.symetec.TrackerDeviceController;
import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappDeviceMessageHandler;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.superapp.dependencies.SuperappUserDataProvider;

public final class DeviceParentDependenciesModule_ProvideSuperappManagerFactory implements Factory<SuperappManager> {
  /**
   * Never called directly by this class; it is only wrapped in DoubleCheck.lazy on each get().
   */
  private final Provider<TrackerDeviceController> stateSourceProvider;

  private final Provider<FountainFeature> eventSourceProvider;

  /**
   * Has no Provider suffix in its name but holds a Provider<SuperappUserDataProvider>, which is
   * resolved eagerly in get().
   */
  private final Provider<SuperappUserDataProvider> userDataProvider;

  /**
   * Handler for Navigation.UiEvent and ConnectEffect.UiEffect. Its generic arguments differ from
   * the primary handler's, so swapping the two arguments fails to compile.
   */
  private final Provider<SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect>> secondaryHandlerProvider;

  /**
   * Handler for Navigation.SideEffect and ConnectEffect.ServiceEffect, the type the Fountain
   * messages handler factory supplies.
   */
  private final Provider<SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect>> primaryHandlerProvider;

  /**
   * Stores providers only; nothing is resolved until get().
   */
  public DeviceParentDependenciesModule_ProvideSuperappManagerFactory(Provider<TrackerDeviceController> stateSourceProvider, Provider<FountainFeature> eventSourceProvider, Provider<SuperappUserDataProvider> userDataProvider, Provider<SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect>> secondaryHandlerProvider, Provider<SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect>> primaryHandlerProvider) {
    this.stateSourceProvider = stateSourceProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.userDataProvider = userDataProvider;
    this.secondaryHandlerProvider = secondaryHandlerProvider;
    this.primaryHandlerProvider = primaryHandlerProvider;
  }

  public static DeviceParentDependenciesModule_ProvideSuperappManagerFactory create(Provider<TrackerDeviceController> stateSourceProvider, Provider<FountainFeature> eventSourceProvider, Provider<SuperappUserDataProvider> userDataProvider, Provider<SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect>> secondaryHandlerProvider, Provider<SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect>> primaryHandlerProvider) {
    return new DeviceParentDependenciesModule_ProvideSuperappManagerFactory(stateSourceProvider, eventSourceProvider, userDataProvider, secondaryHandlerProvider, primaryHandlerProvider);
  }

  /**
   * The two deferred sources must already be Lazy. A Lazy passed here is used as is, so reusing
   * one Lazy across managers shares its cached instance.
   */
  public static SuperappManager provideSuperappManager(
          Lazy<TrackerDeviceController> stateSource, Lazy<FountainFeature> eventSource,
          SuperappUserDataProvider userDataProvider,
          SuperappDeviceMessageHandler<Navigation.UiEvent, ConnectEffect.UiEffect> secondaryHandler,
          SuperappDeviceMessageHandler<Navigation.SideEffect, ConnectEffect.ServiceEffect> primaryHandler) {
    // Arguments reach the module in the order they arrive, and only the returned manager is
    // checked for null.
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.INSTANCE.provideSuperappManager(
                    stateSource,
                    eventSource,
                    userDataProvider,
                    secondaryHandler,
                    primaryHandler));
  }

  @Override
  public SuperappManager get() {
    // Only userDataProvider and the two handlers are resolved here. TrackerDeviceController and
    // FountainFeature stay behind Lazy wrappers, so building the manager does not build
    // them; SuperappDeviceParentDependencies wraps the same provider types the same way.
    return provideSuperappManager(DoubleCheck.lazy(stateSourceProvider), DoubleCheck.lazy(eventSourceProvider), userDataProvider.get(), secondaryHandlerProvider.get(), primaryHandlerProvider.get());
  }
}
