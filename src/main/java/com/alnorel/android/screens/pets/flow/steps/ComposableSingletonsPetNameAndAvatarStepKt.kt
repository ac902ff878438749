/*
 * Holds a composable lambda that renders the name step in its WithAvatar form, with a fixed name,
 * no cropped image and callbacks that do nothing.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.runtime.Composable

internal val nameAndAvatarStepLambda: @Composable () -> Unit = {
    PetNameAndAvatarStep(
        step = PetFlowStepUiModel.Name.WithAvatar(
            isEditEnabled = true,
            name = "Sirius",
            croppedImagePath = null
        ),
        onAvatarClick = { },
        onNameChanged = { },
    )
}
