package com.alnorel.android.screens.preview.timeline;

import com.symetec.Factory;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Preconditions;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository;

/**
 * Builds TimelineViewModel from six dependencies held as providers; nothing is fetched until
 * get().
 */
public final class TimelineModule_ProvideTimelinePrototypeViewModelFactory implements Factory<TimelineViewModel> {
  private final ViewModelProviderProvider<TimelineContentInteractor> contentInteractorProvider;

  private final ViewModelProviderProvider<CareRepository> careRepositoryProvider;

  private final ViewModelProviderProvider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  private final ViewModelProviderProvider<CareVideoListDecorator> decoratorProvider;

  private final ViewModelProviderProvider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

  private final ViewModelProviderProvider<DailyDiaryHighlightsRepository> highlightsRepositoryProvider;

  public TimelineModule_ProvideTimelinePrototypeViewModelFactory(
      ViewModelProviderProvider<TimelineContentInteractor> contentInteractorProvider,
      ViewModelProviderProvider<CareRepository> careRepositoryProvider,
      ViewModelProviderProvider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      ViewModelProviderProvider<CareVideoListDecorator> decoratorProvider,
      ViewModelProviderProvider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider,
      ViewModelProviderProvider<DailyDiaryHighlightsRepository> highlightsRepositoryProvider) {
    this.contentInteractorProvider = contentInteractorProvider;
    this.careRepositoryProvider = careRepositoryProvider;
    this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;
    this.decoratorProvider = decoratorProvider;
    this.onboardingTrackerActionInteractorProvider = onboardingTrackerActionInteractorProvider;
    this.highlightsRepositoryProvider = highlightsRepositoryProvider;
  }

  /**
   * Each call pulls all six dependencies in constructor order. In the timeline component the
   * interactor and decorator providers are wrapped in DoubleCheck, while the repositories and the
   * onboarding interactor come straight from their providers.
   */
  @Override
  public TimelineViewModel get() {
    return provideTimelineViewModel(contentInteractorProvider.get(), careRepositoryProvider.get(), smartFiltersRepositoryProvider.get(), decoratorProvider.get(), onboardingTrackerActionInteractorProvider.get(), highlightsRepositoryProvider.get());
  }

  /**
   * Takes the same six providers in the same order as the constructor; the timeline component
   * wires through this method.
   */
  public static TimelineModule_ProvideTimelinePrototypeViewModelFactory create(
      ViewModelProviderProvider<TimelineContentInteractor> contentInteractorProvider,
      ViewModelProviderProvider<CareRepository> careRepositoryProvider,
      ViewModelProviderProvider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      ViewModelProviderProvider<CareVideoListDecorator> decoratorProvider,
      ViewModelProviderProvider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider,
      ViewModelProviderProvider<DailyDiaryHighlightsRepository> highlightsRepositoryProvider) {
    return new TimelineModule_ProvideTimelinePrototypeViewModelFactory(contentInteractorProvider, careRepositoryProvider, smartFiltersRepositoryProvider, decoratorProvider, onboardingTrackerActionInteractorProvider, highlightsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold all six values. The module result goes through
   * checkNotNullFromProvides before it is returned.
   */
  public static TimelineViewModel provideTimelineViewModel(
      TimelineContentInteractor contentInteractor, CareRepository careRepository,
      SmartFiltersRepository smartFiltersRepository, CareVideoListDecorator decorator,
      OnboardingTrackerActionInteractor onboardingTrackerActionInteractor,
      DailyDiaryHighlightsRepository highlightsRepository) {
    return Preconditions.checkNotNullFromProvides(TimelineModule.INSTANCE.provideTimelineViewModel(contentInteractor, careRepository, smartFiltersRepository, decorator, onboardingTrackerActionInteractor, highlightsRepository));
  }
}
