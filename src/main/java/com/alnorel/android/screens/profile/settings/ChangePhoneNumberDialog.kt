/*
 * Dialog that edits a phone number, prefilled from a fragment argument, and reports an accepted
 * value to changeListener. Typing clears any shown error, and focusing the field shows a helper
 * text. The positive button is wired in the show listener, so a failed validation keeps the dialog
 * open. Non-empty input is accepted only if it already equals its E.164 form for the US region;
 * empty input passes and is reported as an empty string.
 */
package com.alnorel.android.screens.profile.settings

import android.app.Dialog
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.alnorel.android.R
import com.alnorel.android.common.old.dialogs.SettingsDialog
import com.alnorel.android.databinding.DialogChangePhoneNumberBinding
import java.util.Locale

private const val ARGUMENT_PREFILL_PHONE_NUMBER = "ARGUMENT_PREFILL_PHONE_NUMBER"

internal class ChangePhoneNumberDialog : SettingsDialog<String>() {

    /**
     * Lazy, so the arguments are read on first use in onCreateDialog. requireArguments throws if
     * no bundle was set; newInstance always sets one.
     */
    private val prefillPhoneNumber by lazy { readPrefillArgument() }
    private lateinit var binding: DialogChangePhoneNumberBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogChangePhoneNumberBinding.inflate(layoutInflater)

        binding.input.setText(prefillPhoneNumber)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { binding.inputLayout.error = null }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        binding.input.setOnFocusChangeListener { view, hasFocus ->
            binding.inputLayout.helperText = if (hasFocus) {
                getString(R.string.dialog_change_phone_number__helper_text)
            } else {
                null
            }
        }

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings__dialog_change_phone_number_title)
            .setView(binding.root)
            .setPositiveButton(R.string.settings__dialog_change_phone_positive, null)
            .setNegativeButton(R.string.settings__dialog_change_phone_negative) { _, _ ->
                dismiss()
            }
            .create()
            .apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        if (validatePhoneNumber()) {
                            // formatNumberToE164 can return null only for empty text at this
                            // point. Non-empty text passed validation only by equalling its
                            // non-null formatted form, so an empty field is reported as "".
                            val formattedNumber = PhoneNumberUtils.formatNumberToE164(
                                binding.input.text.toString().trim(),
                                Locale.US.country
                            ) ?: ""
                            changeListener.onChanged(this@ChangePhoneNumberDialog, formattedNumber, null)
                            dismiss()
                        }
                    }
                }
            }
    }

    private fun validatePhoneNumber(): Boolean {
        val inputText = binding.input.text.toString().trim()
        var isValid = true
        if (inputText.isNotEmpty()) {
            val formattedNumber = PhoneNumberUtils.formatNumberToE164(inputText, Locale.US.country)
            // Example: "+12025550123" passes if it comes back unchanged, while "2025550123" fails
            // because its formatted form gains the "+1" prefix.
            isValid = formattedNumber == inputText
        }
        if (!isValid) {
            binding.inputLayout.error = getString(R.string.validation_invalid_phone)
        } else {
            binding.inputLayout.error = null
        }
        return isValid
    }

    private fun readPrefillArgument() =
            requireArguments().getString(ARGUMENT_PREFILL_PHONE_NUMBER)

    companion object {

        @JvmStatic
        fun newInstance(phoneNumber: String?) = ChangePhoneNumberDialog().apply {
            arguments = bundleOf(
                    ARGUMENT_PREFILL_PHONE_NUMBER to phoneNumber
            )
        }
    }
}
