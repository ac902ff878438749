/*
 * Assembles the timeline screen's object graph from an application-level component and injects it
 * into TimelineFragment. factory().create() checks that the component is non-null and builds
 * TimelineComponentImpl. Its initialize() chains the providers: care and playlist repositories
 * feed a content interactor, and a secured Retrofit feeds the daily diary highlights API and
 * repository. Those, together with smart filters, the video list decorator and onboarding
 * tracking, feed the view model. Each nested provider class forwards one accessor of the
 * application component and rejects a null result.
 */
package com.alnorel.android.screens.preview.timeline;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.preview.timeline.highlights.data.DailyDiaryHighlightsApi;
import com.alnorel.android.screens.preview.timeline.highlights.di.DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory;
import com.alnorel.android.screens.preview.timeline.highlights.di.DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsMapperFactory;
import com.alnorel.android.screens.preview.timeline.highlights.di.DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory;
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository;

import retrofit2.Retrofit;

public final class DaggerTimelineComponent {
  private DaggerTimelineComponent() {
  }

  public static TimelineComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements TimelineComponent.Factory {
    @Override
    public TimelineComponent create(AlnorelApplicationComponent component) {
      // The null check runs before construction, so a missing component fails here rather than on
      // the first provider get().
      Preconditions.checkNotNull(component);
      return new TimelineComponentImpl(component);
    }
  }

  private static final class TimelineComponentImpl implements TimelineComponent {
    private final TimelineComponentImpl self = this;

    /**
     * Kept as a field because injectFragment reads the event tracker from it at injection time.
     * The other dependencies reach the component only through the nested providers.
     */
    private final AlnorelApplicationComponent component;

    private Provider<CareRepository> careRepositoryProvider;

    private Provider<CarePlaylistsRepository> carePlaylistsRepositoryProvider;

    private Provider<TimelineContentInteractor> timelineContentInteractorProvider;

    private Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

    private Provider<CareVideoListDecorator> dataHandlerProvider;

    private Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<DailyDiaryHighlightsApi> dailyDiaryHighlightsApiProvider;

    private Provider<DailyDiaryHighlightsRepository> dailyDiaryHighlightsRepositoryProvider;

    private Provider<TimelineViewModel> timelineViewModelProvider;

    private TimelineComponentImpl(AlnorelApplicationComponent component) {
      this.component = component;

      initialize(component);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AlnorelApplicationComponent component) {
      this.careRepositoryProvider = new GetCareRepositoryProvider(component);
      this.carePlaylistsRepositoryProvider = new GetCarePlaylistsRepositoryProvider(component);
      // Order in this method matters. Each provider must be assigned before a later line passes it
      // as an argument, or the later factory would capture null. DoubleCheck keeps one interactor
      // per component.
      this.timelineContentInteractorProvider = DoubleCheck.provider(TimelineModule_ProvideTimelineContentInteractorFactory.create(careRepositoryProvider, carePlaylistsRepositoryProvider));
      this.smartFiltersRepositoryProvider = new GetSmartFiltersRepositoryProvider(component);
      // The decorator takes no inputs; DoubleCheck keeps one decorator instance per component.
      this.dataHandlerProvider = DoubleCheck.provider(TimelineModule_ProvideTimelineDataHandlerFactory.create());
      this.onboardingTrackerActionInteractorProvider = new GetOnboardingTrackerActionInteractorProvider(component);
      this.retrofitProvider = new SecureRetrofitProvider(component);
      // The API and repository providers are not wrapped in DoubleCheck, so each get() builds new
      // ones. Within this component they are requested only when the memoized view model is first
      // built.
      this.dailyDiaryHighlightsApiProvider = DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsApiFactory.create(retrofitProvider);
      // The mapper factory is passed inline and not kept in a field, since no other provider here
      // uses it.
      this.dailyDiaryHighlightsRepositoryProvider = DailyDiaryHighlightsDataModule_ProvideDailyDiaryHighlightsRepositoryFactory.create(dailyDiaryHighlightsApiProvider, DailyDiaryHighlightsDataModule_ProvideDailyDairyHighlightsMapperFactory.create());
      // The view model is memoized, so every fragment injected by this same component instance
      // gets a provider that yields one shared view model.
      this.timelineViewModelProvider = DoubleCheck.provider(TimelineModule_ProvideTimelinePrototypeViewModelFactory.create(timelineContentInteractorProvider, careRepositoryProvider, smartFiltersRepositoryProvider, dataHandlerProvider, onboardingTrackerActionInteractorProvider, dailyDiaryHighlightsRepositoryProvider));
    }

    @Override
    public void inject(TimelineFragment fragment) {
      injectFragment(fragment);
    }

    private TimelineFragment injectFragment(TimelineFragment instance) {
      // The event tracker is fetched from the application component on each injection and stored
      // directly. A null from that accessor throws before the view model provider is set.
      TimelineFragment_MembersInjector.injectEventTracker(instance, Preconditions.checkNotNullFromComponent(component.mixpanelEventTracker()));
      TimelineFragment_MembersInjector.injectViewModelProvider(instance, timelineViewModelProvider);
      return instance;
    }

    private static final class SecureRetrofitProvider implements Provider<Retrofit> {
      private final AlnorelApplicationComponent component;

      SecureRetrofitProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Retrofit get() {
        // This secured Retrofit is the one the highlights API factory builds
        // DailyDiaryHighlightsApi from.
        return Preconditions.checkNotNullFromComponent(component.securedRetrofit());
      }
    }

    private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
      private final AlnorelApplicationComponent component;

      GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public OnboardingTrackerActionInteractor get() {
        return Preconditions.checkNotNullFromComponent(component.onboardingTrackerActionInteractor());
      }
    }

    private static final class GetSmartFiltersRepositoryProvider implements Provider<SmartFiltersRepository> {
      private final AlnorelApplicationComponent component;

      GetSmartFiltersRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SmartFiltersRepository get() {
        return Preconditions.checkNotNullFromComponent(component.smartFiltersRepository());
      }
    }

    private static final class GetCarePlaylistsRepositoryProvider implements Provider<CarePlaylistsRepository> {
      private final AlnorelApplicationComponent component;

      GetCarePlaylistsRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public CarePlaylistsRepository get() {
        return Preconditions.checkNotNullFromComponent(component.carePlaylistsRepository());
      }
    }

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent component;

      GetCareRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public CareRepository get() {
        return Preconditions.checkNotNullFromComponent(component.careRepository());
      }
    }
  }
}
