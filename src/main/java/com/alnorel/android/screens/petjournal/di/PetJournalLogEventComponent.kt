/*
 * Builds the per-activity component for the log-event screen. Its Factory takes the application
 * component plus the activity's Arguments, which BindsInstance makes injectable, as
 * PetJournalLogEventModule's view model provider requires.
 */
package com.alnorel.android.screens.petjournal.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity
import dagger.BindsInstance

@PerActivity
interface PetJournalLogEventComponent {
    interface Factory {
        fun create(
            appComponent: AlnorelApplicationComponent,
            @BindsInstance petJournalArguments: PetJournalLogEventActivity.Arguments
        ): PetJournalLogEventComponent
    }

    fun inject(petJournalLogEventActivity: PetJournalLogEventActivity)
}
