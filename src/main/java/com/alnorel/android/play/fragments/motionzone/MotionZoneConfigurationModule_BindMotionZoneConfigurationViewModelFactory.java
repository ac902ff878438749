/*
 * Builds a MotionZoneConfigurationViewModel from six dependencies by delegating to the module's
 * INSTANCE. An instance keeps the six providers given to create or to the constructor. On each
 * get() it pulls one value from every provider and passes them to provideViewModel, which throws a
 * NullPointerException if the module returns null. It caches nothing itself; the component wraps
 * it in DoubleCheck, so get() runs once per component.
 */
package com.alnorel.android.play.fragments.motionzone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

public final class MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory
    implements Factory<MotionZoneConfigurationViewModel> {
  private final Provider<MotionZoneConfigurationInteractor> interactorProvider;

  private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerInteractorProvider;

  private final Provider<CubeUseCase> cubeUseCaseProvider;

  private final Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;

  private final Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

  /**
   * Yields a boxed Long that get() unboxes into the long zoneId parameter, so a provider returning
   * null would throw a NullPointerException at that point.
   */
  private final Provider<Long> zoneIdProvider;

  public MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory(
      Provider<MotionZoneConfigurationInteractor> interactorProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerInteractorProvider,
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<MixpanelEventTracker> mixpanelEventTrackerProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
      Provider<Long> zoneIdProvider) {
    this.interactorProvider = interactorProvider;
    this.onboardingTrackerInteractorProvider = onboardingTrackerInteractorProvider;
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.mixpanelEventTrackerProvider = mixpanelEventTrackerProvider;
    this.newFeaturesIndicatorRepositoryProvider = newFeaturesIndicatorRepositoryProvider;
    this.zoneIdProvider = zoneIdProvider;
  }

  @Override
  public MotionZoneConfigurationViewModel get() {
    // Arguments are resolved left to right in parameter order, so the interactor provider is asked
    // first, and an exception from any provider stops the build before the module is called.
    return provideViewModel(interactorProvider.get(), onboardingTrackerInteractorProvider.get(), cubeUseCaseProvider.get(), mixpanelEventTrackerProvider.get(), newFeaturesIndicatorRepositoryProvider.get(), zoneIdProvider.get());
  }

  public static MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory create(
      Provider<MotionZoneConfigurationInteractor> interactorProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerInteractorProvider,
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<MixpanelEventTracker> mixpanelEventTrackerProvider,
      Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
      Provider<Long> zoneIdProvider) {
    return new MotionZoneConfigurationModule_BindMotionZoneConfigurationViewModelFactory(interactorProvider, onboardingTrackerInteractorProvider, cubeUseCaseProvider, mixpanelEventTrackerProvider, newFeaturesIndicatorRepositoryProvider, zoneIdProvider);
  }

  /**
   * Static, so a caller that already holds the six dependencies can build the view model without
   * providers; the zone arrives as a primitive long.
   */
  public static MotionZoneConfigurationViewModel provideViewModel(
      MotionZoneConfigurationInteractor interactor,
      OnboardingTrackerActionInteractor onboardingTrackerInteractor, CubeUseCase cubeUseCase,
      MixpanelEventTracker mixpanelEventTracker,
      NewFeaturesIndicatorRepository newFeaturesIndicatorRepository, long zoneId) {
    return Preconditions.checkNotNullFromProvides(MotionZoneConfigurationModule.INSTANCE.provideMotionZoneConfigurationViewModel(interactor, onboardingTrackerInteractor, cubeUseCase, mixpanelEventTracker, newFeaturesIndicatorRepository, zoneId));
  }
}
