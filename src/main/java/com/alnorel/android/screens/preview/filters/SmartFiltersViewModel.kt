/*
 * Holds the state of the smart-filter screen for one care device. init copies the screen arguments
 * into fields, seeds the tag state and subscribes to the repository's stored filter state, pushing
 * each value into stateLiveData. Edits are kept in localState through setLocalState and written
 * back only when saveState runs. loadSettings fetches settings on the io scheduler and passes
 * their video-tag state through updateVideoTagsState, which emits a one-shot event when tags turn
 * ON. Every subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package com.alnorel.android.screens.preview.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.symetec.PlottLogger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.common.old.lifecycle.NonnullLiveData
import com.alnorel.android.common.old.lifecycle.NonnullMutableLiveData
import com.alnorel.android.common.old.lifecycle.SingleLiveEvent
import com.alnorel.android.core.network.entity.care.Capabilities
import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.core.smartfilters.SmartFiltersState
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.rx.addTo

class SmartFiltersViewModel constructor(
        private val smartFiltersRepository: SmartFiltersRepository,
        private val careRepository: CareRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Stays -1 until init runs, so saveState and loadSettings must be called after init to target
     * a real id.
     */
    private var careId: Long = -1
    /**
     * Null until setLocalState is called; while null, saveState does nothing.
     */
    private var localState: SmartFiltersState? = null
    var selectedId = -1L
        private set
    var isSmartFiltersAvailable: Boolean = false
        private set
    var isReadOnly: Boolean = false
        private set
    /**
     * Starts as DISABLED, so the first switch to ON fires the event even if init never ran.
     */
    val tagsStateLiveData = NonnullMutableLiveData(Capabilities.VideoTagState.DISABLED)
    val stateLiveData = MutableLiveData<SmartFiltersState>()
    /**
     * Single-shot event that carries no payload; only updateVideoTagsState triggers it.
     */
    val eventLiveData = SingleLiveEvent<Any?>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Must run before the other calls, because it sets careId, which saveState and loadSettings
     * read.
     */
    fun init(arguments: SmartFiltersSelectionActivity.Arguments) {
        careId = arguments.cubeId
        selectedId = arguments.subscriptionId
        isSmartFiltersAvailable = arguments.isCareProPlan
        isReadOnly = arguments.arePetActionsEnabled

        // Set directly here; later updates from loadSettings are also assigned on the main thread.
        tagsStateLiveData.value = arguments.videoTagState

        // Every state the repository emits replaces stateLiveData's value; errors are only logged,
        // so the screen keeps its last state.
        smartFiltersRepository.loadState(
                cubeId = careId,
                isCareProPlan = isSmartFiltersAvailable,
                arePetActionsEnabled = isReadOnly
        )
                .subscribe(
                        { newState -> stateLiveData.value = newState },
                        { error -> PlottLogger.errorLazy(TAG, error) { "init failed" } }
                )
                .addTo(disposables)
    }

    fun setLocalState(newLocalState: SmartFiltersState) {
        localState = newLocalState
    }

    /**
     * Saves the latest local state under the current careId; the success callback is empty, so the
     * screen gets no confirmation.
     */
    fun saveState() {
        localState?.also { localState ->
            smartFiltersRepository.saveState(careId, localState)
                    .subscribe(
                            { },
                            { error -> PlottLogger.errorLazy(TAG, error) { "Failed to saveState()" } }
                    )
                    .addTo(disposables)
        }
    }

    fun loadSettings() {
        // Runs on the background scheduler; results are delivered on the main thread so
        // updateVideoTagsState can assign directly.
        careRepository.getSettings(careId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { settings ->
                            updateVideoTagsState(settings.videoTagsState)
                        },
                        { error -> PlottLogger.errorLazy(TAG, error) { "Failed to refreshState()" } }
                )
                .addTo(disposables)
    }

    /**
     * Returns the same mutable object, typed as read-only so callers cannot assign to it.
     */
    fun getTagsStateLiveData(): NonnullLiveData<Capabilities.VideoTagState> = tagsStateLiveData

    fun getEventLiveData(): LiveData<Any?> = eventLiveData

    fun getStateLiveData(): LiveData<SmartFiltersState> = stateLiveData

    // Fires the event only when video tags become ON after having been in another state.
    private fun updateVideoTagsState(newTagsState: Capabilities.VideoTagState?) {
        // Read before assigning, so this is still the previous state.
        val oldState = tagsStateLiveData.value
        // A null state is stored as DISABLED, so the observed value is never null.
        tagsStateLiveData.value = newTagsState ?: Capabilities.VideoTagState.DISABLED
        // With old DISABLED and new ON, the event fires; with old ON and new ON, it does not; with
        // a null new value, DISABLED is stored and nothing fires.
        if (oldState != Capabilities.VideoTagState.ON && newTagsState == Capabilities.VideoTagState.ON) {
            eventLiveData.call()
        }
    }
}

/**
 * File-level log tag shared by every error log in this view model.
 */
private const val TAG = "SmartFiltersViewModel"
