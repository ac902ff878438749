/*
 * Dagger module supplying the terms-acceptance use cases: checking goes through
 * UserProfileRepository and setting goes through PrivateApi, both with io and main-thread
 * schedulers.
 */
package com.alnorel.android.screens.login.ui.terms

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.login.domain.CheckTermsAcceptedUseCase
import com.alnorel.android.screens.login.domain.SetTermsAcceptedUseCase
import dagger.Module
import dagger.Provides

@Module
object TermsModule {
    /**
     * No scope annotation here, so each injection site gets a fresh use case instance rather than
     * a shared one.
     */
    @Provides
    fun provideCheckTermsAcceptedUseCase(userProfileRepository: UserProfileRepository): CheckTermsAcceptedUseCase {
        return CheckTermsAcceptedUseCase(
            userProfileRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    fun provideSetTermsAcceptedUseCase(privateApi: PrivateApi): SetTermsAcceptedUseCase {
        return SetTermsAcceptedUseCase(
            privateApi,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
}
