/*
 * Dagger module that builds the timeline's dependencies for the fragment scope. The content
 * interactor is built from the care and playlist repositories. The view model gets that
 * interactor, a CareVideoListDecorator, and smart filter, onboarding tracker and highlights
 * sources. Because each provider is @PerFragment, the interactor the view model receives is the
 * same instance any other injection point in that component gets.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.di.PerFragment
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightsRepository
import dagger.Module
import dagger.Provides

@Module
internal object TimelineModule {
    @Provides
    @PerFragment
    fun provideTimelineContentInteractor(
        careRepository: CareRepository,
        carePlaylistsRepository: CarePlaylistsRepository
    ): TimelineContentInteractor =
        TimelineContentInteractor(careRepository, carePlaylistsRepository)

    /**
     * The decorator takes no dependencies, so a fresh instance per fragment scope is enough.
     */
    @Provides
    @PerFragment
    fun provideCareVideoListDecorator(): CareVideoListDecorator =
        CareVideoListDecorator()

    /**
     * The decorator arrives under the parameter name timelineDataHandler; argument order must
     * follow TimelineViewModel's constructor.
     */
    @Provides
    @PerFragment
    fun provideTimelineViewModel(
        timelineContentInteractor: TimelineContentInteractor,
        careRepository: CareRepository,
        smartFiltersRepository: SmartFiltersRepository,
        timelineDataHandler: CareVideoListDecorator,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
        dailyDiaryHighlightsRepository: DailyDiaryHighlightsRepository
    ): TimelineViewModel =
        TimelineViewModel(
            timelineContentInteractor,
            careRepository,
            smartFiltersRepository,
            timelineDataHandler,
            onboardingTrackerActionInteractor,
            dailyDiaryHighlightsRepository
        )
}
