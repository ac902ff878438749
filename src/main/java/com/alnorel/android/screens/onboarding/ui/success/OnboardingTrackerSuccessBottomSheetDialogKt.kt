/*
 * Bundle keys for the success sheet: one for its argument, and a request key and a result key for
 * the result it posts.
 */
package com.alnorel.android.screens.onboarding.ui.success

internal const val SHOULD_SHOW_EMERGENCY_FUND_OFFER_KEY = "SHOULD_SHOW_EMERGENCY_FUND_OFFER_KEY"
const val ONBOARDING_SUCCESS_CTA_REQUEST_KEY = "ONBOARDING_SUCCESS_CTA_REQUEST_KEY"
internal const val ONBOARDING_SUCCESS_CTA_RESULT_KEY = "ONBOARDING_SUCCESS_CTA_RESULT_KEY"
