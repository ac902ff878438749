/*
 * Reports whether a JWT_ACCESS or an OLD_TOKEN token is stored, as a Single run on the schedulers
 * given to SingleUseCase2.
 */
package com.alnorel.android.ui.splash.di

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class CheckUserTokenUseCase(
        private val tokenRepository: TokenRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
): SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseSingle2(): Single<Boolean> {
        // fromCallable delays the repository lookup until subscription and repeats it for each
        // subscriber.
        return Single.fromCallable {
            hasValidToken()
        }
    }

    private fun hasValidToken(): Boolean {
        // Short-circuits, so OLD_TOKEN is queried only when no JWT_ACCESS token exists.
        return tokenRepository.hasToken(TokenRepository.Type.JWT_ACCESS)
                || tokenRepository.hasToken(TokenRepository.Type.OLD_TOKEN)
    }
}
