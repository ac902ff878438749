/*
 * Sends the user's acceptance of the terms to the private API and emits the server's
 * isTermsAccepted flag from the response. The value from setAccepted is cleared on every build,
 * and building without it throws IllegalArgumentException.
 */
package com.alnorel.android.screens.login.domain

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.requests.TermsAcceptedRequest
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single

class SetTermsAcceptedUseCase(
    private val mPrivateApi: PrivateApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    private var accepted: Boolean? = null

    fun setAccepted(accepted: Boolean) {
        this.accepted = accepted
    }

    override fun buildUseCaseSingle2(): Single<Boolean> {
        val accepted = requireNotNull(accepted) {
            "accepted parameter shouldn't be null"
        }
        this.accepted = null
        return mPrivateApi.acceptTerms(TermsAcceptedRequest(accepted))
            .map { it.data }
            .map { it.isTermsAccepted }
    }
}
