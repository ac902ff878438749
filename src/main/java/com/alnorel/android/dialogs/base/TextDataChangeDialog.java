/*
 * Edits a text value in an alert dialog and only accepts it once a Validator approves. newInstance
 * packs title, value and validator into the arguments; onCreateDialog unpacks them and replaces
 * the OK handler once shown, so a click triggers validation instead of closing, and onValidated
 * either reports and dismisses or shows the validator's error.
 */
package com.alnorel.android.dialogs.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnorel.android.R;
import com.alnorel.android.dialogs.validator.Validator;

/**
 * Name change dialog.
 */
public class TextDataChangeDialog extends SettingsDialog<String> implements Validator.ValidatorCallback {

    /**
     * Read back from the arguments in onCreateDialog and used again when validation returns.
     */
    private Validator<String> validator;
    private TextInputLayout inputLayout;

    public static TextDataChangeDialog newInstance(String title,
                                                   String value,
                                                   Validator<String> validator) {
        // Title and initial value are required; the validator is stored as given.
        if (title == null) {
            throw new IllegalArgumentException("Invalid title");
        }

        if (value == null) {
            throw new IllegalArgumentException("Invalid value");
        }

        final Bundle args = new Bundle(3);
        args.putString("ARGUMENTS_TITLE", title);
        args.putString("ARGUMENTS_VALUE", value);
        args.putSerializable("ARGUMENTS_VALIDATOR", validator);

        final TextDataChangeDialog dialog = new TextDataChangeDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //noinspection unchecked
        validator = ((Validator<String>) getArguments().getSerializable("ARGUMENTS_VALIDATOR"));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.view_change_full_name, null);
        // Null listeners here; the real OK handler is attached in onShow so the dialog stays open
        // on invalid input.
        alertDialogBuilder.setTitle(getArguments().getString("ARGUMENTS_TITLE"))
                .setView(view)
                .setPositiveButton(R.string.user_profile_edit_dialog_ok, null)
                .setNegativeButton(R.string.user_profile_edit_dialog_cancel, null);

        inputLayout = (TextInputLayout) view.findViewById(R.id.name_edit_text);
        EditText editText = inputLayout.getEditText();
        if(editText == null) {
            throw new IllegalStateException("No EditText in TextInputLayout");
        }
        editText.setText(getArguments().getString("ARGUMENTS_VALUE"));

        final AlertDialog dialog = alertDialogBuilder.create();
        // The positive button only exists once the dialog is shown, so its click handler is
        // replaced here rather than through the builder, which would dismiss on any click.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface di) {
                final Button button = ((AlertDialog) di).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s = inputLayout.getEditText().getText().toString();
                        validator.validate(s, TextDataChangeDialog.this);
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public final void onValidated(boolean isValid, Object data) {
        String name = (String) data;
        if (isValid) {
            getOnChangedListener().onChanged(this, name);
            // Allows dismissal even if the host has already saved its state, where dismiss would
            // throw.
            dismissAllowingStateLoss();
        } else {
            // On failure the dialog stays open and the input layout shows the validator's message.
            inputLayout.setError(validator.getErrorMessage(getResources()));
        }
    }
}
