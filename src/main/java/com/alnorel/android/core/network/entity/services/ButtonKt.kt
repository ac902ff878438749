/*
 * Extension helpers scan a button list in order and return the first primary or secondary button,
 * or null if there is none.
 */
@file:JvmName("ButtonKt")

package com.alnorel.android.core.network.entity.services

fun List<Button>.primaryButton(): Button? {
    for (button in this) {
        if (button.type == Button.Type.PRIMARY) return button
    }
    return null
}

fun List<Button>.secondaryButton(): Button? {
    for (button in this) {
        if (button.type == Button.Type.SECONDARY) return button
    }
    return null
}
