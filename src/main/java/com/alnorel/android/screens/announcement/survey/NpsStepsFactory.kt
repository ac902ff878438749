/*
 * Builds the NPS survey steps from resource strings and drawables and from a server-provided
 * Value. The factory makes three things: a score step, a feedback selector and a thank-you
 * selector. Both selectors map the detractor, passive and promoter score ranges to one step each.
 * The feedback steps come from the alerts of the SUBMIT_FEEDBACK action, while the thank-you steps
 * are built from fixed resources. Context is held only to resolve strings.
 */
package com.alnorel.android.screens.announcement.survey

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
import com.alnorel.android.R
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker.Event
import com.alnorel.android.core.network.entity.user.config.Action
import com.alnorel.android.core.network.entity.user.config.Alert
import com.alnorel.android.core.network.entity.user.config.Value
import com.alnorel.android.screens.announcement.survey.SurveyStep.Feedback
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsFeedbackStepSelector
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsFeedbackStepSelector.ScoreToFeedbackMapping
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsScore
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsThankYouStepSelector
import com.alnorel.android.screens.announcement.survey.SurveyStep.NpsThankYouStepSelector.ScoreToThankYouMapping
import com.alnorel.android.screens.announcement.survey.SurveyStep.ThankYou
import com.alnorel.android.screens.announcement.survey.SurveyStep.ThankYou.Tooltip
import com.alnorel.android.screens.getDeviceIconRes
import com.alnorel.android.screens.newsetup.DeviceType

