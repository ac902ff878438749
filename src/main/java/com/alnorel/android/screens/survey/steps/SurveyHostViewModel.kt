/*
 * Drives a multi-step survey screen by keeping a position in `surveyFlow.steps` and turning UI
 * events into new `State.Step` values or into `FinishSurvey`/`CancelSurvey` effects. NPS selector
 * steps have no content of their own; they are resolved to a concrete `Feedback` or `ThankYou`
 * step using the score recorded by `NpsFeedbackScoreGiven`, so that score must arrive before any
 * selector step is reached. Button clicks pass through `handleButtonAction`, which either moves
 * forward or back, or ends the survey. Every exit reports a `FinalState` through `trackResult`,
 * and per-step analytics go through `trackAction` and the Mixpanel tracker.
 */
package com.alnorel.android.screens.survey.steps

import com.symetec.PlottLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.feedback.Meta
import com.alnorel.android.core.network.entity.feedback.Meta.FinalState
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent
import com.alnorel.android.core.network.entity.user.config.Action
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.screens.announcement.survey.SurveyButton
import com.alnorel.android.screens.announcement.survey.SurveyStep
import com.alnorel.android.screens.announcement.survey.SurveyStep.Feedback
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsFeedbackStepSelector
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsScore
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsThankYouStepSelector
import com.alnorel.android.screens.announcement.survey.SurveyStep.ThankYou
import com.alnorel.android.screens.announcement.survey.Tracking
import com.alnorel.android.screens.survey.nps.NpsMixpanelMapper
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Effect
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Effect.CancelSurvey
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Effect.FinishSurvey
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event.NpsFeedbackScoreGiven
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event.OnBackPressed
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event.OnClosePressed
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event.SurveyFeedbackGiven
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event.SurveyPrimaryButtonClick
import com.alnorel.android.screens.survey.steps.SurveyHostContract.Event.SurveySecondaryButtonClick
import com.alnorel.android.screens.survey.steps.SurveyHostContract.State
import com.alnorel.android.screens.survey.steps.SurveyHostContract.SurveyFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SurveyHostViewModel(
    private val surveyFlow: SurveyFlow,
    private val surveyResultsRepository: SurveyResultsRepository,
    private val surveyMixpanelEventTracker: SurveyMixpanelEventTracker,
    private val npsMixpanelMapper: NpsMixpanelMapper
) : BaseViewModel<Event, State, Effect>() {

    /**
     * Index into `surveyFlow.steps`. `advanceStep` and `goBack` change it, and `goBack` never lets
     * it drop below 0.
     */
    private var currentIndex = 0
    /**
     * Holds the text and topic keys from the latest `SurveyFeedbackGiven` event; a later event
     * replaces it. It stays null until feedback is given, and in that case `trackResult` sends no
     * feedback block.
     */
    private var surveyFeedback: ApiSurveyFeedback? = null
    /**
     * Score from `NpsFeedbackScoreGiven`. It must be set before any selector step is resolved, or
     * `requireNotNull` throws.
     */
    private var npsScore: Int? = null

    init {
        // Publishes step 0 as it stands in the flow, without resolving selectors.
        setState { State.Step(currentIndex, currentStep) }
    }

    private val isFinalStep: Boolean
        get() = currentStep is SurveyStep.NpsThankYouStepSelector || surveyFlow.isPositiveFlow

    override fun initialState(): State.Default = State.Default

    override fun handleEvent(event: Event) = when (event) {
        OnClosePressed -> {
            PlottLogger.debugLazy("SurveyHostViewModel") { "Event.OnClosePressed" }
            // Closing counts as a negative action and records a `CLOSE` result before the survey
            // is cancelled.
            val stepTracking = currentStep.trackingOf()
            trackAction(stepTracking?.negativeAction)
            trackMixpanelEvent(stepTracking?.mixpanelCloseSurveyEvent)
            trackResult(FinalState.CLOSE)
            sendEffect(CancelSurvey)
        }

        OnBackPressed -> {
            PlottLogger.debugLazy("SurveyHostViewModel") { "Event.OnBackPressed" }
            goBack()
        }

        SurveyPrimaryButtonClick -> {
            PlottLogger.debugLazy("SurveyHostViewModel") { "Event.SurveyPrimaryButtonClick" }
            // Selector steps have no buttons of their own, so the button is taken from the step
            // chosen for the current score.
            val button = when (val step = currentStep) {
                is NpsFeedbackStepSelector -> currentFeedbackStep.positiveButton
                is NpsThankYouStepSelector -> currentThankYouStep.positiveButton
                is NpsScore -> step.primaryButton
                is Feedback -> step.positiveButton
                is ThankYou -> step.positiveButton
            }
            val stepTracking = currentStep.trackingOf()
            trackAction(stepTracking?.positiveAction)
            trackMixpanelEvent(stepTracking?.mixpanelPositiveSurveyEvent)
            handleButtonAction(button.action)
        }

        SurveySecondaryButtonClick -> {
            PlottLogger.debugLazy("SurveyHostViewModel") { "Event.SurveySecondaryButtonClick" }
            // `NpsScore` has no secondary button, so reaching it here throws, as does a concrete
            // step whose negative button is null.
            val action = when (val step = currentStep) {
                is NpsFeedbackStepSelector -> requireNotNull(currentFeedbackStep.negativeButton?.action)
                is NpsThankYouStepSelector -> requireNotNull(currentThankYouStep.negativeButton?.action)
                is Feedback -> requireNotNull(step.negativeButton?.action)
                is ThankYou -> requireNotNull(step.negativeButton?.action)
                else -> error("Secondary button click invoked for unknown step $currentStep!")
            }
            val stepTracking = currentStep.trackingOf()
            trackAction(stepTracking?.negativeAction)
            trackMixpanelEvent(stepTracking?.mixpanelNegativeSurveyEvent)
            handleButtonAction(action)
        }

        is SurveyFeedbackGiven -> {
            PlottLogger.debugLazy("SurveyHostViewModel") { "Event.SurveyFeedbackGiven" }
            // Any other step type gives null, and mapping a selected item then fails at
            // `requireNotNull`.
            val surveyStep = when (currentStep) {
                is NpsFeedbackStepSelector -> currentFeedbackStep
                is Feedback -> currentStep as Feedback
                else -> null
            }
            // Each selected item text is replaced by the key of the first topic with equal text.
            // For example, selecting "Speed" yields the key of the topic whose text is "Speed"; if
            // no topic matches, `first` throws `NoSuchElementException`.
            surveyFeedback = ApiSurveyFeedback(
                event.surveyFeedback.text,
                event.surveyFeedback.selectedItems.map { selected ->
                    requireNotNull(surveyStep?.topics).first { it.text == selected }.key
                }
            )
            val stepTracking = currentStep.trackingOf()
            trackAction(stepTracking?.positiveAction)
            trackMixpanelEvent(stepTracking?.mixpanelPositiveSurveyEvent)
            advanceStep()
        }

        is NpsFeedbackScoreGiven -> {
            PlottLogger.debugLazy("SurveyHostViewModel") { "Event.NpsFeedbackScoreGiven" }
            // The score is recorded before advancing, so a selector at the next index can be
            // resolved right away.
            npsScore = event.score
            advanceStep()
        }
    }

    private fun advanceStep() {
        // Reaching the end finishes the survey with an `OPEN` result. For a 3-step flow, moving on
        // from index 2 (`lastIndex`) finishes, while index 1 moves to 2.
        if (currentIndex == surveyFlow.steps.lastIndex) {
            trackResult(FinalState.OPEN)
            sendEffect(FinishSurvey(isFinalStep))
        } else {
            currentIndex++
            when (currentStep) {
                is NpsFeedbackStepSelector -> {
                    // The selector is resolved outside the `setState` lambda, so the concrete step
                    // is fixed at this point, whenever the lambda runs.
                    val feedbackStep = currentFeedbackStep
                    setState { State.Step(currentIndex, feedbackStep) }
                }
                is NpsThankYouStepSelector -> {
                    val thankYouStep = currentThankYouStep
                    setState { State.Step(currentIndex, thankYouStep) }
                }
                else -> {
                    setState { State.Step(currentIndex, currentStep) }
                }
            }
        }
    }

    private val currentStep: SurveyStep
        get() = surveyFlow.steps[currentIndex]

    /**
     * Throws `ClassCastException` unless the current step is a feedback selector, and throws if
     * the score is missing or no feedback step matches it.
     */
    private val currentFeedbackStep: SurveyStep.Feedback
        get() = requireNotNull(
            (currentStep as NpsFeedbackStepSelector).findFeedbackForScore(requireNotNull(npsScore))
        )

    private val currentThankYouStep: SurveyStep.ThankYou
        get() = requireNotNull(
            (currentStep as NpsThankYouStepSelector).findThankYouForScore(requireNotNull(npsScore))
        )

    /**
     * Selector steps borrow the tracking of the step resolved for the current score, so they need
     * `npsScore` to be set.
     */
    private fun SurveyStep.trackingOf(): Tracking? = when (this) {
        is Feedback -> tracking
        is ThankYou -> tracking
        is NpsScore -> tracking
        is NpsFeedbackStepSelector -> requireNotNull(findFeedbackForScore(requireNotNull(npsScore))).tracking
        is NpsThankYouStepSelector -> requireNotNull(findThankYouForScore(requireNotNull(npsScore))).tracking
    }

    /**
     * Back on a `ThankYou` step ends the survey the same way as closing it, rather than returning
     * to the previous step.
     */
    private fun goBack() = if (currentStep is SurveyStep.ThankYou) {
        val stepTracking = currentStep.trackingOf()
        trackAction(stepTracking?.negativeAction)
        trackMixpanelEvent(stepTracking?.mixpanelCloseSurveyEvent)
        trackResult(FinalState.CLOSE)
        sendEffect(CancelSurvey)
    } else {
        // At index 0 there is nothing to go back to, so back acts as a close.
        if (currentIndex - 1 < 0) {
            val stepTracking = currentStep.trackingOf()
            trackAction(stepTracking?.negativeAction)
            trackMixpanelEvent(stepTracking?.mixpanelCloseSurveyEvent)
            trackResult(FinalState.CLOSE)
            sendEffect(CancelSurvey)
        } else {
            currentIndex--
            val step = when (currentStep) {
                is NpsFeedbackStepSelector -> currentFeedbackStep
                is NpsThankYouStepSelector -> currentThankYouStep
                else -> currentStep
            }
            setState {
                State.Step(currentIndex, step)
            }
        }
    }

    /**
     * `NEXT` and `FINISH` are handled the same way; `advanceStep` alone decides whether the flow
     * ends. `CANCEL` reports `LATER` rather than `CLOSE`.
     */
    private fun handleButtonAction(buttonAction: SurveyButton.Action) = when (buttonAction) {
        SurveyButton.Action.NEXT, SurveyButton.Action.FINISH -> {
            advanceStep()
        }
        SurveyButton.Action.BACK -> {
            goBack()
        }
        SurveyButton.Action.CANCEL -> {
            trackResult(FinalState.LATER)
            sendEffect(CancelSurvey)
        }
    }

    private fun trackAction(actionType: Action.Type?) {
        // A null action type means the step has nothing to report, so no request is started.
        if (actionType == null) return

        // A failed tracking request is logged and also cancels the survey.
        val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                PlottLogger.errorLazy("SurveyHostViewModel", exception) { "Cannot track action" }
                sendEffect(CancelSurvey)
            }
        }

        // Runs fire-and-forget on `GlobalScope` with the IO dispatcher, so the request is not tied
        // to this view model's lifetime and the caller does not wait for it.
        GlobalScope.launch(Dispatchers.IO + errorHandler) {
            surveyResultsRepository.sendTrackingEvent(
                TrackingEvent(
                    TrackingEvent.actionNameFromActionType(actionType),
                    TrackingEvent.categoryFromCardModel(surveyFlow.type),
                    null
                )
            )
        }
    }

    private fun trackMixpanelEvent(surveyEvent: SurveyMixpanelEventTracker.Event?) {
        surveyEvent?.let { surveyMixpanelEventTracker.trackSurveyEvent(surveyEvent) }
    }

    private fun trackResult(finalState: FinalState) {
        // The NPS submission event is sent only when the survey ends on the thank-you selector. A
        // missing score is reported as 0 and a missing feedback as null keys.
        if (currentStep is SurveyStep.NpsThankYouStepSelector) {
            surveyMixpanelEventTracker.trackNpsSubmitted(
                npsScore ?: 0,
                npsMixpanelMapper.mapIssueKeys(surveyFeedback?.selectedKeys)
            )
        }

        // As in `trackAction`, a failure while sending results is logged and cancels the survey.
        val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                PlottLogger.errorLazy("SurveyHostViewModel", exception) { "Cannot handle event" }
                sendEffect(CancelSurvey)
            }
        }

        GlobalScope.launch(Dispatchers.IO + errorHandler) {
            surveyResultsRepository.sendSurveyResults(
                SurveyResults(
                    SurveyResults.typeFromCardModel(surveyFlow.type),
                    surveyFlow.cubeId,
                    if (surveyFlow.type == CardModel.Type.NPS_FEEDBACK) {
                        npsScore
                    } else {
                        if (surveyFlow.isPositiveFlow) 1 else 0
                    },
                    surveyFeedback?.let {
                        SurveyResults.Feedback(
                            it.selectedKeys,
                            it.text
                        )
                    },
                    if (surveyFlow.type == CardModel.Type.NPS_FEEDBACK) {
                        // NPS results carry no answer unit, while other surveys are marked as
                        // thumbs answers.
                        Meta(finalState, null)
                    } else {
                        Meta(finalState, Meta.AnswerUnit.THUMBS)
                    }
                )
            )
            PlottLogger.debugLazy("SurveyHostViewModel") { "Survey result sent!" }
        }
    }

    /**
     * Local copy of the given feedback, holding topic keys rather than the display texts that were
     * selected.
     */
    private data class ApiSurveyFeedback(
        val text: String?,
        val selectedKeys: List<String>
    )
}
