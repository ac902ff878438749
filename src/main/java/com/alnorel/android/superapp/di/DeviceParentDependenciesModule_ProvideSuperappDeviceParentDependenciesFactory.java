package com.alnorel.android.superapp.di;

import android.content.Context;

import com.google.firebase.remoteconfig.a;
import com.symetec.DoubleCheck;
import com.symetec.Factory;
import com.symetec.FountainFeature;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.TrackerDeviceController;
import com.symetec.UriProvider;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.superapp.dependencies.SuperAppAnalyticsTracker;
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies;
import com.alnorel.android.superapp.dependencies.SuperappUserDataProvider;

import retrofit2.Retrofit;

/**
 * Assembles SuperappDeviceParentDependencies from nine inputs. It depends on SuperappManager and
 * is itself the input of FountainDeviceParentDependencies, so a change to its inputs reaches the
 * whole fountain chain.
 */
public final class DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory implements Factory<SuperappDeviceParentDependencies> {
  private final ViewModelProviderProvider<Context> contextProvider;

  private final ViewModelProviderProvider<SuperappManager> managerProvider;

  private final ViewModelProviderProvider<Retrofit> retrofitProvider;

  private final ViewModelProviderProvider<SuperappUserDataProvider> userDataProviderProvider;

  private final ViewModelProviderProvider<SuperAppAnalyticsTracker> analyticsTrackerProvider;

  private final ViewModelProviderProvider<UriProvider> attributionSurveyUseCaseProvider;

  private final ViewModelProviderProvider<a> remoteConfigProvider;

  /**
   * stateSourceProvider and eventSourceProvider are never called directly here; get() hands them
   * on wrapped instead of resolved.
   */
  private final ViewModelProviderProvider<TrackerDeviceController> stateSourceProvider;

  private final ViewModelProviderProvider<FountainFeature> eventSourceProvider;

  public DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory(ViewModelProviderProvider<Context> contextProvider, ViewModelProviderProvider<SuperappManager> managerProvider, ViewModelProviderProvider<Retrofit> retrofitProvider, ViewModelProviderProvider<SuperappUserDataProvider> userDataProviderProvider, ViewModelProviderProvider<SuperAppAnalyticsTracker> analyticsTrackerProvider, ViewModelProviderProvider<UriProvider> attributionSurveyUseCaseProvider, ViewModelProviderProvider<a> remoteConfigProvider, ViewModelProviderProvider<TrackerDeviceController> stateSourceProvider, ViewModelProviderProvider<FountainFeature> eventSourceProvider) {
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
          ViewModelProviderProvider<Context> contextProvider,
          ViewModelProviderProvider<SuperappManager> managerProvider,
          ViewModelProviderProvider<Retrofit> retrofitProvider,
          ViewModelProviderProvider<SuperappUserDataProvider> userDataProviderProvider,
          ViewModelProviderProvider<SuperAppAnalyticsTracker> analyticsTrackerProvider,
          ViewModelProviderProvider<UriProvider> attributionSurveyUseCaseProvider,
          ViewModelProviderProvider<a> remoteConfigProvider,
          ViewModelProviderProvider<TrackerDeviceController> stateSourceProvider,
          ViewModelProviderProvider<FountainFeature> eventSourceProvider) {
    return new DeviceParentDependenciesModule_ProvideSuperappDeviceParentDependenciesFactory(contextProvider, managerProvider, retrofitProvider, userDataProviderProvider, analyticsTrackerProvider, attributionSurveyUseCaseProvider, remoteConfigProvider, stateSourceProvider, eventSourceProvider);
  }

  /**
   * The last two parameters are LazyProvider, unlike the seven plain objects before them, so
   * callers of this static method must supply wrappers. Arguments are passed on positionally in
   * this exact order to the module method.
   */
  public static SuperappDeviceParentDependencies provideSuperappDeviceParentDependencies(
          Context context, SuperappManager manager, Retrofit retrofit,
          SuperappUserDataProvider userDataProvider, SuperAppAnalyticsTracker analyticsTracker,
          UriProvider attributionSurveyUseCase, a remoteConfig,
          LazyProvider<TrackerDeviceController> stateSource,
          LazyProvider<FountainFeature> eventSource) {
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.instance.provideSuperappDeviceParentDependencies(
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
    // The first seven inputs are resolved now, in the order listed. State and event sources are
    // wrapped with DoubleCheck.lazy, so TrackerDeviceController and FountainFeature are not
    // resolved while these dependencies are built.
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
