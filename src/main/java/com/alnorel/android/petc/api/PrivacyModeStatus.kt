/*
 * All four privacy mode states that PrivacyModeMapper produces from numeric types.
 */
package com.alnorel.android.petc.api

enum class PrivacyModeStatus {
    ON,
    OFF,
    IN_PROGRESS,
    UNKNOWN
}
