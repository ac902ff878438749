/*
 * Helpers that return the first primary or first secondary button in a list, or null if none
 * match.
 */
@file:JvmName("PetServiceUiModelKt")

package com.alnorel.android.screens.petservices.core.ui.petserviceview

fun List<ButtonUiModel>.findPrimaryButton(): ButtonUiModel? = find {
    it.type == ButtonUiModel.Type.PRIMARY
}

fun List<ButtonUiModel>.findSecondaryButton(): ButtonUiModel? = find {
    it.type == ButtonUiModel.Type.SECONDARY
}
