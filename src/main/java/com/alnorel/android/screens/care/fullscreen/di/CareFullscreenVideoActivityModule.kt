/*
 * Supplies the fullscreen video screen's objects: a content interactor over the care and playlist
 * repositories, the view model built on it, a private SharedPreferences, and the ExoPlayer. Every
 * provider is scoped with PerActivity, so within one component the view model gets the same
 * interactor instance as any other consumer. Config arrives from the component factory binding,
 * not from this module. The player's data and rendering pieces come from CareVideoExoPlayerModule.
 */
package com.alnorel.android.screens.care.fullscreen.di

import android.content.Context
import android.content.SharedPreferences
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.di.LocalPreferences
import com.alnorel.android.di.PerActivity
import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.care.fullscreen.CareFullscreenContentInteractor
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoViewModel
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistsRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import dagger.Module
import dagger.Provides

@Module
object CareFullscreenVideoActivityModule {

    /**
     * Scoped, so the view model and anything else in this component share one interactor and its
     * repository references.
     */
    @PerActivity
    @Provides
    fun provideCareFullscreenContentInteractor(careRepository: CareRepository,
                                               carePlaylistsRepository: CarePlaylistsRepository): CareFullscreenContentInteractor {
        return CareFullscreenContentInteractor(
                careRepository,
                carePlaylistsRepository
        )
    }

    /**
     * The LocalPreferences qualifier makes Dagger pass the preferences created below rather than
     * any unqualified SharedPreferences binding.
     */
    @PerActivity
    @Provides
    fun provideCareFullscreenVideoViewModel(
            careFullscreenContentInteractor: CareFullscreenContentInteractor,
            @LocalPreferences
            sharedPreferences: SharedPreferences,
            smartFilterRepository: SmartFiltersRepository,
            onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
            config: CareFullscreenVideoContract.Config,
            metricsConsumer: MetricsConsumer,
            connectivityInfoProvider: ConnectivityInfoProvider
    ): CareFullscreenVideoViewModel {
        return CareFullscreenVideoViewModel(
                careFullscreenContentInteractor,
                sharedPreferences,
                smartFilterRepository,
                onboardingTrackerActionInteractor,
                config,
                metricsConsumer,
                connectivityInfoProvider
        )
    }

    @LocalPreferences
    @PerActivity
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // The preferences file is named after the activity's fully qualified class name, so moving
        // or renaming that class switches to a new, empty file. MODE_PRIVATE limits access to this
        // app.
        return context.getSharedPreferences(CareFullscreenVideoActivity::class.java.name, Context.MODE_PRIVATE)
    }

    /**
     * Scoped, so everything injected from one component shares a single ExoPlayer. Its media source
     * factory, load control and renderers factory come from CareVideoExoPlayerModule.
     */
    @PerActivity
    @Provides
    fun provideExoPlayer(context: Context,
                         mediaSourceFactory: DefaultMediaSourceFactory,
                         loadControl: DefaultLoadControl,
                         renderersFactory: RenderersFactory): ExoPlayer {
        // Each setter replaces the builder's default with the injected component, and build is
        // reached once per component because of the scope.
        return ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .setLoadControl(loadControl)
                .setRenderersFactory(renderersFactory)
                .build()
    }
}
