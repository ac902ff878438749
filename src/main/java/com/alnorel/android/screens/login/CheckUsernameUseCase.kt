/*
 * Turns a stream of typed usernames into the repository's Boolean answers. Each name waits until
 * 600 ms pass with no newer name, then switchMap drops any earlier in-flight check, so only the
 * latest name's answer is emitted.
 */
package com.alnorel.android.screens.login

import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import com.alnorel.android.screens.rx.UseCase2
import java.util.concurrent.TimeUnit

class CheckUsernameUseCase(
        private val usernameRepository: UsernameRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
): UseCase2<Boolean>(threadExecutor, postExecutionThread) {
    /**
     * PublishSubject keeps no history, so names pushed before the observable is subscribed are
     * lost.
     */
    val usernameSubject = PublishSubject.create<String>()

    override fun buildUseCaseObservable(): Observable<Boolean> {
        return usernameSubject
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .switchMap { username ->
                    usernameRepository.checkUsernameAvailable(username).toObservable()
                }
    }
}
