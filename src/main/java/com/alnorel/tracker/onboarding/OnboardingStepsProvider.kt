/*
 * Builds the ordered list of onboarding pages for a tracker scenario from drawable and string
 * resources. getSteps picks one of three private builders by action type, and each builder
 * resolves its texts through the given Context at call time, so the strings match that Context's
 * current configuration. Pages are DefaultPage entries with image or video content and an optional
 * inline action; the walk scenario can also add one UpsellPage.
 */
package com.alnorel.tracker.onboarding

import android.content.Context
import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.string as StringRes2
import com.symetec.TrackerOnboardingActionType
import com.alnorel.tracker.onboarding.OnboardingPage.MediaContent.ImageContent
import com.alnorel.tracker.onboarding.OnboardingPage.MediaContent.VideoContent
import com.alnorel.tracker.onboarding.OnboardingPage.DefaultPage.InlinedAction.InlinedActionType

object OnboardingStepsProvider {

    /**
     * Returns eight pages, or nine when isEmergencyFundUpsellAvailable is true; a MutableList is
     * used so the upsell page can be added conditionally.
     */
    private fun buildWalkSteps(
        context: Context,
        isEmergencyFundUpsellAvailable: Boolean
    ): MutableList<OnboardingPage> {
        val steps = mutableListOf<OnboardingPage>()
        // Steps 1 to 5 are plain pages: an image, a title and an HTML description with no action.
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep1),
                title = context.getString(StringRes2.walkStep1Title),
                descriptionHtml = context.getString(StringRes2.walkStep1Description),
                inlinedAction = null,
            )
        )
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep2),
                title = context.getString(StringRes2.walkStep2Title),
                descriptionHtml = context.getString(StringRes2.walkStep2Description),
                inlinedAction = null,
            )
        )
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep3),
                title = context.getString(StringRes2.walkStep3Title),
                descriptionHtml = context.getString(StringRes2.walkStep3Description),
                inlinedAction = null,
            )
        )
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep4),
                title = context.getString(StringRes2.walkStep4Title),
                descriptionHtml = context.getString(StringRes2.walkStep4Description),
                inlinedAction = null,
            )
        )
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep5),
                title = context.getString(StringRes2.walkStep5Title),
                descriptionHtml = context.getString(StringRes2.walkStep5Description),
                inlinedAction = null,
            )
        )
        // Steps 6 and 7 carry inline actions typed UPDATES_FREQUENCY and SET_GOAL, the values the
        // adapter's onStepActionClick callback takes.
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep6),
                title = context.getString(StringRes2.walkStep6Title),
                descriptionHtml = context.getString(StringRes2.walkStep6Description),
                inlinedAction = OnboardingPage.DefaultPage.InlinedAction(
                    text = context.getString(StringRes2.walkStep6Action),
                    type = InlinedActionType.UPDATES_FREQUENCY
                ),
            )
        )
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep7),
                title = context.getString(StringRes2.walkStep7Title),
                descriptionHtml = context.getString(StringRes2.walkStep7Description),
                inlinedAction = OnboardingPage.DefaultPage.InlinedAction(
                    text = context.getString(StringRes2.walkStep7Action),
                    type = InlinedActionType.SET_GOAL,
                ),
            )
        )

        // The upsell page goes between step 7 and the final step 8: with the flag set it sits at
        // index 7 and step 8 moves to index 8; without it, step 8 is at index 7.
        if (isEmergencyFundUpsellAvailable) {
            steps.add(
                OnboardingPage.UpsellPage(
                    image = ImageContent(BatteryIconRes.emergencyFundUpsell),
                    title = context.getString(StringRes2.emergencyFundUpsellTitle),
                    action = OnboardingPage.UpsellPage.UpsellAction(
                        text = context.getString(StringRes2.emergencyFundUpsellAction),
                        type = OnboardingPage.UpsellPage.UpsellAction.UpsellActionType.OPEN_EF_UPSELL,
                    ),
                )
            )
        }

        // Added after the optional upsell so that step 8 is always the last walk page.
        steps.add(
            OnboardingPage.DefaultPage(
                content = ImageContent(BatteryIconRes.walkStep8),
                title = context.getString(StringRes2.walkStep8Title),
                descriptionHtml = context.getString(StringRes2.walkStep8Description),
                inlinedAction = null,
            )
        )
        return steps
    }

    /**
     * Four fixed pages; steps 2 and 3 carry the SET_PSM and ADD_VIRTUAL_FENCE actions.
     */
    private fun buildHomeSteps(context: Context) = listOf(
        OnboardingPage.DefaultPage(
            content = ImageContent(BatteryIconRes.homeStep1),
            title = context.getString(StringRes2.homeStep1Title),
            descriptionHtml = context.getString(StringRes2.homeStep1Description),
            inlinedAction = null,
        ),
        OnboardingPage.DefaultPage(
            content = ImageContent(BatteryIconRes.homeStep2),
            title = context.getString(StringRes2.homeStep2Title),
            descriptionHtml = context.getString(StringRes2.homeStep2Description),
            inlinedAction = OnboardingPage.DefaultPage.InlinedAction(
                text = context.getString(StringRes2.homeStep2Action),
                type = InlinedActionType.SET_PSM,
            ),
        ),
        OnboardingPage.DefaultPage(
            content = ImageContent(BatteryIconRes.homeStep3),
            title = context.getString(StringRes2.homeStep3Title),
            descriptionHtml = context.getString(StringRes2.homeStep3Description),
            inlinedAction = OnboardingPage.DefaultPage.InlinedAction(
                text = context.getString(StringRes2.homeStep3Action),
                type = InlinedActionType.ADD_VIRTUAL_FENCE,
            ),
        ),
        OnboardingPage.DefaultPage(
            content = ImageContent(BatteryIconRes.homeStep4),
            title = context.getString(StringRes2.homeStep4Title),
            descriptionHtml = context.getString(StringRes2.homeStep4Description),
            inlinedAction = null,
        )
    )

    /**
     * Six pages. Steps 2, 3 and 6 (indexes 1, 2 and 5) are VideoContent built from string
     * resources; they are the only video pages among these builders, so they are the pages for
     * which the adapter creates players.
     */
    private fun buildLostDogSteps(context: Context, petName: String) = listOf(
        OnboardingPage.DefaultPage(
            content = ImageContent(BatteryIconRes.lostDogStep1),
            title = context.getString(StringRes2.lostDogStep1Title),
            descriptionHtml = context.getString(StringRes2.lostDogStep1Description),
            inlinedAction = null,
        ),
        OnboardingPage.DefaultPage(
            content = VideoContent(context.getString(StringRes2.lostDogStep2Video)),
            title = context.getString(StringRes2.lostDogStep2Title),
            descriptionHtml = context.getString(StringRes2.lostDogStep2Description),
            inlinedAction = null,
        ),
        OnboardingPage.DefaultPage(
            content = VideoContent(context.getString(StringRes2.lostDogStep3Video)),
            title = context.getString(StringRes2.lostDogStep3Title),
            descriptionHtml = context.getString(StringRes2.lostDogStep3Description),
            inlinedAction = null,
        ),
        OnboardingPage.DefaultPage(
            content = ImageContent(BatteryIconRes.walkStep4),
            title = context.getString(StringRes2.lostDogStep4Title),
            descriptionHtml = context.getString(StringRes2.lostDogStep4Description),
            inlinedAction = null,
        ),
        OnboardingPage.DefaultPage(
            content = ImageContent(BatteryIconRes.lostDogStep5),
            title = context.getString(StringRes2.lostDogStep5Title),
            descriptionHtml = context.getString(StringRes2.lostDogStep5Description),
            inlinedAction = OnboardingPage.DefaultPage.InlinedAction(
                text = context.getString(StringRes2.lostDogStep5Action),
                type = InlinedActionType.UPDATE_LOST_MODE_DURATION,
            )
        ),
        OnboardingPage.DefaultPage(
            content = VideoContent(context.getString(StringRes2.lostDogStep6Video)),
            title = context.getString(StringRes2.lostDogStep6Title, petName),
            descriptionHtml = context.getString(StringRes2.lostDogStep6Description),
            inlinedAction = null,
        ),
    )

    /**
     * petName only affects LOST_DOG and the upsell flag only affects WALK; the other scenarios
     * ignore them.
     */
    fun getSteps(
        context: Context,
        trackerOnboardingActionType: TrackerOnboardingActionType,
        petName: String,
        isEmergencyFundUpsellAvailable: Boolean,
    ): List<OnboardingPage> {
        // This when is an expression over the enum with no else branch, so it must name every
        // constant; adding an action type fails compilation here until a builder is mapped to it.
        return when (trackerOnboardingActionType) {
            TrackerOnboardingActionType.WALK -> buildWalkSteps(
                context,
                isEmergencyFundUpsellAvailable
            )

            TrackerOnboardingActionType.LOST_DOG -> buildLostDogSteps(context, petName)
            TrackerOnboardingActionType.HOME -> buildHomeSteps(context)
        }
    }
}
