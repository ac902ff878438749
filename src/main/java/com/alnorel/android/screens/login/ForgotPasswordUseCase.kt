package com.alnorel.android.screens.login

import com.hl.symetec.bl6
import com.hl.symetec.c21
import com.hl.symetec.r63
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.UserName
import com.alnorel.android.screens.rx.CompletableUseCase2

class ForgotPasswordUseCase(
        private val api: PublicApi,
        threadExecutor: bl6,
        postExecutionThread: r63
): CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * Set before each build; the next build consumes and clears it.
     */
    var username: String? = null

    override fun buildUseCaseCompletable(): c21 {
        val observable: c21
        // A null username throws IllegalArgumentException, yet finally still clears the field.
        try {
            observable = api.forgotPassword(UserName(requireNotNull(username)))
        } finally {
            username = null
        }
        return observable
    }
}
