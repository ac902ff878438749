/*
 * Builds a new SurveyDataUiMapper on every get() call from a fresh Context and NpsStepsFactory.
 * The constructor receives the Context first, which is the reverse of the order in which the
 * providers are declared.
 */
package com.alnorel.android.screens.announcement

import android.content.Context
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper
import dagger.internal.Factory
import javax.inject.Provider

class HomeAnnouncementModule_ProvideSurveyDataUiMapperFactory(
    private val npsStepsFactoryProvider: Provider<NpsStepsFactory>,
    private val contextProvider: Provider<Context>,
) : Factory<SurveyDataUiMapper> {
    override fun get(): SurveyDataUiMapper = SurveyDataUiMapper(
        contextProvider.get(),
        npsStepsFactoryProvider.get(),
    )
}
