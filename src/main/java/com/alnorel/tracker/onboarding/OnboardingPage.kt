/*
 * Models onboarding pages as a closed set of immutable data types, each carrying a title. An
 * upsell page holds only an image and an optional action, while a default page holds image or
 * video content, an HTML description and an optional inline action. Overridden toString methods
 * give short labels.
 */
package com.alnorel.tracker.onboarding

import androidx.annotation.DrawableRes

sealed interface OnboardingPage {
    val title: String

    /**
     * Being sealed, a when over media content can be exhaustive without an else branch.
     */
    sealed interface MediaContent {
        data class ImageContent(@DrawableRes val imageRes: Int) : MediaContent {
            override fun toString(): String = "Image(imageRes=$imageRes)"
        }

        data class VideoContent(val videoUri: String) : MediaContent {
            override fun toString(): String = "Video(videoUri=$videoUri)"
        }
    }

    /**
     * Unlike DefaultPage, content here is typed as ImageContent, so a video cannot be supplied.
     */
    data class UpsellPage(
        val image: MediaContent.ImageContent,
        override val title: String,
        val action: UpsellAction?
    ): OnboardingPage {
        override fun toString(): String = "Upsell(image=$image, title=$title, action=$action)"

        data class UpsellAction(
            val text: String,
            val type: UpsellActionType
        ) {
            override fun toString(): String = "Action(text=$text, type=$type)"

            enum class UpsellActionType {
                OPEN_EF_UPSELL
            }
        }
    }

    data class DefaultPage(
        val content: MediaContent,
        override val title: String,
        val descriptionHtml: String,
        val inlinedAction: InlinedAction?
    ) : OnboardingPage {
        override fun toString(): String =
            "Default(content=$content, title=$title, descriptionHtml=$descriptionHtml, inlinedAction=$inlinedAction)"

        /**
         * This class keeps the data class's generated toString, so it prints as
         * InlinedAction(text=..., type=...) inside the Default label.
         */
        data class InlinedAction(
            val text: String,
            val type: InlinedActionType
        ) {
            enum class InlinedActionType {
                ATTACHMENT_TIPS,
                UPDATES_FREQUENCY,
                SET_GOAL,
                UPDATE_LOST_MODE_DURATION,
                SET_PSM,
                ADD_VIRTUAL_FENCE
            }
        }
    }
}
