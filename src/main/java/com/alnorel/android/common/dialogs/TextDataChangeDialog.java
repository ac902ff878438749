/*
 * Shows a text-input dialog that accepts the entered value only after a serializable Validator
 * approves it. newInstance checks the titles, then stores them, the initial value and the
 * validator in the arguments. onCreateDialog rebuilds the view from those arguments and replaces
 * the positive button's click handling once the dialog is shown. The validator answers through
 * onValidationResult. On approval it reports the value to the parent listener and closes the
 * dialog; otherwise it shows the validator's error message on the input layout.
 */
package com.alnorel.android.common.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.alnorel.android.common.R;
import com.alnorel.android.common.dialogs.validator.Validator;

public class TextDataChangeDialog extends SettingsDialog<String> implements Validator.ValidatorCallback<String> {

    private final static String ARGUMENTS_TITLE = "ARGUMENTS_TITLE";
    private final static String ARGUMENTS_OK_TITLE = "ARGUMENTS_OK_TITLE";
    private final static String ARGUMENTS_CANCEL_TITLE = "ARGUMENTS_CANCEL_TITLE";
    private final static String ARGUMENTS_VALUE = "ARGUMENTS_VALUE";
    private final static String ARGUMENTS_VALIDATOR = "ARGUMENTS_VALIDATOR";

    public TextInputLayout inputLayout;

    public Validator<String> validator;

    public static TextDataChangeDialog newInstance(@NonNull final String title,
                                                   @Nullable final String value,
                                                   @NonNull final String okTitle,
                                                   @NonNull final String cancelTitle,
                                                   @NonNull final Validator<String> validator) {

        // The title and both button labels must be non-empty; TextUtils.isEmpty treats null and an
        // empty string alike, so either one throws. The initial value may be null.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Invalid title");
        }

        if (TextUtils.isEmpty(okTitle)) {
            throw new IllegalArgumentException("Invalid okButtonTitle title");
        }

        if (TextUtils.isEmpty(cancelTitle)) {
            throw new IllegalArgumentException("Invalid cancelTitle title");
        }

        final Bundle arguments = new Bundle(3);
        arguments.putString(ARGUMENTS_TITLE, title);
        arguments.putString(ARGUMENTS_OK_TITLE, okTitle);
        arguments.putString(ARGUMENTS_CANCEL_TITLE, cancelTitle);
        arguments.putString(ARGUMENTS_VALUE, value);
        // The validator travels inside the arguments, which is why Validator extends Serializable.
        arguments.putSerializable(ARGUMENTS_VALIDATOR, validator);
        final TextDataChangeDialog fragment = new TextDataChangeDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // It is read again from the arguments each time the dialog is created, so the field is set
        // again when the fragment is recreated.
        validator = (Validator)getArguments().getSerializable(ARGUMENTS_VALIDATOR);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.dialog_text_change, null);

        // Null listeners still produce buttons. The positive button gets its own handler in
        // onShow, while the negative one keeps AlertDialog's default of dismissing on click.
        builder.setTitle(getArguments().getString(ARGUMENTS_TITLE))
                .setView(view)
                .setPositiveButton(getArguments().getString(ARGUMENTS_OK_TITLE), null)
                .setNegativeButton(getArguments().getString(ARGUMENTS_CANCEL_TITLE), null);

        inputLayout = view.findViewById(R.id.text_input_dialog_text_change);
        EditText input = inputLayout.getEditText();
        // The layout must wrap an EditText in the TextInputLayout, since both the initial value
        // and the text to validate go through it.
        if (input == null) {
            throw new IllegalStateException("No EditText in TextInputLayout");
        }
        input.setText(getArguments().getString(ARGUMENTS_VALUE));

        final Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // getButton is called inside the show listener because the buttons exist only once
                // the dialog has been shown. A click handler set here replaces the builder's, so a
                // click no longer dismisses the dialog on its own.
                Button positiveButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                // The dialog is dismissed only after the validator accepts the value
                positiveButton.setOnClickListener(v -> validator.validate(
                        inputLayout.getEditText().getText().toString(), TextDataChangeDialog.this));
            }
        });
        return dialog;
    }

    @Override
    public void onValidationResult(Object data, boolean isValidate) {
        final String value = (String) data;
        if (isValidate) {
            getOnChangedListener().onValueChanged(this, value);
            // dismissAllowingStateLoss lets the dialog close even if the result arrives after the
            // host's state has been saved.
            dismissAllowingStateLoss();
        } else {
            // On rejection the dialog stays open, and the error text comes from the validator's
            // resources lookup.
            inputLayout.setError(validator.getErrorMessage(getResources()));
        }
    }
}
