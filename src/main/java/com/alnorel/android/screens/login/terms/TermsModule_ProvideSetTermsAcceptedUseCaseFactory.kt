/*
 * Builds a fresh SetTermsAcceptedUseCase on each get call, with the io scheduler for the request
 * and the Android main thread for delivering results.
 */
package com.alnorel.android.screens.login.terms

import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.network.PrivateApi

internal class TermsModule_ProvideSetTermsAcceptedUseCaseFactory(
    private val privateApiProvider: Provider<PrivateApi>
) : Factory<SetTermsAcceptedUseCase> {
    public override fun `get`(): SetTermsAcceptedUseCase =
            SetTermsAcceptedUseCase(
                    privateApiProvider.`get`(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
            )
}
