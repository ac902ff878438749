/*
 * Runs the Alexa account requests for one cube id and exposes their outcomes as LiveData for the
 * sign-in screens. Dagger supplies the repository when the instance is built. Each request runs on
 * the io scheduler, sets the loading flag to true on subscribe and false when it ends, then posts
 * either a one-shot result event or the error. setCubeId has to be called before the requests that
 * use the id, and onCleared disposes every request still running.
 */
package com.alnorel.android.avs.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import com.symetec.PlottLogger
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.avs.DaggerAlexaComponent
import com.alnorel.android.common.old.assertions.Assertions
import com.alnorel.android.common.old.lifecycle.SingleLiveEvent
import com.alnorel.android.core.PetCore
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.entity.avs.AlexaAuthorizationData
import com.alnorel.android.core.network.entity.avs.AlexaProductMetadata
import com.alnorel.android.screens.rx.addTo
import javax.inject.Inject

class AlexaAuthenticationViewModel : ViewModel() {

    /**
     * Filled by the Dagger injection in init, so it is ready before any request method can be
     * called.
     */
    @Inject lateinit var alexaRepository: AlexaRepository

    /**
     * Starts at false so an observer sees a defined value before any request has run.
     */
    private val loading = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Subscribe callbacks have no observeOn and run on the io thread, which is why every event
     * here is set with postValue rather than setValue.
     */
    private val error = SingleLiveEvent<Throwable>()
    private val productMetadata = SingleLiveEvent<AlexaProductMetadata>()
    private val thingsToTryCompleted = SingleLiveEvent<Any>()
    private val authorized = SingleLiveEvent<Any>()
    private val skip = SingleLiveEvent<Any>()
    private val signOut = SingleLiveEvent<Any>()
    private val disposables = CompositeDisposable()

    /**
     * -1 means no id has been set yet; checkCubeIdValid rejects any negative value.
     */
    private var cubeId: Long = -1

    init {
        DaggerAlexaComponent
                .factory()
                .create(PetCore.getInstance().getCoreComponent())
                .injectAuthentication(this)
    }

    private fun checkCubeIdValid() {
        // The supplied exception names the bad value; for an unset id its message reads "-1 < 0".
        Assertions.assertTrue(cubeId >= 0) {
            IllegalStateException("$cubeId < 0")
        }
    }

    private fun reportError(throwable: Throwable) {
        PlottLogger.error(TAG, throwable) { "onError($throwable)" }
        error.postValue(throwable)
    }

    // region Repository
    fun authorize(alexaAuthorizationData: AlexaAuthorizationData) {
        PlottLogger.debug(TAG) { "authorize($alexaAuthorizationData)" }

        // A successful authorization carries no data, so null is posted as a bare signal that the
        // activity observes to show the next fragment.
        alexaRepository
                .sendAuthorization(cubeId, alexaAuthorizationData)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe(
                        { authorized.postValue(null) },
                        { reportError(it) }
                )
                .addTo(disposables)
    }
    // endregion

    // region ViewModel
    fun getLoading(): LiveData<Boolean> = loading

    fun getError(): LiveData<Throwable> = error

    fun getProductMetadata(): LiveData<AlexaProductMetadata> = productMetadata

    fun getThingsToTryCompleted(): LiveData<Any> = thingsToTryCompleted

    fun getAuthorized(): LiveData<Any> = authorized

    fun getSkip(): LiveData<Any> = skip

    fun getSignOut(): LiveData<Any> = signOut


    /**
     * Call this before loadProductMetadata, which asserts that the stored id is at least 0.
     */
    fun setCubeId(cubeId: Long) {
        this.cubeId = cubeId
    }

    fun loadProductMetadata() {
        PlottLogger.debug(TAG) { "loadProductMetadata()" }

        checkCubeIdValid()

        alexaRepository
                .getProductMetadata(cubeId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe(
                        { productMetadata.postValue(it) },
                        { reportError(it) }
                )
                .addTo(disposables)
    }

    fun signOut() {
        PlottLogger.debug(TAG) { "signOut()" }

        alexaRepository
                .signOut(cubeId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .doFinally { loading.postValue(false) }
                .subscribe(
                        { signOut.postValue(null) },
                        { reportError(it) }
                )
                .addTo(disposables)
    }

    /**
     * Does no repository work; it only raises the skip event, which the activity treats like
     * finishing the flow.
     */
    fun skipAuthorization() {
        PlottLogger.debug(TAG) { "skipAuthorization()" }

        skip.call()
    }

    fun thingsToTryCompleted() {
        PlottLogger.debug(TAG) { "thingsToTryCompleted()" }

        thingsToTryCompleted.call()
    }
    // endregion

    override fun onCleared() {
        super.onCleared()

        // Disposing cancels requests still in flight, so none of their callbacks post to this
        // ViewModel after it has been cleared.
        disposables.dispose()
    }

    companion object {
        private const val TAG = "AlexaAuthenticationViewModel"
    }
}