class NpsStepsFactory(
    private val context: Context
) {

    /**
     * Throws IllegalArgumentException when findActionByType returns null or the action has no
     * alerts. Each first call throws NoSuchElementException when no alert has its group, and if
     * two alerts share a group, the earlier one wins.
     */
    fun createFeedbackSelector(value: Value, deviceType: DeviceType): NpsFeedbackStepSelector {
        val alerts = value.actions.findActionByType(Action.Type.SUBMIT_FEEDBACK)?.alerts
            ?: throw IllegalArgumentException("Required value was null.")

        val disappointedFeedback = alerts.first { it.group == Alert.Group.DISAPPOINTED }

        val mapping3 = ScoreToFeedbackMapping(
            detractorRange,
            createFeedbackStep(disappointedFeedback, R.drawable.ill_default)
        )

        val couldBeBetterFeedback = alerts.first { it.group == Alert.Group.COULD_BE_BETTER }

        // Only the tracker gets the tracker image, and every other device type gets the playcube
        // image. Both are used for the passive and promoter steps, while the detractor step always
        // uses ill_default.
        val deviceIcon = when (deviceType) {
            DeviceType.AlnorelTracker -> R.drawable.img_tracker_green
            else -> R.drawable.img_playcube_green_alarmed
        }

        val mapping2 = ScoreToFeedbackMapping(
            passiveRange,
            createFeedbackStep(couldBeBetterFeedback, deviceIcon)
        )

        val niceFeedback = alerts.first { it.group == Alert.Group.NICELY }

        val mapping = ScoreToFeedbackMapping(
            promoterRange,
            createFeedbackStep(niceFeedback, deviceIcon)
        )

        // The mappings are listed from the lowest score range to the highest.
        return NpsFeedbackStepSelector(
            listOf(
                mapping3,
                mapping2,
                mapping
            )
        )
    }

    /**
     * The positive button comes from the alert's SUBMIT action and always moves NEXT. Creation
     * throws IllegalArgumentException when that action is missing. The negative button is always a
     * localized cancel that goes BACK, and topics stay null when the alert has no issues.
     */
    private fun createFeedbackStep(alert: Alert, @DrawableRes imageRes: Int): Feedback {
        val action = alert.actions
            .findActionByType(Action.Type.SUBMIT)
        val ctaPositive = action?.let {
            SurveyButton(
                title = it.title, appLink = null, urlLink = null,
                action = SurveyButton.Action.NEXT
            )
        }
        val ctaNegative = SurveyButton(
            title = context.getString(com.alnorel.android.core.common.R.string.core_cancel), appLink = null, urlLink = null,
            action = SurveyButton.Action.BACK
        )
        val topics = alert.issues?.toTopics()

        return Feedback(
            title = alert.title,
            topics = topics,
            imageRes = imageRes,
            positiveButton = ctaPositive
                ?: throw IllegalArgumentException("Required value was null."),
            negativeButton = ctaNegative,
            tracking = Tracking(
                mixpanelCloseSurveyEvent = Event.NPS_SURVEY_SKIPPED
            )
        )
    }

    /**
     * The title is formatted with the device's short name, the image is the device icon, and
     * initialScore is passed through unchanged.
     */
    fun createNpsScore(initialScore: Int, deviceType: DeviceType): NpsScore {
        val title = context.getString(R.string.survey_nps_title, deviceType.shortName)
        val button = SurveyButton(
            title = context.getString(R.string.survey_next), appLink = null, urlLink = null,
            action = SurveyButton.Action.NEXT
        )
        return NpsScore(
            initialScore = initialScore,
            title = title,
            imageRes = deviceType.getDeviceIconRes(),
            primaryButton = button,
            tracking = Tracking(
                mixpanelCloseSurveyEvent = Event.NPS_SURVEY_SKIPPED
            )
        )
    }

    /**
     * Detractors get a thank-you that leads back to setup of the named device, passives get the
     * thank-you with the disclaimer tooltip, and promoters get the closing thank-you.
     */
    fun createThankYouSelector(
        deviceType: DeviceType,
        deviceName: String
    ): NpsThankYouStepSelector {
        return NpsThankYouStepSelector(
            listOf(
                ScoreToThankYouMapping(
                    detractorRange,
                    createNamedThankYou(deviceName)
                ),
                ScoreToThankYouMapping(
                    passiveRange,
                    createDeviceThankYou(deviceType)
                ),
                ScoreToThankYouMapping(
                    promoterRange,
                    createDeviceEndThankYou(deviceType)
                )
            )
        )
    }

    private fun createDeviceThankYou(deviceType: DeviceType): ThankYou {
        // Only the tracker shows the discount disclaimer, and all other device types get the
        // general one.
        val disclaimerRes = when (deviceType) {
            DeviceType.AlnorelTracker -> R.string.survey_nps_thank_you_device_discount_disclaimer
            else -> R.string.survey_nps_thank_you_device_disclaimer
        }
        // The disclaimer resource is parsed as HTML in compact mode, so any markup in it renders
        // as styled text instead of literal tags.
        val tooltip = Tooltip(
            HtmlCompat.fromHtml(context.getString(disclaimerRes), HtmlCompat.FROM_HTML_MODE_COMPACT),
            R.drawable.ic_survey_lock
        )
        return ThankYou(
            imageRes = R.drawable.ill_success_colored,
            title = context.getString(R.string.survey_nps_thank_you_device_details),
            tooltip = tooltip,
            hasUnderReviewSection = true, subtitle = null, tracking = null,
            positiveButton = SurveyButton(
                title = context.getString(R.string.survey_nps_sign_up), appLink = null, urlLink = null,
                action = SurveyButton.Action.FINISH
            ),
            negativeButton = SurveyButton(
                title = context.getString(R.string.survey_nps_finish), appLink = null, urlLink = null,
                action = SurveyButton.Action.CANCEL
            )
        )
    }
    /**
     * Has a single button, labelled to continue setup with deviceName, that uses the CANCEL
     * action, and it has no tooltip or negative button.
     */
    private fun createNamedThankYou(deviceName: String): ThankYou {
        return ThankYou(
            imageRes = R.drawable.ill_success_colored,
            title = context.getString(R.string.survey_nps_thank_you_device_details),
            tooltip = null,
            hasUnderReviewSection = true, subtitle = null, tracking = null,
            positiveButton = SurveyButton(
                title = context.getString(R.string.survey_nps_thank_you_continue_setup, deviceName), appLink = null, urlLink = null,
                action = SurveyButton.Action.CANCEL
            ),
            negativeButton = null
        )
    }

    /**
     * Differs from createDeviceThankYou only in its image, its title and hasUnderReviewSection
     * being false.
     */
    private fun createDeviceEndThankYou(deviceType: DeviceType): ThankYou {
        val disclaimerRes = when (deviceType) {
            DeviceType.AlnorelTracker -> R.string.survey_nps_thank_you_device_discount_disclaimer
            else -> R.string.survey_nps_thank_you_device_disclaimer
        }

        val tooltip = Tooltip(
            HtmlCompat.fromHtml(context.getString(disclaimerRes), HtmlCompat.FROM_HTML_MODE_COMPACT),
            R.drawable.ic_survey_lock
        )
        return ThankYou(
            imageRes = R.drawable.img_spring_sale,
            title = context.getString(R.string.survey_nps_thank_you_end),
            tooltip = tooltip,
            hasUnderReviewSection = false, subtitle = null, tracking = null,
            positiveButton = SurveyButton(
                title = context.getString(R.string.survey_nps_sign_up), appLink = null, urlLink = null,
                action = SurveyButton.Action.FINISH
            ),
            negativeButton = SurveyButton(
                title = context.getString(R.string.survey_nps_finish), appLink = null, urlLink = null,
                action = SurveyButton.Action.CANCEL
            )
        )
    }
}
