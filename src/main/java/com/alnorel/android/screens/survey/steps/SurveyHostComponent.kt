/*
 * A per-activity Dagger component that builds the survey host's dependencies from SurveyHostModule
 * and the application component. It binds the SurveyFlow given to the factory so the module can
 * use it when injecting into SurveyHostActivity.
 */
package com.alnorel.android.screens.survey.steps

import com.alnorel.android.AlnorelApplicationComponent
import com.alnorel.android.di.PerActivity
import dagger.BindsInstance
import dagger.Component

@PerActivity
@Component(dependencies = [AlnorelApplicationComponent::class], modules = [SurveyHostModule::class])
interface SurveyHostComponent {

    @Component.Factory
    interface Factory {
        fun create(
            applicationComponent: AlnorelApplicationComponent,
            @BindsInstance surveyFlow: SurveyHostContract.SurveyFlow
        ): SurveyHostComponent
    }

    fun inject(activity: SurveyHostActivity)
}
