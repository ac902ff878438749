/*
 * Wraps Material's OutlinedTextField in the textM style and maps the optional hint and end icon
 * onto its placeholder and trailing-icon slots. The field is controlled and shows only text. The
 * caller must store what onTextChanged reports and pass it back, or typing has no visible effect.
 */
package com.alnorel.android.libstyle.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.alnorel.android.libstyle.compose.theme.textM

/**
 * Outlined one-field text input of the design system. The hint shows while [text] is empty; a
 * non-null [drawableEnd] is drawn at the end and reports taps through [drawableEndClickAction].
 */
@Composable
fun AlnorelEditText(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    hint: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    @DrawableRes drawableEnd: Int? = null,
    drawableEndClickAction: () -> Unit = {},
) {
    // A null hint or drawableEnd gives a null slot, so no room is reserved for a placeholder or an
    // icon.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier,
        enabled = enabled,
        singleLine = singleLine,
        textStyle = MaterialTheme.typography.textM,
        placeholder = hint?.let { { Text(text = it) } },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = drawableEnd?.let { icon ->
            {
                // The icon sits inside an IconButton, so the tap area is larger than the drawable;
                // with a null contentDescription, screen readers get no label for it.
                IconButton(onClick = drawableEndClickAction) {
                    Icon(painter = painterResource(id = icon), contentDescription = null)
                }
            }
        },
    )
}
