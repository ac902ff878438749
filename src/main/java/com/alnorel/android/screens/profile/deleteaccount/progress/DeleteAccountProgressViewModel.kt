/*
 * Runs the account-deletion step behind a progress dialog. When the dialog is first shown, it
 * starts one profile-deletion request on the injected scheduler and posts Success or Error into a
 * LiveData that starts at null. Confirming the result then starts the logout use case. The stored
 * subscription and the state value together stop the request from starting twice, and onCleared
 * disposes a request that is still in flight.
 */
package com.alnorel.android.screens.profile.deleteaccount.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.symetec.PlottLogger
import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.screens.profile.settings.AppLogOutUseCase
import com.alnorel.android.screens.rx.CompletableUseCase2

private const val TAG = "DeleteAccountProgressViewModel"

class DeleteAccountProgressViewModel(
    private val privateApi: PrivateApi,
    private val appLogOutUseCase: AppLogOutUseCase,
    private val executionScheduler: Scheduler,
) : ViewModel() {

    /**
     * Null means no result yet. The request callbacks run on the scheduler's thread because there
     * is no observeOn, so results must go through postValue, not setValue.
     */
    private val state = MutableLiveData<State?>(null)
    private var subscription: Disposable? = null

    fun getState(): LiveData<State?> = state

    fun postEvent(event: Event) {
        when (event) {
            Event.AccountDeletionConfirmed -> {
                PlottLogger.debugLazy(TAG) { "Logout" }
                appLogOutUseCase.dispose()
                appLogOutUseCase.execute(object : CompletableUseCase2.Subscriber {
                    override fun onComplete() {}
                    // A failed logout is only logged, and a successful one does nothing here.
                    override fun onError(e: Throwable) {
                        PlottLogger.errorLazy(TAG, e) { "Fail to logout" }
                    }
                })
            }

            Event.DialogShown -> {
                // Start the deletion only once; a started request or any posted state means it
                // already ran
                if (state.value == null && subscription == null) {
                    // Setting the subscription at once blocks a second DialogShown before any
                    // result arrives.
                    subscription = privateApi.deleteUserProfile()
                        .subscribeOn(executionScheduler)
                        .subscribe(
                            { state.postValue(State.Success) },
                            { state.postValue(State.Error) }
                        )
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The subscription stays null if the dialog was never shown, so there may be nothing to
        // dispose.
        if (subscription?.isDisposed == false) subscription?.dispose()
    }

    sealed class Event {
        data object DialogShown : Event()
        data object AccountDeletionConfirmed : Event()
    }

    sealed class State {
        data object Progress : State()
        data object Success : State()
        data object Error : State()
    }
}
