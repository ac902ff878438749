/*
 * Dagger bindings, scoped per activity, that build the proxy view model. The flow comes from the
 * component's bound instance. The attribution survey use case is built from a user config
 * repository backed by NewPrivateApi. SuperappManager arrives wrapped in Dagger's Lazy.
 */
package com.alnorel.android.superapp.ui.proxy

import dagger.Lazy
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.UserConfigDefaultRepository
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase
import com.alnorel.android.superapp.SuperappManager
import dagger.Module
import dagger.Provides

@Module
object SuperappProxyFlowModule {
    /**
     * Scoped, so every call on the activity's Provider within one component returns the same view
     * model. SuperappManager stays unconstructed until get() is first called on the Lazy.
     */
    @PerActivity
    @Provides
    fun provideViewModel(
        superappManagerLazy: Lazy<SuperappManager>,
        getAttributionSurveyUriUseCase: GetAttributionSurveyUriUseCase,
        proxyFlow: SuperappProxyFlow
    ): SuperappProxyFlowViewModel =
        SuperappProxyFlowViewModel(
            superappManagerLazy,
            getAttributionSurveyUriUseCase,
            proxyFlow
        )

    /**
     * One repository per component, shared only through the use case below.
     */
    @PerActivity
    @Provides
    fun provideUserConfigRepository(privateApi: NewPrivateApi): UserConfigRepository =
        UserConfigDefaultRepository(privateApi)

    @PerActivity
    @Provides
    fun provideAttributionSurveyUriUseCase(
        userConfigRepository: UserConfigRepository
    ): GetAttributionSurveyUriUseCase =
        GetAttributionSurveyUriUseCase(userConfigRepository)
}
