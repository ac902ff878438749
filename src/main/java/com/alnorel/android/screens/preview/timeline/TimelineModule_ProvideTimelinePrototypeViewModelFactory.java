/*
 * Builds the TimelineViewModel from six dependencies by delegating to
 * TimelineModule.INSTANCE.provideTimelineViewModel. The constructor and create() store one
 * provider per dependency. get() resolves all six in field order and passes them by position to
 * the static method, which throws if the module returns null. Caching is left to the caller;
 * DaggerTimelineComponent wraps this factory in DoubleCheck so the view model is built once per
 * component.
 */
package com.alnorel.android.screens.preview.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository;

public final class TimelineModule_ProvideTimelinePrototypeViewModelFactory implements Factory<TimelineViewModel> {
  private final Provider<TimelineContentInteractor> contentInteractorProvider;

  private final Provider<CareRepository> careRepositoryProvider;

  private final Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  /**
   * DaggerTimelineComponent supplies this decorator from its memoized data handler provider, so
   * repeated get() calls here reuse one decorator.
   */
  private final Provider<CareVideoListDecorator> decoratorProvider;

  private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

  /**
   * DaggerTimelineComponent feeds this from a provider that is not memoized, so a new highlights
   * API and repository are built whenever this get() runs.
   */
  private final Provider<DailyDiaryHighlightsRepository> highlightsRepositoryProvider;

  public TimelineModule_ProvideTimelinePrototypeViewModelFactory(
      Provider<TimelineContentInteractor> contentInteractorProvider,
      Provider<CareRepository> careRepositoryProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<CareVideoListDecorator> decoratorProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider,
      Provider<DailyDiaryHighlightsRepository> highlightsRepositoryProvider) {
    this.contentInteractorProvider = contentInteractorProvider;
    this.careRepositoryProvider = careRepositoryProvider;
    this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;
    this.decoratorProvider = decoratorProvider;
    this.onboardingTrackerActionInteractorProvider = onboardingTrackerActionInteractorProvider;
    this.highlightsRepositoryProvider = highlightsRepositoryProvider;
  }

  @Override
  public TimelineViewModel get() {
    // Each call resolves every provider, which can call the application component's accessors and
    // build a new highlights repository. With the DoubleCheck wrapper this happens once per
    // component.
    return provideTimelineViewModel(contentInteractorProvider.get(), careRepositoryProvider.get(), smartFiltersRepositoryProvider.get(), decoratorProvider.get(), onboardingTrackerActionInteractorProvider.get(), highlightsRepositoryProvider.get());
  }

  public static TimelineModule_ProvideTimelinePrototypeViewModelFactory create(
      Provider<TimelineContentInteractor> contentInteractorProvider,
      Provider<CareRepository> careRepositoryProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<CareVideoListDecorator> decoratorProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider,
      Provider<DailyDiaryHighlightsRepository> highlightsRepositoryProvider) {
    return new TimelineModule_ProvideTimelinePrototypeViewModelFactory(contentInteractorProvider, careRepositoryProvider, smartFiltersRepositoryProvider, decoratorProvider, onboardingTrackerActionInteractorProvider, highlightsRepositoryProvider);
  }

  /**
   * Callable directly with dependencies already built, bypassing the providers; the module's
   * result is still checked for null.
   */
  public static TimelineViewModel provideTimelineViewModel(
      TimelineContentInteractor contentInteractor, CareRepository careRepository,
      SmartFiltersRepository smartFiltersRepository, CareVideoListDecorator decorator,
      OnboardingTrackerActionInteractor onboardingTrackerActionInteractor,
      DailyDiaryHighlightsRepository highlightsRepository) {
    return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideTimelineViewModel(contentInteractor, careRepository, smartFiltersRepository, decorator, onboardingTrackerActionInteractor, highlightsRepository));
  }
}
