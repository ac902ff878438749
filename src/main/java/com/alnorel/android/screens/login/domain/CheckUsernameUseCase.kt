/*
 * Turns a stream of typed usernames into availability results: submitUsername feeds a subject, and
 * the observable built here debounces it and checks only the latest name remotely.
 */
package com.alnorel.android.screens.login.domain

import android.text.TextUtils
import io.reactivex.Scheduler
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import com.alnorel.android.screens.rx.UseCase2
import java.util.concurrent.TimeUnit

private const val REQUEST_DELAY: Long = 600

class CheckUsernameUseCase(
    private val usernameRepository: UsernameRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : UseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private val usernameSubject = PublishSubject.create<String>()

    /**
     * With the 600 ms debounce, typing a, ab and abc less than 600 ms apart checks only abc;
     * switchMap drops the result of an older request once a newer name arrives.
     */
    override fun buildUseCaseObservable(): Observable<Boolean> =
        usernameSubject
            .debounce(REQUEST_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.io())
            .switchMap(::checkUsernameRemote)

    private fun checkUsernameRemote(username: String): Observable<Boolean> =
        usernameRepository.checkUsernameAvailability(username)
            .toObservable()

    fun submitUsername(username: String) {
        require(!TextUtils.isEmpty(username)) { "username shouldn't be empty" }
        usernameSubject.onNext(username)
    }
}
