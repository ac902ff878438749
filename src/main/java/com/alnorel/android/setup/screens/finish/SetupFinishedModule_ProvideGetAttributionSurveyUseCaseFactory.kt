package com.alnorel.android.setup.screens.finish

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.alnorel.android.repositories.UserConfigRepository
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase

/**
 * The hy5 argument is kept as iy5, and each get() builds a new use case from the current
 * UserConfigRepository.
 */
class SetupFinishedModule_ProvideGetAttributionSurveyUseCaseFactory(userConfigRepositoryProvider: hy5<UserConfigRepository>) : bj2<GetAttributionSurveyUriUseCase> {
    @JvmField
    val userConfigRepositoryProvider: iy5<UserConfigRepository> = userConfigRepositoryProvider

    override fun get(): GetAttributionSurveyUriUseCase {
        return GetAttributionSurveyUriUseCase(this.userConfigRepositoryProvider.get())
    }
}
