/*
 * Dagger component for the care events settings screen. factory() returns a Factory whose create()
 * checks the app component and builds the impl. The impl wraps the app component's accessors in
 * lazy providers and a DoubleCheck view model provider, and inject() hands that provider to the
 * fragment.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;

/**
 * Builds the care events screen graph from the application component. The only way in is
 * factory(); each component built keeps one view model provider for its fragment.
 */
public final class DaggerCameraDetectionSettingsCareEventsComponent {
  private DaggerCameraDetectionSettingsCareEventsComponent() {}

  public static CameraDetectionSettingsCareEventsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CameraDetectionSettingsCareEventsComponent.Factory {
    @Override
    public CameraDetectionSettingsCareEventsComponent create(AlnorelApplicationComponent appComponent) {
      // A null appComponent fails here, at creation, rather than at the first provider call.
      Preconditions.checkNotNull(appComponent);
      return new CameraDetectionSettingsCareEventsComponentImpl(appComponent);
    }
  }

  private static final class CameraDetectionSettingsCareEventsComponentImpl implements CameraDetectionSettingsCareEventsComponent {
    private final Provider<CareRepository> careRepositoryProvider;

    private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

    private final Provider<CameraDetectionSettingsCareEventsViewModel> provideViewModelProvider;

    private CameraDetectionSettingsCareEventsComponentImpl(final AlnorelApplicationComponent appComponent) {
      // These lambdas call the app component on each get(), with no caching.
      // checkNotNullFromComponent throws if the app component returns null.
      this.careRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.careRepository());
      this.onboardingTrackerActionInteractorProvider = () -> Preconditions.checkNotNullFromComponent(appComponent.onboardingTrackerActionInteractor());
      // PerFragment: one view model per component.
      Provider<CameraDetectionSettingsCareEventsViewModel> viewModelFactory = () -> Preconditions.checkNotNullFromProvides(
          CameraDetectionSettingsCareEventsModule.INSTANCE.provideViewModel(
              careRepositoryProvider.get(), onboardingTrackerActionInteractorProvider.get()));
      // DoubleCheck memoises. The first get() builds the view model and pulls the repository and
      // interactor at that moment; later get() calls return the same instance.
      this.provideViewModelProvider = DoubleCheck.provider(viewModelFactory);
    }

    @Override
    public void inject(CameraDetectionSettingsCareEventsFragment fragment) {
      // The fragment receives the provider, not a view model, so nothing is built until it calls
      // get().
      CameraDetectionSettingsCareEventsFragment_MembersInjector.injectViewModelProvider(fragment, provideViewModelProvider);
    }
  }
}
