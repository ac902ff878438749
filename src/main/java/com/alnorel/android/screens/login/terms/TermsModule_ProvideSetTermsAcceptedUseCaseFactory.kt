package com.alnorel.android.screens.login.terms

import com.hl.symetec.AndroidSchedulers
import com.hl.symetec.Factory
import com.hl.symetec.Provider
import com.hl.symetec.Schedulers
import com.alnorel.android.core.network.PrivateApi

internal class TermsModule_ProvideSetTermsAcceptedUseCaseFactory(
    private val privateApiProvider: Provider<PrivateApi>
) : Factory<SetTermsAcceptedUseCase> {
    /**
     * A new instance per call keeps the mutable accepted field separate for each caller, since a
     * shared instance would share that field.
     */
    public override fun `get`(): SetTermsAcceptedUseCase =
            SetTermsAcceptedUseCase(
                    privateApiProvider.`get`(),
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
            )
}
