/*
 * Callback for taps on a pet service, telling whether its card or its primary or secondary button
 * was pressed.
 */
package com.alnorel.android.screens.petservices.core.ui

import com.alnorel.android.screens.petservices.core.ui.petserviceview.PetServiceUiModel

interface OnPetServiceClickListener {
    fun onPetServiceClick(petService: PetServiceUiModel, clickedItemType: ClickItemType)

    enum class ClickItemType {
        Card,
        PrimaryButton,
        SecondaryButton,
    }
}
