/*
 * Requests a password reset for one address; the address is validated and stored first, then
 * consumed by the next built Completable.
 */
package com.alnorel.android.screens.login.domain

import android.text.TextUtils
import io.reactivex.Scheduler
import io.reactivex.Completable
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.UserName
import com.alnorel.android.helpers.CredentialValidator
import com.alnorel.android.screens.rx.CompletableUseCase2

class ForgotPasswordUseCase(
    private val api: PublicApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    private var email: String? = null

    fun validateAndSetEmail(email: String) {
        if (TextUtils.isEmpty(email) || !CredentialValidator.isValidEmail(email)) {
            throw IllegalArgumentException("Invalid email: $email")
        }
        this.email = email
    }

    /**
     * The email is cleared in finally once the request is built, so each validateAndSetEmail call
     * covers one build and a second build without it throws.
     */
    override fun buildUseCaseCompletable(): Completable =
        try {
            api.forgotPassword(UserName(email ?: throw IllegalArgumentException("Required value was null.")))
        } finally {
            email = null
        }
}
