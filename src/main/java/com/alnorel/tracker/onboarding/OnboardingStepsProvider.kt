package com.alnorel.tracker.onboarding

import android.content.Context
import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.string as StringRes2
import com.symetec.TrackerOnboardingActionType
import com.alnorel.tracker.onboarding.OnboardingStep.Content.ImageContent
import com.alnorel.tracker.onboarding.OnboardingStep.Content.VideoContent
import com.alnorel.tracker.onboarding.OnboardingStep.Default.InlinedAction.InlinedActionType

/**
 * Builds the step list for each onboarding scenario. List order is display order.
 */
object OnboardingStepsProvider {

    /**
     * Returns a mutable list because the upsell step is added conditionally. It has seven default
     * steps, the optional upsell, then step 8: 9 items with the upsell, 8 without.
     */
    private fun buildWalkSteps(
        context: Context,
        isEmergencyFundUpsellAvailable: Boolean
    ): MutableList<OnboardingStep> {
        val steps = mutableListOf<OnboardingStep>()
        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep1),
                title = context.getString(StringRes2.walkStep1Title),
                description = context.getString(StringRes2.walkStep1Description),
                action = null,
            )
        )
        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep2),
                title = context.getString(StringRes2.walkStep2Title),
                description = context.getString(StringRes2.walkStep2Description),
                action = null,
            )
        )
        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep3),
                title = context.getString(StringRes2.walkStep3Title),
                description = context.getString(StringRes2.walkStep3Description),
                action = null,
            )
        )
        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep4),
                title = context.getString(StringRes2.walkStep4Title),
                description = context.getString(StringRes2.walkStep4Description),
                action = null,
            )
        )
        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep5),
                title = context.getString(StringRes2.walkStep5Title),
                description = context.getString(StringRes2.walkStep5Description),
                action = null,
            )
        )
        // Steps 6 and 7 carry inline actions. Their types reach the adapter's onStepActionClick
        // callback.
        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep6),
                title = context.getString(StringRes2.walkStep6Title),
                description = context.getString(StringRes2.walkStep6Description),
                action = OnboardingStep.Default.InlinedAction(
                    title = context.getString(StringRes2.walkStep6Action),
                    type = InlinedActionType.UPDATES_FREQUENCY
                ),
            )
        )
        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep7),
                title = context.getString(StringRes2.walkStep7Title),
                description = context.getString(StringRes2.walkStep7Description),
                action = OnboardingStep.Default.InlinedAction(
                    title = context.getString(StringRes2.walkStep7Action),
                    type = InlinedActionType.SET_GOAL,
                ),
            )
        )

        // The upsell always sits between step 7 and the final step 8, never last.
        if (isEmergencyFundUpsellAvailable) {
            steps.add(
                OnboardingStep.Upsell(
                    content = ImageContent(BatteryIconRes.emergencyFundUpsell),
                    title = context.getString(StringRes2.emergencyFundUpsellTitle),
                    action = OnboardingStep.Upsell.UpsellAction(
                        title = context.getString(StringRes2.emergencyFundUpsellAction),
                        type = OnboardingStep.Upsell.UpsellAction.UpsellActionType.OPEN_EF_UPSELL,
                    ),
                )
            )
        }

        steps.add(
            OnboardingStep.Default(
                content = ImageContent(BatteryIconRes.walkStep8),
                title = context.getString(StringRes2.walkStep8Title),
                description = context.getString(StringRes2.walkStep8Description),
                action = null,
            )
        )
        return steps
    }

    /**
     * Four steps. Only steps 2 (SET_PSM) and 3 (ADD_VIRTUAL_FENCE) carry actions.
     */
    private fun buildHomeSteps(context: Context) = listOf(
        OnboardingStep.Default(
            content = ImageContent(BatteryIconRes.homeStep1),
            title = context.getString(StringRes2.homeStep1Title),
            description = context.getString(StringRes2.homeStep1Description),
            action = null,
        ),
        OnboardingStep.Default(
            content = ImageContent(BatteryIconRes.homeStep2),
            title = context.getString(StringRes2.homeStep2Title),
            description = context.getString(StringRes2.homeStep2Description),
            action = OnboardingStep.Default.InlinedAction(
                title = context.getString(StringRes2.homeStep2Action),
                type = InlinedActionType.SET_PSM,
            ),
        ),
        OnboardingStep.Default(
            content = ImageContent(BatteryIconRes.homeStep3),
            title = context.getString(StringRes2.homeStep3Title),
            description = context.getString(StringRes2.homeStep3Description),
            action = OnboardingStep.Default.InlinedAction(
                title = context.getString(StringRes2.homeStep3Action),
                type = InlinedActionType.ADD_VIRTUAL_FENCE,
            ),
        ),
        OnboardingStep.Default(
            content = ImageContent(BatteryIconRes.homeStep4),
            title = context.getString(StringRes2.homeStep4Title),
            description = context.getString(StringRes2.homeStep4Description),
            action = null,
        )
    )

    /**
     * Six steps. Steps 2, 3 and 6 are VideoContent, so the adapter creates a MediaLoader for each
     * of them. The rest are images.
     */
    private fun buildLostDogSteps(context: Context, petName: String) = listOf(
        OnboardingStep.Default(
            content = ImageContent(BatteryIconRes.lostDogStep1),
            title = context.getString(StringRes2.lostDogStep1Title),
            description = context.getString(StringRes2.lostDogStep1Description),
            action = null,
        ),
        OnboardingStep.Default(
            content = VideoContent(context.getString(StringRes2.lostDogStep2Video)),
            title = context.getString(StringRes2.lostDogStep2Title),
            description = context.getString(StringRes2.lostDogStep2Description),
            action = null,
        ),
        OnboardingStep.Default(
            content = VideoContent(context.getString(StringRes2.lostDogStep3Video)),
            title = context.getString(StringRes2.lostDogStep3Title),
            description = context.getString(StringRes2.lostDogStep3Description),
            action = null,
        ),
        OnboardingStep.Default(
            content = ImageContent(BatteryIconRes.walkStep4),
            title = context.getString(StringRes2.lostDogStep4Title),
            description = context.getString(StringRes2.lostDogStep4Description),
            action = null,
        ),
        OnboardingStep.Default(
            content = ImageContent(BatteryIconRes.lostDogStep5),
            title = context.getString(StringRes2.lostDogStep5Title),
            description = context.getString(StringRes2.lostDogStep5Description),
            action = OnboardingStep.Default.InlinedAction(
                title = context.getString(StringRes2.lostDogStep5Action),
                type = InlinedActionType.UPDATE_LOST_MODE_DURATION,
            )
        ),
        OnboardingStep.Default(
            content = VideoContent(context.getString(StringRes2.lostDogStep6Video)),
            title = context.getString(StringRes2.lostDogStep6Title, petName),
            description = context.getString(StringRes2.lostDogStep6Description),
            action = null,
        ),
    )

    /**
     * The when is exhaustive over TrackerOnboardingActionType, so a new constant will not compile
     * until it gets a branch here. isEmergencyFundUpsellAvailable affects only WALK, and petName
     * affects only LOST_DOG.
     */
    fun getSteps(
        context: Context,
        trackerOnboardingActionType: TrackerOnboardingActionType,
        petName: String,
        isEmergencyFundUpsellAvailable: Boolean,
    ): List<OnboardingStep> {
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
