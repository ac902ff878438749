package com.alnorel.android.screens.navigation

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository
import com.alnorel.android.screens.petjournal.domain.event.PetJournalInvitedAsFamilyEvent

class GetPetJournalNewEventsUseCase(
    private val petJournalRepository: PetJournalRepository
) {
    // An event counts as new while it is unseen or while it is a pending family invite.
    private suspend fun hasNewPetJournalEvents(): Boolean {
        val petJournal = petJournalRepository.getPetJournal(1)
        // && binds tighter than ||, so isPending is checked only for invite events.
        return petJournal.events.any { !it.isSeen || it.event is PetJournalInvitedAsFamilyEvent && it.event.isPending }
    }

    fun hasNewPetJournalEventsRx(): Single<Boolean> {
        // Wraps the suspend check as a single-value flow for callers.
        return rxSingle { hasNewPetJournalEvents() }
    }
}
