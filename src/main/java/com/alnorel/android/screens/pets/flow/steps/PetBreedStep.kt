/*
 * Renders the breed step of the pet flow: a header with the pet's name, a search field bound to
 * model.query, and a lazy list of model.breeds. Typing, the end icon and tapping a suggestion all
 * report through the single onBreedQueryChanged callback, so the caller owns the query and
 * supplies the matching breeds back in the next model. The Done key only drops focus and hides the
 * keyboard; it selects nothing.
 */
package com.alnorel.android.screens.pets.flow.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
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
import com.alnorel.android.R
import com.alnorel.android.libstyle.compose.AlnorelEditText
import com.alnorel.android.libstyle.compose.SingleLineText
import com.alnorel.android.libstyle.compose.theme.extraLargeSize
import com.alnorel.android.libstyle.compose.theme.mediumSize
import com.alnorel.android.libstyle.compose.theme.PrimaryBlueAlpha44
import com.alnorel.android.libstyle.compose.theme.textM
import com.alnorel.android.libstyle.compose.theme.textSCapitalized
import com.alnorel.android.screens.pets.domain.model.BreedModel
import com.alnorel.android.screens.pets.flow.steps.components.PetFlowStepHeader

/**
 * Holds no state of its own, so the field shows new text only after the caller passes back a model
 * with an updated query.
 */
@Composable
fun PetBreedStep(
    petName: String,
    model: PetFlowStepUiModel.Breed,
    onBreedQueryChanged: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Built on each recomposition, capturing the current focus manager and keyboard controller for
    // the Done key.
    val keyboardActions = KeyboardActions(onDone = {
        onBreedDoneAction(focusManager, keyboardController)
    })

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PetFlowStepHeader(
            iconRes = R.drawable.ic_cat,
            title = stringResource(id = R.string.choose_breed_title, petName),
            subtitle = null,
            modifier = Modifier.fillMaxWidth()
        )
        // The end icon's click always clears the query, whichever icon is shown, so tapping the
        // search icon on an empty field sends an empty string again.
        AlnorelEditText(
            text = model.query,
            onTextChanged = onBreedQueryChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = mediumSize,
                ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = keyboardActions,
            // Search icon while the query is empty, clear icon otherwise
            drawableEnd = R.drawable.ic_close.takeIf { model.query.isNotEmpty() } ?: R.drawable.ic_search,
            hint = stringResource(id = R.string.choose_breed_hint),
            drawableEndClickAction = {
                clearBreedQuery(onBreedQueryChanged)
            },
        )
        // The suggested label appears only when there are breeds to list; the list below is still
        // composed, just with no rows.
        if (model.breeds.isNotEmpty()) {
            SingleLineText(
                text = stringResource(id = R.string.choose_breed_suggested).uppercase(),
                modifier = Modifier
                    .padding(horizontal = mediumSize)
                    .padding(top = extraLargeSize),
                color = PrimaryBlueAlpha44,
                style = MaterialTheme.typography.textSCapitalized,
            )
        }
        LazyColumn {
            buildBreedItems(
                breed = model,
                onBreedQueryChanged = onBreedQueryChanged,
            )
        }
    }
}

/**
 * Clears focus first, then hides the keyboard. The keyboard controller can be null, in which case
 * only focus is cleared.
 */
private fun onBreedDoneAction(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
) {
    focusManager.clearFocus()
    keyboardController?.hide()
}

private fun clearBreedQuery(
    onBreedQueryChanged: (String) -> Unit
) {
    // Clearing goes through the same callback as typing, with an empty string as the new query.
    onBreedQueryChanged("")
}

private fun LazyListScope.buildBreedItems(
    breed: PetFlowStepUiModel.Breed,
    onBreedQueryChanged: (String) -> Unit
) {
    // Rows are keyed by breed code, so each row stays tied to its breed as the list changes. Codes
    // must be unique within breeds, because LazyColumn rejects duplicate keys.
    items(
        items = breed.breeds,
        key = { breed: BreedModel ->
            breedKey(breed)
        }
    ) { breed: BreedModel ->
        SingleLineText(
            text = breed.localizedName,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A tap writes the breed's localized name into the query instead of reporting
                    // a separate selection. For example, tapping a row showing "Siamese" reaches
                    // the caller as the query "Siamese", the same as if it had been typed.
                    onBreedQueryChanged(breed.localizedName)
                }
                .padding(
                    horizontal = mediumSize,
                    vertical = mediumSize
                ),
            style = MaterialTheme.typography.textM
        )
    }
}

/**
 * The breed code serves as the lazy list key.
 */
private fun breedKey(breed: BreedModel) = breed.code
