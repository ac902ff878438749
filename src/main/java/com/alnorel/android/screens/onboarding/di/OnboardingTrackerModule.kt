/*
 * Builds the onboarding tracker objects by hand: one repository over the onboarding DataStore with
 * a Gson able to parse polymorphic actions, plus two interactors and a mapper. The repository
 * needs a mapper, so createTrackerMapper supplies what createTrackerRepository consumes, and both
 * interactors are handed the repository passed in.
 */
package com.alnorel.android.screens.onboarding.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.di.PerApplication
import com.alnorel.android.screens.onboarding.data.OnboardingActionDeserializer
import com.alnorel.android.screens.onboarding.data.OnboardingActionDto
import com.alnorel.android.screens.onboarding.data.OnboardingTrackerRepositoryImpl
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerMapper
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerRepository

object OnboardingTrackerModule {
    @PerApplication
    fun createTrackerRepository(
        context: Context,
        onboardingTrackerMapper: OnboardingTrackerMapper,
        mixpanelEventTracker: MixpanelEventTracker,
    ): OnboardingTrackerRepository {
        // This Gson has the action deserializer registered for OnboardingActionDto; without it the
        // sealed base could not be instantiated when parsing actions.
        return OnboardingTrackerRepositoryImpl(
            onboardingTrackerMapper = onboardingTrackerMapper,
            store = context.onboardingDataStore,
            gson = GsonBuilder()
                .registerTypeAdapter(OnboardingActionDto::class.java, OnboardingActionDeserializer())
                .create(),
            mixpanelEventTracker = mixpanelEventTracker,
        )
    }

    @PerApplication
    fun createTrackerInteractor(
        onboardingTrackerRepository: OnboardingTrackerRepository,
    ): OnboardingTrackerInteractor {
        return OnboardingTrackerInteractor(onboardingTrackerRepository)
    }

    @PerApplication
    fun createActionInteractor(
        onboardingTrackerRepository: OnboardingTrackerRepository,
    ): OnboardingTrackerActionInteractor {
        return OnboardingTrackerActionInteractor(onboardingTrackerRepository)
    }

    @PerApplication
    fun createTrackerMapper(): OnboardingTrackerMapper {
        return OnboardingTrackerMapper()
    }
}
