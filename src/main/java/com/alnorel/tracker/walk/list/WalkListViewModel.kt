/*
 * Drives the walk list screen: handleEvent routes UI events to paged loading, deletion, or local
 * removal of a walk, and results come back through setState and emitEffect. The first load starts
 * in init, and each later load asks for the page after the last loaded one and merges it into the
 * current paging. Deleting clears the list and sets isLoading while the repository call runs. On
 * success the walk is dropped from the paging captured before the call; on failure that paging is
 * restored. Both loading and deleting check isLoading first, so neither starts while that flag is
 * set.
 */
package com.alnorel.tracker.walk.list

import androidx.lifecycle.viewModelScope
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.MeasurementUnit
import com.symetec.PagingModel
import com.symetec.ServiceDefaults
import com.symetec.Walk
import com.symetec.WalkApi
import com.symetec.WalkSourceType as WalkEventSource
import com.symetec.WalkModeEventTracker
import com.symetec.WalksListState
import com.symetec.toPagingModel
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.launch

class WalkListViewModel(
    imei: String,
    measurementUnit: MeasurementUnit,
    walkModeRepository: WalkApi,
    walkModeEventTracker: WalkModeEventTracker
) : BaseViewModel<WalksListEvent, WalksListState, WalksListEffect>() {

    private val imei: String = imei
    private val measurementUnit: MeasurementUnit = measurementUnit
    private val walkModeRepository: WalkApi = walkModeRepository
    private val walkModeEventTracker: WalkModeEventTracker = walkModeEventTracker

    init {
        loadWalks()
    }

    private fun loadWalks() {
        // isLoading is set by both loading and deleting, so this also blocks a load during a
        // delete.
        if (currentState.isLoading) return
        // When paging is still null this check passes, which lets the first load through.
        if (currentState.paging?.hasNextPage == false) return

        setState { withLoadingState() }

        viewModelScope.launch(ServiceDefaults.ioContext) {
            val paging: PagingModel<Walk>? = currentState.paging
            // With page 2 loaded this requests page 3; with nothing loaded it requests page 0.
            val offset = paging?.page
                ?.plus(1)
                ?: 0

            val result = walkModeRepository.getWalks(
                imei = imei,
                page = offset
            ).map { it.toPagingModel() }

            result
                .onSuccess { newPaging ->
                    if (currentState.isInitialLoad) {
                        walkModeEventTracker.trackWalksCount(
                            newPaging.totalCount
                        )
                    }
                }
                .onSuccess { newPaging ->
                    setState { mergePaging(newPaging) }
                }
                .onFailure {
                    val domainError = DomainErrors.LoadFailed(it)
                    // LoadWalks is passed along with the error as the event to send again.
                    emitEffect(
                        WalksListEffect.ShowErrorOnLoadWalks(
                            domainError,
                            WalksListEvent.LoadWalks
                        )
                    )
                    ErrorReporter.report(domainError, "WalksListViewModel", "Error loading walks")
                }
        }
    }

    private fun deleteWalk(walkId: Int) {
        // Captured before the list is cleared, so a failure can restore it and a success can
        // remove the walk from it. If nothing is loaded, the delete is ignored.
        // Also ignored while a load is running, so the loaded page is not merged into the cleared list.
        if (currentState.isLoading) return
        val paging: PagingModel<Walk> = currentState.paging ?: return
        setState { withDeletingState() }
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // The deletion is done through finishWalk on the repository.
            val result = walkModeRepository.finishWalk(imei, walkId)
            result
                .onSuccess { walkModeEventTracker.trackWalkDeleted(WalkEventSource.LIST) }
                .onSuccess { removeWalkFromList(walkId, paging) }
                .onFailure {
                    // Restore the list that was cleared while deleting
                    setState { copy(paging = paging, isLoading = false) }
                    val domainError = DomainErrors.DeleteFailed(it)
                    emitEffect(WalksListEffect.ShowErrorOnWalkDelete(domainError))
                    ErrorReporter.report(domainError, "WalksListViewModel", "Error on walk delete")
                }
        }
    }

    /**
     * Appends the new page to the existing paging through merge, or uses the page as it is when
     * nothing is loaded yet, and ends the loading state.
     */
    private fun WalksListState.mergePaging(
        paging: PagingModel<Walk>
    ): WalksListState {
        val current: PagingModel<Walk>? = this.paging
        val newModel: PagingModel<Walk>? = current?.merge(
            newPagingModel = paging
        ) ?: paging

        return copy(paging = newModel, isLoading = false)
    }

    /**
     * Works on the paging passed in rather than on the state's own paging, because the state's
     * paging is null while a delete is running.
     */
    private fun WalksListState.withoutWalk(
        paging: PagingModel<Walk>,
        walkId: Int
    ): WalksListState {
        val items = paging.items
            .filterNot { it.id == walkId }
        // totalCount drops by one; for example, 10 becomes 9.
        val newPaging: PagingModel<Walk> = paging.copy(
            items = items,
            totalCount = paging.totalCount - 1
        )

        emitEffect(
            WalksListEffect.OnWalkDeletedConfirmation(
                newPaging.isEmpty().not()
            )
        )
        return copy(
            paging = newPaging,
            isLoading = false
        )
    }

    // The list is cleared while the deletion is in progress
    private fun WalksListState.withDeletingState() =
        copy(paging = null, isLoading = true)

    /**
     * Unlike the deleting state, this keeps the current paging visible while a page loads.
     */
    private fun WalksListState.withLoadingState() =
        copy(isLoading = true)

    /**
     * Called after a successful delete and for WalkDeleted events.
     */
    private fun removeWalkFromList(walkId: Int, paging: PagingModel<Walk>) {
        setState {
            withoutWalk(
                paging = paging,
                walkId = walkId
            )
        }
    }

    /**
     * Starts with no paging, so the first loadWalks requests page 0.
     */
    override fun initialState(): WalksListState {
        return WalksListState(
            paging = null,
            isLoading = false,
            measurementUnit = measurementUnit
        )
    }

    override fun handleEvent(event: WalksListEvent) {
        when (event) {
            is WalksListEvent.LoadWalks -> loadWalks()
            is WalksListEvent.DeleteWalk -> deleteWalk(
                walkId = event.walkId
            )
            is WalksListEvent.WalkDeleted -> {
                // If nothing is loaded, the event is ignored; unlike DeleteWalk, it does not check
                // isLoading or call the repository.
                val paging = currentState.paging ?: return
                removeWalkFromList(
                    walkId = event.walkId,
                    paging = paging
                )
            }
        }
    }
}
