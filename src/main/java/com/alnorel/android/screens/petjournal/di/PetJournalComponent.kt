/*
 * Scoped per activity, this component is built by its Factory from the application component and
 * then fills a PetJournalFragment through inject.
 */
package com.alnorel.android.screens.petjournal.di

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.petjournal.ui.PetJournalFragment

@PerActivity
interface PetJournalComponent {

    interface Factory {
        fun create(appComponent: AlnorelApplicationComponent): PetJournalComponent
    }

    fun inject(petJournalFragment: PetJournalFragment)
}
