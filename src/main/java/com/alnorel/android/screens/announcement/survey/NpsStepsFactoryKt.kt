/*
 * Inclusive NPS score ranges that cover 0 to 10 without overlap, plus a one-to-one mapper from
 * alert issues to feedback topics.
 */
@file:JvmName("NpsStepsFactoryKt")

package com.alnorel.android.screens.announcement.survey

import com.alnorel.android.core.network.entity.user.config.Alert

internal val detractorRange = 0..6
internal val passiveRange = 7..8
internal val promoterRange = 9..10

internal fun List<Alert.Issue>.toTopics(): List<SurveyStep.Feedback.Topic> {
    return map { issue ->
        SurveyStep.Feedback.Topic(
            key = issue.key,
            text = issue.value
        )
    }
}
