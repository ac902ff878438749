/*
 * Supplies the survey host view model and its collaborators to the per-activity component. The
 * SurveyFlow comes from the factory binding, while the mapper and the results repository are built
 * here. The event tracker and NewPrivateApi are not provided here and come from elsewhere in the
 * graph. Every binding is PerActivity, so one instance is shared within a component.
 */
package com.alnorel.android.screens.survey.steps

import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.repositories.SurveyResultsRepositoryImpl
import com.alnorel.android.screens.survey.nps.NpsMixpanelMapper
import dagger.Module
import dagger.Provides

@StabilityInferred(parameters = 1)
@Module
object SurveyHostModule {

    @Provides
    @PerActivity
    fun provideSurveyHostViewModel(
        surveyFlow: SurveyHostContract.SurveyFlow,
        surveyResultsRepository: SurveyResultsRepository,
        mixpanelEventTracker: MixpanelEventTracker,
        npsMixpanelMapper: NpsMixpanelMapper
    ): SurveyHostViewModel {
        return SurveyHostViewModel(
            surveyFlow,
            surveyResultsRepository,
            mixpanelEventTracker,
            npsMixpanelMapper
        )
    }

    @Provides
    @PerActivity
    fun provideNpsMixpanelMapper(): NpsMixpanelMapper {
        return NpsMixpanelMapper()
    }

    @Provides
    @PerActivity
    fun provideSurveyResultsRepository(newPrivateApi: NewPrivateApi): SurveyResultsRepository {
        return SurveyResultsRepositoryImpl(newPrivateApi)
    }
}
