/*
 * Dagger bindings for the FAQ screen: the error-code use case runs its network call on the IO
 * scheduler and delivers on the Android main thread, and the presenter receives that use case, the
 * support email string from resources and the headers provider.
 */
package com.alnorel.android.setup.faq

import android.content.Context
import com.alnorel.android.R
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.headers.AlnorelHeadersProvider
import com.alnorel.android.di.PerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import dagger.Module
import dagger.Provides

@Module
object FaqModule {

    /**
     * Scoped per activity, so every injection within one FaqComponent shares one use case and the
     * request params it holds.
     */
    @PerActivity
    @Provides
    fun provideErrorCodeUseCase(privateApi: PrivateApi): ErrorCodeUseCase =
            ErrorCodeUseCase(
                    privateApi,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
            )

    @PerActivity
    @Provides
    fun provideFaqPresenter(
            context: Context,
            alnorelHeaderProvider: AlnorelHeadersProvider,
            errorCodeUseCase: ErrorCodeUseCase
    ) = FAQPresenter(errorCodeUseCase, context.getString(R.string.faq_email), alnorelHeaderProvider)
}
