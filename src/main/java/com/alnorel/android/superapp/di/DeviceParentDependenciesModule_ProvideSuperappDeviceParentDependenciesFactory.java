/*
 * Assembles SuperappDeviceParentDependencies, the bundle that the Fountain dependencies factory
 * adapts into FountainDeviceParentDependencies. It takes nine inputs: seven objects resolved
 * eagerly in get(), and two, TrackerDeviceController and FountainFeature, deferred behind
 * DoubleCheck.lazy. Neither deferred input is built until the module's code calls get() on its
 * Lazy. The SuperappManager factory in this package defers the same two types the same way.
 */
package com.alnorel.android.superapp.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import com.symetec.FountainFeature;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.TrackerDeviceController;
import com.symetec.UriProvider;
import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.superapp.dependencies.SuperAppAnalyticsTracker;
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies;
import com.alnorel.android.superapp.dependencies.SuperappUserDataProvider;

import retrofit2.Retrofit;

public final class DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory implements Factory<SuperappDeviceParentDependencies> {
  private final Provider<Context> contextProvider;

  /**
   * Resolved eagerly in get(), so requesting these dependencies also requests a SuperappManager
   * through this provider.
   */
  private final Provider<SuperappManager> managerProvider;

  /**
   * This Retrofit instance is passed to the module as is; the factory does not configure it.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SuperappUserDataProvider> userDataProviderProvider;

  private final Provider<SuperAppAnalyticsTracker> analyticsTrackerProvider;

  /**
   * Typed as UriProvider even though it is named as a use case; the attribution survey factory in
   * this package produces this type.
   */
  private final Provider<UriProvider> attributionSurveyUseCaseProvider;

  /**
   * FirebaseRemoteConfig is handed over already resolved, not wrapped in a Lazy.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Kept as a Provider so get() can build a new Lazy around it. The controller itself is never
   * requested by this class, either at construction or in get().
   */
  private final Provider<TrackerDeviceController> stateSourceProvider;

  /**
   * Gets the same deferred treatment as stateSourceProvider.
   */
  private final Provider<FountainFeature> eventSourceProvider;

  /**
   * Only stores the nine providers and calls none of them, so creating the factory builds none of
   * the inputs.
   */
  public DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory(Provider<Context> contextProvider, Provider<SuperappManager> managerProvider, Provider<Retrofit> retrofitProvider, Provider<SuperappUserDataProvider> userDataProviderProvider, Provider<SuperAppAnalyticsTracker> analyticsTrackerProvider, Provider<UriProvider> attributionSurveyUseCaseProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<TrackerDeviceController> stateSourceProvider, Provider<FountainFeature> eventSourceProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.retrofitProvider = retrofitProvider;
    this.userDataProviderProvider = userDataProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.attributionSurveyUseCaseProvider = attributionSurveyUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.eventSourceProvider = eventSourceProvider;
  }

  public static DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory create(
          Provider<Context> contextProvider,
          Provider<SuperappManager> managerProvider,
          Provider<Retrofit> retrofitProvider,
          Provider<SuperappUserDataProvider> userDataProviderProvider,
          Provider<SuperAppAnalyticsTracker> analyticsTrackerProvider,
          Provider<UriProvider> attributionSurveyUseCaseProvider,
          Provider<FirebaseRemoteConfig> remoteConfigProvider,
          Provider<TrackerDeviceController> stateSourceProvider,
          Provider<FountainFeature> eventSourceProvider) {
    return new DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory(contextProvider, managerProvider, retrofitProvider, userDataProviderProvider, analyticsTrackerProvider, attributionSurveyUseCaseProvider, remoteConfigProvider, stateSourceProvider, eventSourceProvider);
  }

  /**
   * The last two parameters are Lazy, unlike the seven plain objects before them, so
   * callers of this static method must supply wrappers. Arguments are passed on positionally in
   * this exact order to the module method.
   */
  public static SuperappDeviceParentDependencies provideSuperappDeviceParentDependencies(
          Context context, SuperappManager manager, Retrofit retrofit,
          SuperappUserDataProvider userDataProvider, SuperAppAnalyticsTracker analyticsTracker,
          UriProvider attributionSurveyUseCase, FirebaseRemoteConfig remoteConfig,
          Lazy<TrackerDeviceController> stateSource,
          Lazy<FountainFeature> eventSource) {
    // Arguments go to the module in the declared order. The null check covers only the returned
    // bundle, not the individual inputs.
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.INSTANCE.provideSuperappDeviceParentDependencies(
                    context,
                    manager,
                    retrofit,
                    userDataProvider,
                    analyticsTracker,
                    attributionSurveyUseCase,
                    remoteConfig,
                    stateSource,
                    eventSource));
  }

  @Override
  public SuperappDeviceParentDependencies get() {
    // Providers are called left to right, so context is resolved first and remoteConfig last. Each
    // call creates two new DoubleCheck wrappers, so a controller or feature cached by one bundle's
    // Lazy is not shared with a bundle from another get() unless the underlying providers are
    // scoped.
    return provideSuperappDeviceParentDependencies(contextProvider.get(),
            managerProvider.get(),
            retrofitProvider.get(),
            userDataProviderProvider.get(),
            analyticsTrackerProvider.get(),
            attributionSurveyUseCaseProvider.get(),
            remoteConfigProvider.get(),
            DoubleCheck.lazy(stateSourceProvider),
            DoubleCheck.lazy(eventSourceProvider));
  }
}
