/*
 * Renders the pet flow's weight step as a stateless screen: a header naming the pet, a decimal
 * text field and a row of suggestion chips. All state comes in through the Weight model and every
 * edit leaves through the two callbacks. The field only changes when the caller feeds an updated
 * weightInput back in. Typing, the clear icon and the chips each go through small helpers that
 * forward to those callbacks or to focus and keyboard control.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelChip
import com.alnorel.android.libstyle.compose.AlnorelChipState
import com.alnorel.android.libstyle.compose.AlnorelEditText
import com.alnorel.android.libstyle.compose.theme.extraSmallSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.tinySize
import com.alnorel.android.screens.pets.flow.steps.components.PetFlowStepHeader

/**
 * Typed text leaves as a raw string through onWeightChanged, while a chip tap sends the suggested
 * Int through onDefaultWeightSelected. Parsing and checking the input are left to the caller.
 */
@Composable
fun PetWeightStep(
    petName: String,
    weight: PetFlowStepUiModel.Weight,
    onWeightChanged: (String) -> Unit,
    onDefaultWeightSelected: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(mediumSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PetFlowStepHeader(
            // header drawable resource
            2131231757,
            title = stringResource(id = R.string.pets_flow_what_is_pet_weight_title),
            subtitle = stringResource(id = R.string.pets_flow_what_is_pet_weight_body, petName),
            modifier = Modifier.fillMaxWidth()
        )
        // Both are read here during composition because CompositionLocal.current needs a
        // composable context, and the onDone lambda has none. The keyboard controller may be null.
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        AlnorelEditText(
            text = weight.weightInput,
            onTextChanged = onWeightChanged,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                clearFocusAndHideKeyboard(focusManager, keyboardController, this)
            }),
            hint = stringResource(R.string.pets_flow_what_is_pet_weight_textfield_hint),
            drawableEnd = if (weight.weightInput.isNotEmpty()) {  com.alnorel.android.libstyle.R.drawable.ds_small_clear_filled_drawable } else { null },
            drawableEndClickAction = { clearWeight(onWeightChanged) }
        )
        Row(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = tinySize),
            horizontalArrangement = Arrangement.spacedBy(extraSmallSize),
            verticalAlignment = Alignment.Top,
        ) {
            // One chip is drawn per suggestion, in list order, and an empty list leaves the Row
            // empty. Every chip stays UNSELECTED even when its value matches the typed text. The
            // string resource formats each Int into its label.
            for (suggestion in weight.suggestions) {
                AlnorelChip(
                    text = stringResource(
                        id = R.string.pets_flow_what_is_pet_weight_suggestion,
                        suggestion
                    ),
                    state = AlnorelChipState.UNSELECTED,
                    onClick = {
                    selectDefaultWeight(onDefaultWeightSelected, suggestion)
                })
            }
        }
    }
}

/**
 * Focus is cleared first so the field gives up the cursor, then the keyboard is hidden. A null
 * controller just skips the hide.
 */
private fun clearFocusAndHideKeyboard(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    keyboardActionScope: KeyboardActionScope
) {
    focusManager.clearFocus()
    keyboardController?.hide()
}

/**
 * Sends an empty string down the same path as typing, so the caller sees an ordinary edit.
 */
private fun clearWeight(
    onWeightChanged: (String) -> Unit,
) {
    onWeightChanged("")
}

/**
 * Passes the chip's Int on unchanged and does not touch weightInput itself.
 */
private fun selectDefaultWeight(
    onDefaultWeightSelected: (Int) -> Unit,
    defaultWeight: Int
) {
    onDefaultWeightSelected.invoke(defaultWeight)
}
