/*
 * Builds a fresh CheckTermsAcceptedUseCase on each get call, with its work on the RxJava io
 * scheduler and its results delivered on the Android main thread.
 */
package com.alnorel.android.screens.login.terms

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.repositories.UserProfileRepository

internal class TermsModule_ProvideCheckTermsAcceptedUseCaseFactory(
    private val userProfileRepositoryProvider: Provider<UserProfileRepository>
) : Factory<CheckTermsAcceptedUseCase> {
    public override fun `get`(): CheckTermsAcceptedUseCase =
            CheckTermsAcceptedUseCase(
                    userProfileRepositoryProvider.`get`(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
            )
}
