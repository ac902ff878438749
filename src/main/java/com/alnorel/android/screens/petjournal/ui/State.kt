/*
 * Holds an immutable snapshot of the pet journal screen's selector, loading, paging, event and
 * error state, with two flags derived from those fields on every read.
 */
package com.alnorel.android.screens.petjournal.ui

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.petjournal.ui.emptystate.PetJournalOnboardingEmptyStateItemUiModel

/**
 * The defaults describe a first load: initial loading is on, no events are present, and another
 * page is assumed.
 */
data class State(
    val availableSelectors: List<PetJournalFeedEventsSelectorType> = listOf(),
    val selectedSelectorType: PetJournalFeedEventsSelectorType? = null,
    val isInitialLoading: Boolean = true,
    val isPageLoading: Boolean = false,
    val events: List<PetJournalSection>? = null,
    val hasNextPage: Boolean = true,
    val isLogActivityClicked: Boolean = false,
    val currentUserImageModel: PetJournalRemoteImageModel? = null,
    val shouldShowOnboardingEmptyScreen: Boolean = false,
    val onboardingEmptyStateItems: List<PetJournalOnboardingEmptyStateItemUiModel> = listOf(),
    val isError: Boolean = false

) : BaseViewModel.UiState {

    /**
     * This is false in the default state, since no selector is chosen.
     */
    val isSelectorReady: Boolean
        get() = availableSelectors.containsAllTypes() && selectedSelectorType != null

    /**
     * A null events list means not loaded yet; an empty list counts as loaded.
     */
    val isIncomplete: Boolean
        get() = events == null || selectedSelectorType == null
}
