/*
 * Supplies the objects the smart-detection setup step needs, each scoped per activity. A
 * UserConfigRepository backed by NewPrivateApi feeds the attribution-survey use case. That use
 * case is then passed, with the other collaborators and the fragment's Arguments, into the view
 * model.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserConfigDefaultRepository
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository
import com.alnorel.android.setup.helpers.SetupMetricsFactory

object EnableSmartDetectionModule {

    /**
     * Passes its inputs to the view model constructor by position, so any change to that
     * constructor's parameter order must be mirrored here.
     */
    @PerActivity
    fun provideViewModel(
        careRepository: CareRepository,
        subscriptionsRepository: SubscriptionsRepository,
        setupMetricsFactory: SetupMetricsFactory,
        getAttributionSurveyUriUseCase: GetAttributionSurveyUriUseCase,
        firebaseRemoteConfig: FirebaseRemoteConfig,
        arguments: EnableSmartDetectionFragment.Arguments
    ): EnableSmartDetectionViewModel {
        return EnableSmartDetectionViewModel(
            careRepository,
            subscriptionsRepository,
            setupMetricsFactory,
            getAttributionSurveyUriUseCase,
            firebaseRemoteConfig,
            arguments
        )
    }

    @PerActivity
    fun provideGetAttributionSurveyUriUseCase(
        userConfigRepository: UserConfigRepository
    ): GetAttributionSurveyUriUseCase =
        GetAttributionSurveyUriUseCase(userConfigRepository)

    /**
     * Binds the UserConfigRepository interface to UserConfigDefaultRepository, which is what the
     * use-case provider above receives.
     */
    @PerActivity
    fun provideUserConfigRepository(
        privateApi: NewPrivateApi
    ): UserConfigRepository =
        UserConfigDefaultRepository(privateApi)
}
