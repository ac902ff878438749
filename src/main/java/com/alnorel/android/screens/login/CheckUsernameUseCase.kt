package com.alnorel.android.screens.login

import com.hl.symetec.bl6
import com.hl.symetec.bz5
import com.hl.symetec.kl6
import com.hl.symetec.r63
import com.hl.symetec.y45
import com.alnorel.android.screens.rx.UseCase2
import java.util.concurrent.TimeUnit

class CheckUsernameUseCase(
        private val usernameRepository: UsernameRepository,
        threadExecutor: bl6,
        postExecutionThread: r63
): UseCase2<Boolean>(threadExecutor, postExecutionThread) {
    /**
     * Callers push each typed username here; one subject feeds every later check.
     */
    val usernameSubject = bz5<String>()

    override fun buildUseCaseObservable(): y45<Boolean> {
        // A check runs only after the name stays unchanged for 600 ms, so a burst of typing sends
        // one request.
        return usernameSubject
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(kl6.b)
                .flatMap { username ->
                    usernameRepository.checkUsernameAvailable(username).j()
                }
    }
}
