package com.alnorel.android.setup.screens.setup.wifiselection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout
import com.alnorel.android.R

/**
 * One credentials field of the manual Wi-Fi form: a text input inside a TextInputLayout, whose
 * hint comes from the view's android:hint attribute.
 */
class SetupCredentialsInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val tilInput: TextInputLayout
    val etInput: EditText

    /**
     * Whether an empty field counts as valid. A Wi-Fi name may not be empty; a password may.
     */
    var emptyInputValid: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setup_credentials_input, this, true)
        tilInput = findViewById(R.id.til_input)
        etInput = findViewById(R.id.et_input)
        val styledAttrs = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        tilInput.hint = styledAttrs.getText(0)
        styledAttrs.recycle()
    }

    /**
     * Valid when the field shows no error, and is either filled or allowed to be empty.
     */
    fun isInputValid(): Boolean {
        val isEmpty = etInput.text.isNullOrEmpty()
        return tilInput.error == null && (!isEmpty || emptyInputValid)
    }
}
