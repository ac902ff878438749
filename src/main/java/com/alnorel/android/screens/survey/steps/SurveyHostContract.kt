/*
 * Defines the SurveyFlow input and the state, event and effect types passed between the survey
 * host screen and its view model. State is either Default or a numbered step. Events carry
 * feedback, NPS scores, and button or navigation presses. Effects either finish the survey, with a
 * flag saying whether it can continue, or cancel it.
 */
package com.alnorel.android.screens.survey.steps

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.announcement.survey.SurveyStep
import com.alnorel.android.screens.survey.data.SurveyFeedback
import kotlinx.parcelize.Parcelize

interface SurveyHostContract {

    /**
     * Parcelable so it can travel in a Bundle before the component factory binds it.
     */
    @StabilityInferred(parameters = 0)
    @Parcelize
    data class SurveyFlow(
        val type: CardModel.Type,
        val cubeId: Long?,
        val isPositiveFlow: Boolean,
        val steps: List<SurveyStep>
    ) : Parcelable

    @StabilityInferred(parameters = 1)
    sealed class State : BaseViewModel.UiState {

        @StabilityInferred(parameters = 1)
        data object Default : State()

        @StabilityInferred(parameters = 1)
        data class Step(
            val stepNumber: Int,
            val surveyStep: SurveyStep
        ) : State()
    }

    @StabilityInferred(parameters = 1)
    sealed class Event : BaseViewModel.UiEvent {
        @StabilityInferred(parameters = 0)
        data class SurveyFeedbackGiven(val surveyFeedback: SurveyFeedback) : Event()
        data class NpsFeedbackScoreGiven(val score: Int) : Event()
        data object SurveyPrimaryButtonClick : Event()
        data object SurveySecondaryButtonClick : Event()
        data object OnClosePressed : Event()
        data object OnBackPressed : Event()
    }

    @StabilityInferred(parameters = 1)
    sealed class Effect : BaseViewModel.UiEffect {
        data class FinishSurvey(val canContinue: Boolean) : Effect()
        object CancelSurvey : Effect()
    }
}
