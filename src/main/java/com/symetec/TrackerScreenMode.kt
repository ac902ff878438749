/*
 * Declares two constants, SETTINGS then ONBOARDING, in that ordinal order.
 */
package com.symetec

public enum class TrackerScreenMode {
    SETTINGS,
    ONBOARDING,
}
