/*
 * Badge styles. BadgeView gives DANGER and SUCCESS their own colors.
 */
package com.alnorel.android.screens.petservices.core.ui.petserviceview

enum class BadgeType {
    PRIMARY,
    DANGER,
    INFO,
    SUCCESS
}
