/*
 * Holds the Alexa controls state for one cube and passes it between the UI and AlexaRepository.
 * initialize must come first and run on the main thread: it stores the cube id, injects the
 * repository and starts a mic-state stream and a volume stream. Repository work is subscribed on
 * the io scheduler, so its results are published with postValue. A volume change is sent only when
 * no other is in flight, and it is sent again while readings differ from it. Every subscription
 * goes into one CompositeDisposable, which onCleared disposes.
 */
package com.alnorel.android.avs.controls

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import com.symetec.PlottLogger
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.avs.DaggerAlexaComponent
import com.alnorel.android.common.old.assertions.Assertions
import com.alnorel.android.common.old.lifecycle.SingleLiveEvent
import com.alnorel.android.core.PetCore
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.screens.rx.addTo
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class AlexaControlsViewModel : ViewModel() {

    lateinit var alexaRepository: AlexaRepository
    /**
     * Stays -1 until initialize runs. requireCubeId rejects any value not above zero, so calls
     * made before initialize throw IllegalArgumentException.
     */
    private var cubeId: Long = -1

    private val micOn = MutableLiveData<Boolean>()
    /**
     * Starts true and is false only while a mute or unmute request runs, from setMicOff until the
     * request terminates.
     */
    private val alexaOn = MutableLiveData<Boolean>().apply {
        value = true
    }

    /**
     * True until the first volume reading is applied. That reading is taken as it is, without
     * being compared with a request.
     */
    private var awaitingInitialVolume = true
    /**
     * -1 means no request is pending. Otherwise it holds the volume the user asked for, kept until
     * a reading matches it.
     */
    private val requestedVolume = AtomicInteger(-1)
    private val currentVolume = AtomicInteger(-1)
    /**
     * Set by the volume stream's doOnSubscribe and cleared only by applyVolume. Until the first
     * reading arrives, setVolume is only recorded in requestedVolume, and it is sent when a later
     * reading differs from it.
     */
    private val updateInProgress = AtomicBoolean(false)
    private val volumeLiveData = MutableLiveData<Int>()
    val volume: LiveData<Int>
        get() = volumeLiveData
    private val volumeKnown = MutableLiveData<Boolean>().apply { value = false }
    private val errorEvent = SingleLiveEvent<Any>()
    val alexaOffEvent = SingleLiveEvent<Any>()
    private val disposables = CompositeDisposable()

    private fun onNoopSubscribed() = Unit

    private fun onCommandError(e: Throwable) {
        logError(e)
    }

    /**
     * Completion is ignored; only a failure reaches the UI, through errorEvent.
     */
    fun refreshAlexaState() {
        requireCubeId()
        alexaRepository.activate(cubeId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                Action {
                    onNoopSubscribed()
                },
                this::onCommandError
            )
            .addTo(disposables)
    }

    fun getVolumeKnown(): LiveData<Boolean> {
        return volumeKnown
    }

    fun initialize(cubeId: Long, micInitiallyOn: Boolean) {
        this.cubeId = cubeId
        DaggerAlexaComponent.factory()
            .create(PetCore.getInstance().coreComponent)
            .injectControls(this)
        micOn.value = micInitiallyOn
        val stateDisposable = alexaRepository.observeState2(cubeId)
            .subscribeOn(Schedulers.io())
            .subscribe(
                Consumer { state ->
                    micOn.postValue(state.isMicOn())
                    // Fires on every state that reports Alexa off, not only when the state
                    // changes.
                    if (!state.isAlexaOn()) {
                        alexaOffEvent.call()
                    }
                },
                this::onAlexaStateError
            )
        awaitingInitialVolume = true
        val volumeDisposable = alexaRepository.getVolume(cubeId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                updateInProgress.set(true)
            }
            .subscribe(
                Consumer { volume ->
                    onVolumeUpdated(volume)
                },
                this::onVolumeStreamError
            )
        disposables.addAll(stateDisposable, volumeDisposable)
    }

    fun getAlexaOn(): LiveData<Boolean> = alexaOn

    fun isMicOn(): Boolean = getMicOn().value ?: false

    fun getMicOn(): LiveData<Boolean> {
        return micOn
    }

    fun setMicOff(mute: Boolean) {
        requireCubeId()
        val value = getMicOn().value
        // Returns early when the mic is already in the wanted state, e.g. mute true while micOn is
        // false. A null micOn never matches, so the request is sent.
        if (!mute == value) {
            return
        }

        // Set optimistically with setValue, so it needs the main thread. The error branch posts
        // the former state back.
        micOn.value = !mute
        alexaOn.value = false

        createMicRequest(mute)
            .subscribeOn(Schedulers.io())
            .doAfterTerminate { alexaOn.postValue(true) }
            .subscribe(
                Action {
                    micOn.postValue(!mute)
                },
                { e ->
                    micOn.postValue(mute)
                    logError(e)
                }
            )
            .addTo(disposables)
    }

    fun setVolume(volume: Int) {
        PlottLogger.debugLazy(TAG) {
            "setVolume($volume)"
        }
        Assertions.assertTrue(volume in 0..100) {
            IllegalStateException("volume should be in range [0..100]")
        }
        requireCubeId()
        requestedVolume.set(volume)
        updateVolume(volume)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun requireCubeId() {
        require(cubeId > 0) {
            "Cube id should be > 0, cubeId = $cubeId"
        }
    }

    private fun applyVolume(volume: Int) {
        updateInProgress.set(false)
        currentVolume.set(volume)
        volumeLiveData.postValue(volume)
        volumeKnown.postValue(true)
        awaitingInitialVolume = false
    }

    private fun createMicRequest(mute: Boolean): Completable {
        return if (mute) {
            alexaRepository.mute(cubeId)
        } else {
            alexaRepository.unmute(cubeId)
        }
    }

    private fun onAlexaStateError(throwable: Throwable) {
        logError(throwable)
    }

    private fun onVolumeStreamError(throwable: Throwable) {
        logError(throwable)
    }

    private fun onVolumeUpdateError(throwable: Throwable) {
        // Shows the last device reading again, so a failed change does not leave the requested
        // value on screen.
        volumeLiveData.postValue(currentVolume.get())
        logError(throwable)
    }

    private fun onVolumeUpdated(volume: Int) {
        PlottLogger.debugLazy(TAG) {
            "onVolumeUpdated($volume) ${requestedVolume.get()}"
        }
        if (awaitingInitialVolume) {
            applyVolume(volume)
        } else {
            currentVolume.set(volume)
            // Re-send the requested volume while the device still reports a different one
            if (requestedVolume.get() == -1) {
                volumeLiveData.postValue(currentVolume.get())
            } else if (requestedVolume.get() != currentVolume.get()) {
                updateVolume(requestedVolume.get())
            } else {
                // Reached when a reading equals the request, e.g. requested 70 and read 70, which
                // clears the request to -1. compareAndSet keeps any different request stored by
                // setVolume in the meantime.
                requestedVolume.compareAndSet(volume, -1)
                volumeLiveData.postValue(currentVolume.get())
            }
        }
    }

    private fun logError(throwable: Throwable) {
        PlottLogger.debugLazy(TAG, throwable) {
            "showError()"
        }
        // Every repository failure ends here: it is logged at debug level and signalled once
        // through errorEvent.
        errorEvent.call()
    }

    private fun updateVolume(volume: Int) {
        PlottLogger.debugLazy(TAG) {
            "updateVolume($volume) $updateInProgress"
        }
        // Atomically claims the in-flight slot. If another update holds it, this call is dropped,
        // and the pending requestedVolume is retried from onVolumeUpdated.
        if (!updateInProgress.compareAndSet(false, true)) {
            return
        }
        val disposable = alexaRepository.setVolume(cubeId, volume)
            .doOnSubscribe {
                updateInProgress.set(true)
            }
            .doFinally {
                // Frees the slot on success, error or disposal, so a later reading can trigger a
                // retry.
                updateInProgress.set(false)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                Action { },
                { throwable ->
                    onVolumeUpdateError(throwable)
                }
            )
        disposables.add(disposable)
    }

    private companion object {
        private const val TAG = "AlexaControlsViewModel"
    }
}
