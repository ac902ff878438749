/*
 * Event names, the channel value and the NPS property keys used by the survey tracker.
 */
package com.alnorel.android.core.analytics.survey

/**
 * These strings are the event names that get recorded, so editing one files later events under a
 * new name.
 */
internal const val EVENT_NPS_REQUEST_SHOWN = "NPS Survey Shown"
internal const val EVENT_NPS_SUBMITTED = "NPS Survey Submitted"
internal const val EVENT_NPS_SURVEY_SKIPPED = "NPS survey skipped"
internal const val EVENT_AMAZON_RATING_LOVING_IT_RATE = "Amazon Rating: Loving It > Rate"
internal const val EVENT_AMAZON_RATING_LOVING_IT_LATER = "Amazon Rating: Loving It > Later"
/**
 * The SEND constants of the enum map to these names, so this one is recorded as "Email".
 */
internal const val EVENT_AMAZON_RATING_COULD_BE_BETTER_SEND = "Amazon Rating: Could be better > Email"
internal const val EVENT_AMAZON_RATING_COULD_BE_BETTER_SKIP = "Amazon Rating: Could be better > Skip"
internal const val EVENT_AMAZON_RATING_CLOSED = "Amazon Rating: Closed"
internal const val EVENT_AMAZON_RATING_REMINDER_RATE = "Amazon Rating: Loving It > Reminded > Rate"
internal const val EVENT_AMAZON_RATING_REMINDER_LATER = "Amazon Rating: Loving It > Reminded > Don't Bother"
internal const val EVENT_APP_RATING_REQUEST_SHOWN = "App Rating > Request Shown"
internal const val EVENT_APP_RATING_LOVING_IT_RATE = "App Rating > Loving It > Store Visited"
internal const val EVENT_APP_RATING_COULD_BE_BETTER_SEND = "App Rating > Could Be Better > Feedback Sent"
internal const val EVENT_APP_RATING_SKIPPED = "App Rating > Skipped"

/**
 * Channel value that createEvent sets on every survey event.
 */
internal const val CHANNEL = "App"

/**
 * Property keys added only by trackNpsSubmitted.
 */
internal const val NPS_SCORE = "NPS Score"
internal const val NPS_REASON = "NPS Reason"
