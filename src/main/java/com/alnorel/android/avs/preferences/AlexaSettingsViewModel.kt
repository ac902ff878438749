/*
 * Holds the Alexa state for one cube and relays it to the UI. loadCube must come first: it records
 * the cube id, injects alexaRepository through the Dagger component, and subscribes to the
 * repository's state stream, pushing each value into the state LiveData. setListening sends a
 * listening-sound change for the recorded id. Its failures, like those of the state stream, become
 * an event on events. All subscriptions share one CompositeDisposable, which is disposed in
 * onCleared.
 */
package com.alnorel.android.avs.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.functions.Action
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.avs.DaggerAlexaComponent
import com.alnorel.android.common.old.lifecycle.SingleLiveEvent
import com.alnorel.android.core.PetCore
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.entity.avs.AlexaState
import com.alnorel.android.screens.rx.addTo
import javax.inject.Inject

class AlexaSettingsViewModel : ViewModel() {

    @Inject
    lateinit var alexaRepository: AlexaRepository

    private val stateData = MutableLiveData<AlexaState>()
    private val errorEvent = SingleLiveEvent<Any>()
    /**
     * Stays -1 until loadCube records the real id.
     */
    private var cubeId: Long = -1
    private val disposables = CompositeDisposable()

    val state: LiveData<AlexaState>
        get() = stateData

    val events: LiveData<Any>
        get() = errorEvent

    fun loadCube(cubeId: Long) {
        this.cubeId = cubeId
        // Injection happens here, so alexaRepository is uninitialized before the first loadCube
        // call.
        DaggerAlexaComponent.factory().create(PetCore.getInstance().coreComponent).injectSettings(this)
        // State and errors are delivered on the main thread.
        alexaRepository.observeState2(cubeId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::postState, this::handleError)
            .addTo(disposables)
    }

    fun setListening(listeningState: Boolean) {
        // The request runs on the io scheduler, and its result is handled on the main thread.
        alexaRepository.setListeningSound(cubeId, listeningState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action(this::onSendComplete),
                this::handleError
            )
            .addTo(disposables)
    }

    private fun postState(state: AlexaState) {
        // postValue hands the value to the main thread; if several values are posted before it
        // runs, only the last is delivered.
        stateData.postValue(state)
    }

    private fun onSendComplete() {
        // nothing to do
    }

    private fun handleError(error: Throwable) {
        // The Throwable itself is not passed on; observers only learn that an error occurred.
        errorEvent.call()
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the state subscription and any listening request still in flight.
        disposables.dispose()
    }
}
