/*
 * Pairs an optional free-text answer with a list of selected item strings.
 */
package com.alnorel.android.screens.survey.data

data class SurveyFeedback(
    val text: String?,
    val selectedItems: List<String>,
)
