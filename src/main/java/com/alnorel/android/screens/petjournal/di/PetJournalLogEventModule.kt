/*
 * Creates the log-event view model for one activity from the events interactor, pet repository,
 * tracker, the screen's Arguments and the device's primary locale.
 */
package com.alnorel.android.screens.petjournal.di

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventViewModel
import com.alnorel.android.screens.pets.domain.PetRepository
import dagger.Module
import dagger.Provides

@Module
object PetJournalLogEventModule {

    @Provides
    @PerActivity
    fun provideLogEventViewModel(
        petJournalEventsInteractor: PetJournalEventsInteractor,
        petRepository: PetRepository,
        mixpanelEventTracker: MixpanelEventTracker,
        arguments: PetJournalLogEventActivity.Arguments,
        appContext: Context
    ): PetJournalLogEventViewModel {
        // Takes the first locale in the app context's configuration. requireNotNull throws
        // IllegalArgumentException if the locale list is empty and index 0 returns null, so the
        // view model never gets a null locale.
        val locale = requireNotNull(ConfigurationCompat.getLocales(appContext.resources.configuration)[0])
        return PetJournalLogEventViewModel(
            petJournalEventsInteractor,
            petRepository,
            mixpanelEventTracker,
            arguments,
            locale
        )
    }

}
