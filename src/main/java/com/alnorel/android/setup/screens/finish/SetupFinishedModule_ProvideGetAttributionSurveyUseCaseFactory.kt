package com.alnorel.android.setup.screens.finish

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase

/**
 * The Provider argument is kept as is, and each get() builds a new use case from the current
 * UserConfigRepository.
 */
class SetupFinishedModule_ProvideGetAttributionSurveyUseCaseFactory(userConfigRepositoryProvider: Provider<UserConfigRepository>) : Factory<GetAttributionSurveyUriUseCase> {
    @JvmField
    val userConfigRepositoryProvider: Provider<UserConfigRepository> = userConfigRepositoryProvider

    override fun get(): GetAttributionSurveyUriUseCase {
        return GetAttributionSurveyUriUseCase(this.userConfigRepositoryProvider.get())
    }
}
