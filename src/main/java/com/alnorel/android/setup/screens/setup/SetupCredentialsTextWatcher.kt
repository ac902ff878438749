/*
 * Re-validates a credentials field on every edit, shows the validator's message on the input
 * layout, and disables the action button when the text fails. The button is enabled only when this
 * field and every related input view pass.
 */
package com.alnorel.android.setup.screens.setup

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.alnorel.android.setup.screens.setup.wifiselection.SetupCredentialsInputView

class SetupCredentialsTextWatcher(
    private val tilCredentials: TextInputLayout,
    private val relatedInputViews: List<SetupCredentialsInputView>,
    private val validateString: ((String) -> Pair<Boolean, String?>),
    private val toggleButtonAvailability: (Boolean) -> Unit,
) : TextWatcher {

    // region Callbacks
    override fun beforeTextChanged(
        str: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        // do nothing
    }

    override fun onTextChanged(
        str: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        // Validation runs here and again in afterTextChanged, so each edit is validated twice.
        validate(str)
    }

    override fun afterTextChanged(s: Editable?) {
        validate(s)
    }
    // endregion

    private fun validate(str: CharSequence?) {
        // A null sequence reaches the validator as the string "null", since Kotlin's toString on
        // null gives that text.
        val (isValid, errorMessage) = validateString.invoke(str.toString())
        if (!isValid) {
            tilCredentials.error = errorMessage
            toggleButtonAvailability.invoke(false)
            return
        }

        tilCredentials.error = null
        // If this field is valid but any related input is not, the button is left in its current
        // state.
        val otherInputsValid = relatedInputViews.map { it.isInputValid() }
        // The button is only enabled when every related input is valid too
        if (otherInputsValid.all { it }) {
            toggleButtonAvailability.invoke(true)
        }
    }
}
