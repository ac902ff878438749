/*
 * Sends the user's terms choice to PrivateApi.acceptTerms and emits the isTermsAccepted value from
 * the response data; callers set accepted before each run.
 */
package com.alnorel.android.screens.login.terms

import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.requests.TermsAcceptedRequest
import com.alnorel.android.screens.rx.SingleUseCase2

class SetTermsAcceptedUseCase(
        private val mPrivateApi: PrivateApi,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * One-shot input that buildUseCaseSingle2 reads and then clears.
     */
    var accepted: Boolean? = null

    override fun buildUseCaseSingle2(): Single<Boolean> {
        val param = accepted
        // requireNotNull throws IllegalArgumentException when accepted is unset; because the next
        // line clears it, every build needs accepted set again.
        requireNotNull(param) { "accepted parameter shouldn't be null" }
        accepted = null

        return mPrivateApi.acceptTerms(TermsAcceptedRequest(param))
                .map { it.data }
                .map { it.isTermsAccepted }
    }
}
