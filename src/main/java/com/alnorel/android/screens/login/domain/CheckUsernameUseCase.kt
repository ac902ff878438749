package com.alnorel.android.screens.login.domain

import android.text.TextUtils
import com.symetec.fz8
import com.symetec.gu6
import com.symetec.op6
import com.symetec.pz8
import com.symetec.y48
import com.alnorel.android.screens.rx.UseCase2
import java.util.concurrent.TimeUnit

/**
 * Milliseconds with no new input before a check runs; five keystrokes within 600 ms send one
 * request, for the last value.
 */
private const val REQUEST_DELAY: Long = 600

class CheckUsernameUseCase(
    private val usernameRepository: UsernameRepository,
    threadExecutor: fz8,
    postExecutionThread: fz8
) : UseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private val usernameSubject = y48.e<String>()

    override fun buildUseCaseObservable(): op6<Boolean> =
        usernameSubject
            .debounce(REQUEST_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(pz8.b())
            .flatMap(::checkUsernameRemote)

    private fun checkUsernameRemote(username: String): gu6<Boolean> =
        usernameRepository.checkUsernameAvailability(username)
            .N()

    fun submitUsername(username: String) {
        // Empty names throw here and never reach the debounce or the server.
        require(!TextUtils.isEmpty(username)) { "username shouldn't be empty" }
        usernameSubject.onNext(username)
    }
}
