/*
 * Event names passed to trackMap by the pet service tracker.
 */
package com.alnorel.android.core.analytics.service

internal const val EVENT_CTA_TAPPED = "CTA Tapped"
internal const val EVENT_CTA_VIEW = "CTA View"
