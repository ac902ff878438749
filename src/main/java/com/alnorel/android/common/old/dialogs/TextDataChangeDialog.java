package com.alnorel.android.common.old.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.alnorel.android.common.old.R;
import com.alnorel.android.dialogs.validator.Validator;

/**
 * Edits a single text value in an AlertDialog and passes it through a Validator before reporting
 * it. All inputs, including the serializable validator, travel in the fragment arguments. When the
 * dialog is shown, the positive button gets a click handler that runs the validator. Valid text
 * goes to the SettingsDialog listener and closes the dialog. Invalid text shows the validator's
 * error on the input field and leaves the dialog open.
 */
public class TextDataChangeDialog extends SettingsDialog<String> implements Validator.ValidatorCallback<String> {

    private TextInputLayout inputLayout;
    private Validator<String> validator;

    public static TextDataChangeDialog newInstance(@NonNull String title, @Nullable String value, @NonNull String okButtonTitle, @NonNull String cancelTitle,  @NonNull Validator<String> validator) {
        // TextUtils.isEmpty rejects both null and the empty string. The value itself may be null,
        // which leaves the field empty.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Invalid title");
        }

        if (TextUtils.isEmpty(okButtonTitle)) {
            throw new IllegalArgumentException("Invalid okButtonTitle title");
        }

        if (TextUtils.isEmpty(cancelTitle)) {
            throw new IllegalArgumentException("Invalid cancelTitle title");
        }

        if (validator == null) {
            throw new IllegalArgumentException("Invalid validator");
        }

        Bundle args = new Bundle(3);
        args.putString("ARGUMENTS_TITLE", title);
        args.putString("ARGUMENTS_OK_TITLE", okButtonTitle);
        args.putString("ARGUMENTS_CANCEL_TITLE", cancelTitle);
        args.putString("ARGUMENTS_VALUE", value);
        // putSerializable requires the validator to be Serializable, and onCreateDialog reads it
        // back from the same key.
        args.putSerializable("ARGUMENTS_VALIDATOR", validator);

        TextDataChangeDialog dialog = new TextDataChangeDialog();
        dialog.setArguments(args);

        return dialog;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        validator = (Validator) getArguments().getSerializable("ARGUMENTS_VALIDATOR");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_text_data_change, null);

        builder.setTitle(getArguments().getString("ARGUMENTS_TITLE"))
                .setView(view)
                .setPositiveButton(getArguments().getString("ARGUMENTS_OK_TITLE"), null)
                .setNegativeButton(getArguments().getString("ARGUMENTS_CANCEL_TITLE"), null);

        inputLayout = view.findViewById(R.id.text_input_layout);

        if (inputLayout.getEditText() == null) {
            throw new IllegalStateException("No EditText in TextInputLayout");
        }

        inputLayout.getEditText().setText(getArguments().getString("ARGUMENTS_VALUE"));

        AlertDialog dialog = builder.create();
        // getButton returns the button only after the dialog is shown, so the handler is attached
        // from the show listener.
        dialog.setOnShowListener(dialog1 -> {
            attachOkClickListener(dialog1);
        });

        return dialog;
    }

    // replaces the default positive button handler so the dialog stays open until the input is valid
    private void attachOkClickListener(DialogInterface dialog1) {
        Button okButton = ((AlertDialog) dialog1).getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(view -> {
            validateInput(view);
        });
    }

    private void validateInput(View view) {
        String inputText = inputLayout.getEditText().getText().toString();
        // The validator reports back through onValidated on this dialog rather than returning a
        // result.
        validator.validate(inputText, this);
    }

    @Override
    public void onValidated(boolean isValid, String value) {
        if (isValid) {
            getChangeListener().onChanged(TextDataChangeDialog.this, value, null);
            // dismissAllowingStateLoss avoids an exception if the callback arrives after the host
            // has saved its state.
            dismissAllowingStateLoss();
        }
        else {
            // The error text comes from the validator and is resolved with this fragment's
            // resources.
            inputLayout.setError(validator.getErrorMessage(getResources()));
        }
    }
}
