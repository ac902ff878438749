package com.alnorel.android.play.fragments.motionzone;

import com.symetec.DependencyFactory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

/**
 * Creates the motion zone view model from six providers. This class does no caching; every get()
 * resolves all six dependencies again and builds a new view model.
 */
public final class MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory
    implements DependencyFactory<MotionZoneConfigurationViewModel> {
  private final ViewModelProviderHolder<MotionZoneConfigurationInteractor> interactorProvider;

  private final ViewModelProviderHolder<OnboardingTrackerActionInteractor> onboardingTrackerInteractorProvider;

  private final ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider;

  private final ViewModelProviderHolder<MixpanelEventTracker> mixpanelEventTrackerProvider;

  private final ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

  private final ViewModelProviderHolder<Long> zoneIdProvider;

  public MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory(
      ViewModelProviderHolder<MotionZoneConfigurationInteractor> interactorProvider,
      ViewModelProviderHolder<OnboardingTrackerActionInteractor> onboardingTrackerInteractorProvider,
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<MixpanelEventTracker> mixpanelEventTrackerProvider,
      ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
      ViewModelProviderHolder<Long> zoneIdProvider) {
    this.interactorProvider = interactorProvider;
    this.onboardingTrackerInteractorProvider = onboardingTrackerInteractorProvider;
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.mixpanelEventTrackerProvider = mixpanelEventTrackerProvider;
    this.newFeaturesIndicatorRepositoryProvider = newFeaturesIndicatorRepositoryProvider;
    this.zoneIdProvider = zoneIdProvider;
  }

  @Override
  public MotionZoneConfigurationViewModel get() {
    // zoneIdProvider yields a Long that is unboxed into the long parameter. A null id would throw
    // NullPointerException here, before provideViewModel runs.
    return provideViewModel(interactorProvider.get(), onboardingTrackerInteractorProvider.get(), cubeUseCaseProvider.get(), mixpanelEventTrackerProvider.get(), newFeaturesIndicatorRepositoryProvider.get(), zoneIdProvider.get());
  }

  public static MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory create(
      ViewModelProviderHolder<MotionZoneConfigurationInteractor> interactorProvider,
      ViewModelProviderHolder<OnboardingTrackerActionInteractor> onboardingTrackerInteractorProvider,
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<MixpanelEventTracker> mixpanelEventTrackerProvider,
      ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
      ViewModelProviderHolder<Long> zoneIdProvider) {
    return new MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory(interactorProvider, onboardingTrackerInteractorProvider, cubeUseCaseProvider, mixpanelEventTrackerProvider, newFeaturesIndicatorRepositoryProvider, zoneIdProvider);
  }

  /**
   * Static entry point usable without a factory instance. A null returned by the module's
   * provideViewModel is passed to checkNotNullFromProvides rather than handed on.
   */
  public static MotionZoneConfigurationViewModel provideViewModel(
      MotionZoneConfigurationInteractor interactor,
      OnboardingTrackerActionInteractor onboardingTrackerInteractor, CubeUseCase cubeUseCase,
      MixpanelEventTracker mixpanelEventTracker,
      NewFeaturesIndicatorRepository newFeaturesIndicatorRepository, long zoneId) {
    return Preconditions.checkNotNullFromProvides(MotionZoneConfigurationModule.INSTANCE.provideViewModel(interactor, onboardingTrackerInteractor, cubeUseCase, mixpanelEventTracker, newFeaturesIndicatorRepository, zoneId));
  }
}
