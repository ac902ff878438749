/*
 * Converts a server card model into a Survey that the announcement screens can present.
 * createSurvey picks a builder from the card type. The in-app builders look up the card's actions
 * by type and assemble an entry item plus positive and negative step lists. Web surveys carry only
 * a type and a trigger rule. NPS steps are delegated to NpsStepsFactory, and text resources are
 * resolved through the injected Context when the survey is built. A missing required action
 * throws, so a malformed card fails immediately instead of yielding a partial survey.
 */
package com.alnorel.android.screens.announcement.survey

import android.content.Context
import androidx.core.text.HtmlCompat
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.user.config.Action
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.core.network.entity.user.config.Value
import com.alnorel.android.screens.newsetup.DeviceType

/**
 * Holds no mutable state beyond its two collaborators, so one instance can map any number of cards
 * in any order.
 */
class SurveyDataUiMapper(
    private val context: Context,
    private val npsStepsFactory: NpsStepsFactory,
) {

    /**
     * Builds the "could be better" form from a feedback action's nested alert. The alert supplies
     * the title, optional issue topics and a SUBMIT_FEEDBACK button that finishes the survey.
     * requireNotNull throws IllegalArgumentException when that button is absent.
     */
    private fun createFeedbackStep(
        feedbackAction: Action,
        mixpanelPositiveSurveyEvent: SurveyMixpanelEventTracker.Event,
        mixpanelNegativeSurveyEvent: SurveyMixpanelEventTracker.Event,
        mixpanelCloseSurveyEvent: SurveyMixpanelEventTracker.Event
    ): SurveyStep.Feedback {
        val button = feedbackAction.alert.actions
            .findActionByType(Action.Type.SUBMIT_FEEDBACK)
            ?.let { action ->
                SurveyButton(
                    action.title,
                    action.appLink,
                    action.link,
                    SurveyButton.Action.FINISH
                )
            }
        val title = feedbackAction.alert.title
        // Each issue's key and value become one topic. Topics stay null rather than empty when the
        // alert has no issues.
        val topics = feedbackAction.alert.issues?.map { issue ->
            SurveyStep.Feedback.Topic(issue.key, issue.value)
        }
        // No negative button is passed. Tracking receives SUBMIT_FEEDBACK and DECLINE_FEEDBACK
        // alongside the caller's positive, negative and close events.
        return SurveyStep.Feedback(
            title = title,
            imageRes = R.drawable.illu_rating_app_22,
            topics = topics,
            positiveButton = requireNotNull(button),
            null,
            tracking = Tracking(
                Action.Type.SUBMIT_FEEDBACK, Action.Type.DECLINE_FEEDBACK,
                mixpanelPositiveSurveyEvent, mixpanelNegativeSurveyEvent, mixpanelCloseSurveyEvent
            )
        )
    }

    /**
     * Locally built thank-you shown after feedback. cameraName is formatted into the OK button
     * text, and the button has no app link or web link, so it can only finish the survey.
     */
    private fun createDeviceThankYouStep(cameraName: String): SurveyStep.ThankYou {
        val okButton = SurveyButton(
            title = context.getString(R.string.survey_rating_device_thank_you_ok, cameraName),
            null,
            null,
            action = SurveyButton.Action.FINISH
        )
        return SurveyStep.ThankYou(
            imageRes = R.drawable.illu_rating_device,
            title = context.getString(R.string.survey_rating_device_thank_you_text),
            null,
            true,
            null,
            positiveButton = okButton,
            null,
            null,
        )
    }

    /**
     * Builds the positive-branch thank-you from the nested alert of a SUBMIT action. The OK button
     * is required. The optional dismiss button prefers SUBMIT_REMIND and falls back to CLOSE_CARD.
     * It stays null when neither exists, so the step then shows only the OK button.
     */
    private fun createActionThankYouStep(
        thankYouAction: Action,
        mixpanelPositiveSurveyEvent: SurveyMixpanelEventTracker.Event,
        mixpanelNegativeSurveyEvent: SurveyMixpanelEventTracker.Event,
        mixpanelCloseSurveyEvent: SurveyMixpanelEventTracker.Event
    ): SurveyStep.ThankYou {
        // findActionByType returns the first match, so if SUBMIT appears twice the earliest one
        // becomes the button.
        val okButton = thankYouAction.alert.actions
            .findActionByType(Action.Type.SUBMIT)
            ?.let { action ->
                SurveyButton(
                    action.title, action.appLink, action.link,
                    SurveyButton.Action.FINISH
                )
            }
        // let's use SUBMIT_REMIND primarily as option for NO thanks
        val noThanksButton = (thankYouAction.alert.actions
            .findActionByType(Action.Type.SUBMIT_REMIND)
            ?: thankYouAction.alert.actions.findActionByType(Action.Type.CLOSE_CARD))
            ?.let { action ->
                SurveyButton(
                    action.title, action.appLink, action.link, SurveyButton.Action.CANCEL
                )
            }
        // HTML is parsed in compact mode, which separates block elements with single line breaks.
        // An absent message or tooltip stays null.
        val message = thankYouAction.alert.messageHtml?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
        val tooltip = thankYouAction.alert.tooltip?.let { tooltipHtml ->
            SurveyStep.ThankYou.Tooltip(
                HtmlCompat.fromHtml(
                    tooltipHtml, HtmlCompat.FROM_HTML_MODE_COMPACT
                ),
                R.drawable.bg_rate_app_thank_you_section
            )
        }
        return SurveyStep.ThankYou(
            imageRes = R.drawable.illu_rating_app_26,
            title = thankYouAction.alert.title,
            subtitle = message,
            false,
            tooltip = tooltip,
            positiveButton = requireNotNull(okButton),
            negativeButton = noThanksButton,
            tracking = Tracking(
                Action.Type.SUBMIT, Action.Type.SUBMIT_REMIND,
                mixpanelPositiveSurveyEvent, mixpanelNegativeSurveyEvent, mixpanelCloseSurveyEvent
            )
        )
    }

    /**
     * App-rating survey: thumbs up leads to one thank-you step, and thumbs down leads to the
     * feedback form followed by the device thank-you. The card must contain both a top-level
     * SUBMIT action and a top-level SUBMIT_FEEDBACK action, otherwise IllegalArgumentException is
     * thrown. Skipping and closing report the same APP_RATING_SKIPPED event.
     */
    private fun createRatingAppSurvey(
        value: Value,
        deviceName: String,
        cubeId: Long,
        mixpanelDeviceType: MixpanelEvent.DeviceType
    ): Survey.InAppSurvey {
        // Entry step
        val entryItem = EntryItem(
            title = value.title,
            subtitle = value.message,
            actions = EntryItem.Actions.UpOrDown,
            tracking = null,
        )
        // Finish step
        val finishData = FinishItem(
            title = context.getString(R.string.survey_rating_app_finish_item_title),
            subtitle = context.getString(R.string.survey_rating_app_finish_item_description),
            iconRes = 2131231443
        )
        // Steps
        // love step - positive action
        val loveThankYou = createActionThankYouStep(
            value.actions
                .findActionByType(Action.Type.SUBMIT)
                ?: throw IllegalArgumentException("Required value was null."),
            mixpanelPositiveSurveyEvent = SurveyMixpanelEventTracker.Event.APP_RATING_LOVING_IT_RATE,
            mixpanelNegativeSurveyEvent = SurveyMixpanelEventTracker.Event.APP_RATING_SKIPPED,
            mixpanelCloseSurveyEvent = SurveyMixpanelEventTracker.Event.APP_RATING_SKIPPED,
        )
        // could be better step - negative action
        val couldBeBetterFeedback = createFeedbackStep(
            value.actions.findActionByType(Action.Type.SUBMIT_FEEDBACK)
                ?: throw IllegalArgumentException("Required value was null."),
            mixpanelPositiveSurveyEvent = SurveyMixpanelEventTracker.Event.APP_RATING_COULD_BE_BETTER_SEND,
            mixpanelNegativeSurveyEvent = SurveyMixpanelEventTracker.Event.APP_RATING_SKIPPED,
            mixpanelCloseSurveyEvent = SurveyMixpanelEventTracker.Event.APP_RATING_SKIPPED,
        )
        // deviceName is only used as the format argument of the OK button text.
        val couldBeBetterThankYou = createDeviceThankYouStep(deviceName)
        // Of the in-app surveys built here, only this one sets a finishItem.
        return Survey.InAppSurvey(
            type = CardModel.Type.RATING_APP,
            entryItem = entryItem,
            finishItem = finishData,
            positiveFlow = listOf(loveThankYou),
            negativeFlow = listOf(couldBeBetterFeedback, couldBeBetterThankYou),
            cubeId = cubeId,
            mixpanelDeviceType = mixpanelDeviceType,
        )
    }

    /**
     * Web surveys read nothing from the card value. They pair the card type with the rule for when
     * to offer them, here after a care video.
     */
    private fun createDailyDiaryWebSurvey(): Survey.WebSurvey =
        Survey.WebSurvey(CardModel.Type.DAILY_DIARY_FEEDBACK, Survey.WebSurvey.Rule.AFTER_CARE_VIDEO)

    /**
     * Same flow shape as the app-rating survey, but without a finish item. It uses separate events
     * for rate-later, skip and close, so each exit can be told apart in tracking.
     */
    private fun createRatingDeviceSurvey(
        value: Value,
        deviceName: String,
        cubeId: Long,
        mixpanelDeviceType: MixpanelEvent.DeviceType
    ): Survey.InAppSurvey {
        // Entry step
        val entryItem = EntryItem(
            title = value.title,
            subtitle = value.message,
            actions = EntryItem.Actions.UpOrDown,
            tracking = null,
        )
        // love step - positive action
        val loveThankYou = createActionThankYouStep(
            value.actions
                .findActionByType(Action.Type.SUBMIT)
                ?: throw IllegalArgumentException("Required value was null."),
            mixpanelPositiveSurveyEvent = SurveyMixpanelEventTracker.Event.AMAZON_RATING_LOVING_IT_RATE,
            mixpanelNegativeSurveyEvent = SurveyMixpanelEventTracker.Event.AMAZON_RATING_LOVING_IT_LATER,
            mixpanelCloseSurveyEvent = SurveyMixpanelEventTracker.Event.AMAZON_RATING_CLOSED
        )
        // could be better step - negative action
        val couldBeBetterFeedback = createFeedbackStep(
            value.actions
                .findActionByType(Action.Type.SUBMIT_FEEDBACK)
                ?: throw IllegalArgumentException("Required value was null."),
            mixpanelPositiveSurveyEvent = SurveyMixpanelEventTracker.Event.AMAZON_RATING_COULD_BE_BETTER_SEND,
            mixpanelNegativeSurveyEvent = SurveyMixpanelEventTracker.Event.AMAZON_RATING_COULD_BE_BETTER_SKIP,
            mixpanelCloseSurveyEvent = SurveyMixpanelEventTracker.Event.AMAZON_RATING_CLOSED
        )
        // Reuses the same device thank-you step as the app-rating flow.
        val couldBeBetterThankYou = createDeviceThankYouStep(deviceName)
        return Survey.InAppSurvey(
            type = CardModel.Type.RATING_DEVICE,
            entryItem = entryItem,
            positiveFlow = listOf(loveThankYou),
            negativeFlow = listOf(couldBeBetterFeedback, couldBeBetterThankYou),
            cubeId = cubeId,
            mixpanelDeviceType = mixpanelDeviceType,
        )
    }

    /**
     * Reminder survey with only an entry step and no flows. Instead of up/down it shows two
     * explicit buttons: SUBMIT moves to NEXT and DECLINE cancels. Both actions are required, and
     * requireNotNull throws if either is missing.
     */
    private fun createRatingDeviceReminderSurvey(
        value: Value,
        cubeId: Long,
        mixpanelDeviceType: MixpanelEvent.DeviceType
    ): Survey.InAppSurvey {
        val rateButton = requireNotNull(value.actions.findActionByType(Action.Type.SUBMIT)).let { action ->
            SurveyButton(
                action.title,
                action.appLink,
                action.link,
                SurveyButton.Action.NEXT)
        }
        val cancelButton = requireNotNull(value.actions.findActionByType(Action.Type.DECLINE)).let { action ->
            SurveyButton(
                action.title,
                action.appLink,
                action.link,
                SurveyButton.Action.CANCEL)
        }
        // This is the only entry item here that carries tracking. It passes a rate event and a
        // later event but no close event.
        val entryItem = EntryItem(
            title = value.title,
            subtitle = value.message,
            actions = EntryItem.Actions.Buttons(rateButton, cancelButton),
            tracking = Tracking(
                Action.Type.SUBMIT, Action.Type.DECLINE,
                SurveyMixpanelEventTracker.Event.AMAZON_RATING_REMINDER_RATE,
                SurveyMixpanelEventTracker.Event.AMAZON_RATING_REMINDER_LATER
            )
        )
        return Survey.InAppSurvey(
            type = CardModel.Type.RATING_DEVICE_REMINDER,
            entryItem = entryItem,
            cubeId = cubeId,
            mixpanelDeviceType = mixpanelDeviceType,
        )
    }

    private fun createStreamingQualityWebSurvey(): Survey.WebSurvey =
        Survey.WebSurvey(CardModel.Type.STREAMING_QUALITY_FEEDBACK, Survey.WebSurvey.Rule.AFTER_CALL)

    /**
     * Public entry point that dispatches on card type. The web types ignore value, deviceName and
     * cubeId. deviceType reaches only the NPS branch. Any other type throws
     * IllegalArgumentException naming that type, and the builders throw on their own when required
     * actions are missing.
     */
    fun createSurvey(
        cardModel: CardModel,
        cubeId: Long,
        deviceName: String,
        deviceType: DeviceType,
        mixpanelDeviceType: MixpanelEvent.DeviceType,
    ): Survey = cardModel.value.let { value ->
        when (cardModel.type) {
            CardModel.Type.RATING_APP -> createRatingAppSurvey(value, deviceName, cubeId, mixpanelDeviceType)
            CardModel.Type.RATING_DEVICE -> createRatingDeviceSurvey(value, deviceName, cubeId, mixpanelDeviceType)
            CardModel.Type.RATING_DEVICE_REMINDER -> createRatingDeviceReminderSurvey(value, cubeId, mixpanelDeviceType)
            CardModel.Type.NPS_FEEDBACK ->
                createNpsSurvey(value, cubeId, deviceName, deviceType, mixpanelDeviceType)
            CardModel.Type.STREAMING_QUALITY_FEEDBACK -> createStreamingQualityWebSurvey()
            CardModel.Type.DAILY_DIARY_FEEDBACK -> createDailyDiaryWebSurvey()
            else -> throw IllegalArgumentException("${cardModel.type} survey is not supported")
        }
    }

    /**
     * NPS survey whose two flows differ only in their first step. Up starts with a score of 10 and
     * down with 0, and then both lists share the same feedback-selector and thank-you-selector
     * instances. The entry shows the title without a subtitle. This method is public, so callers
     * may use it directly without createSurvey.
     */
    fun createNpsSurvey(
        value: Value,
        cubeId: Long,
        deviceName: String,
        deviceType: DeviceType,
        mixpanelDeviceType: MixpanelEvent.DeviceType
    ): Survey.InAppSurvey {
        // Entry step
        val entryItem = EntryItem(
            title = value.title,
            subtitle = null,
            actions = EntryItem.Actions.UpOrDown,
            tracking = null
        )

        // The fixed scores 10 and 0 are the two ends used for the up and down answers. Each step
        // is built from its score and deviceType.
        val like = npsStepsFactory.createNpsScore(
            10,
            deviceType
        )

        val dislike = npsStepsFactory.createNpsScore(
            0,
            deviceType
        )

        // feedback steps
        val positiveFeedbackSelector = npsStepsFactory.createFeedbackSelector(
            deviceType = deviceType,
            value = value
        )

        //thankyou steps
        val positiveThankYouSelector = npsStepsFactory.createThankYouSelector(
            deviceName = deviceName,
            deviceType = deviceType
        )

        //Create the survey item
        return Survey.InAppSurvey(
            type = CardModel.Type.NPS_FEEDBACK,
            entryItem = entryItem,
            positiveFlow = listOf(like, positiveFeedbackSelector, positiveThankYouSelector),
            negativeFlow = listOf(dislike, positiveFeedbackSelector, positiveThankYouSelector),
            cubeId = cubeId,
            mixpanelDeviceType = mixpanelDeviceType,
        )
    }
}
