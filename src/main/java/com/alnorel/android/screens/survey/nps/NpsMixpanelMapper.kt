/*
 * Translates survey issue keys into the labels sent with analytics events; a key with no mapping
 * passes through unchanged, and a null list becomes an empty one.
 */
package com.alnorel.android.screens.survey.nps

class NpsMixpanelMapper {

    fun mapIssueKeys(issueKeys: List<String>?): List<String> {
        return issueKeys?.map { mapIssueKey(it) } ?: emptyList()
    }

    fun mapIssueKey(issueKey: String): String {
        return when (issueKey) {
            "treat-toss" -> "Tosser"
            "smart-alert" -> "Alerts"
            "design" -> "Design"
            "fov" -> "FoV"
            "alexa" -> "Alexa"
            "laser" -> "Laser"
            "setup" -> "Setup"
            "live-vid" -> "Streaming"
            "2w-aud" -> "Audio"
            else -> issueKey
        }
    }
}
