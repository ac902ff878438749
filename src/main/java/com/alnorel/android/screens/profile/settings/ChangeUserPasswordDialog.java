/*
 * Shows a change-password dialog with fields for the current password, the new password and the
 * repeated new password. Once all three pass validation, it passes the current and new values to
 * the change listener as a Pair. Each field has its own text watcher that re-validates that field
 * on every edit, and the positive button runs the same checks before reporting and dismissing.
 * validateLayout applies CredentialValidator and sets or clears the layout error, while
 * validateConfirmPassword adds an equality check against the new password. createContentView fills
 * the field references during onCreateDialog, and all later callbacks read them.
 */
package com.alnorel.android.screens.profile.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.google.android.material.textfield.TextInputLayout;
import com.alnorel.android.R;
import com.alnorel.android.common.old.dialogs.SettingsDialog;
import com.alnorel.android.helpers.CredentialValidator;

public class ChangeUserPasswordDialog extends SettingsDialog<Pair<String, String>> {

    private TextInputLayout currentPasswordLayout;
    private TextInputLayout newPasswordLayout;
    private TextInputLayout confirmPasswordLayout;

    private EditText currentPasswordEditText;
    private EditText newPasswordEditText;
    private EditText confirmPasswordEditText;

    public static ChangeUserPasswordDialog newInstance() {
        return new ChangeUserPasswordDialog();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View contentView = createContentView();
        builder.setTitle(R.string.change_password)
                .setView(contentView)
                .setPositiveButton(2131953675, null)
                .setNegativeButton(R.string.cancel, (dialog, which) -> onNegativeButtonClicked(dialog, which));
        final AlertDialog alertDialog = builder.create();
        // getButton returns the button only once the dialog is shown, hence the show listener.
        // Replacing the button's click listener bypasses AlertDialog's automatic dismiss, so a
        // failed check keeps the dialog open and dismiss() runs only on success.
        alertDialog.setOnShowListener(d -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> onPositiveButtonClicked(alertDialog, AlertDialog.BUTTON_POSITIVE)));
        return alertDialog;
    }

    private View createContentView() {
        // The view is inflated with a null parent because AlertDialog attaches it itself through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_user_password, null);
        currentPasswordEditText = view.findViewById(R.id.change_user_password_current_password_edit_text);
        newPasswordEditText = view.findViewById(R.id.change_user_password_new_password_edit_text);
        confirmPasswordEditText = view.findViewById(R.id.change_user_password_confirm_new_password_edit_text);
        currentPasswordLayout = view.findViewById(R.id.change_user_password_current_password_layout);
        newPasswordLayout = view.findViewById(R.id.change_user_password_new_password_layout);
        confirmPasswordLayout = view.findViewById(R.id.change_user_password_confirm_password_layout);

        // Each watcher keeps its own EditText and dispatches on that view's id, so one watcher
        // class serves all three fields.
        currentPasswordEditText.addTextChangedListener(new ChangeUserPasswordTextWatcher(currentPasswordEditText));
        newPasswordEditText.addTextChangedListener(new ChangeUserPasswordTextWatcher(newPasswordEditText));
        confirmPasswordEditText.addTextChangedListener(new ChangeUserPasswordTextWatcher(confirmPasswordEditText));

        return view;
    }

    private void onPositiveButtonClicked(DialogInterface dialog, int which) {
        // Both values are read before validation. The Pair is ordered (current, new); the
        // confirmation value is only compared, never reported.
        String currentUserPassword = currentPasswordEditText.getText().toString();
        String newUserPassword = newPasswordEditText.getText().toString();
        // && stops at the first failing check, so later fields keep their previous error state and
        // focus lands on the first invalid field. For example, an invalid current password leaves
        // the new and confirm fields unchecked on that click.
        if (validateLayout(currentPasswordLayout) && validateLayout(newPasswordLayout) && validateConfirmPassword()) {
            // Reports to the listener before dismissing, with null as the third argument.
            getChangeListener().onChanged(this, new Pair<>(currentUserPassword, newUserPassword), null);
            dismiss();
        }
    }

    private void onNegativeButtonClicked(DialogInterface dialog, int which) {
        dismiss();
    }

    private boolean validateLayout(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        // An accepted value clears any earlier error. A rejected one shows the invalid-password
        // message and moves focus to this layout.
        if (CredentialValidator.isValid(editText.getText().toString())) {
            layout.setError(null);
            return true;
        }
        layout.setError(getString(R.string.help_text_user_password_is_invalid));
        layout.requestFocus();
        return false;
    }

    private boolean validateConfirmPassword() {
        // The confirmation must first pass the same credential rule, so an invalid confirmation
        // shows the invalid-password text rather than the mismatch text. Example: new "abc123" and
        // confirm "abc124", if both pass CredentialValidator, give the passwords_mismatch error
        // and return false.
        if (validateLayout(confirmPasswordLayout)) {
            String confirmPassword = confirmPasswordEditText.getText().toString();
            if (confirmPassword.equals(newPasswordEditText.getText().toString())) {
                confirmPasswordLayout.setError(null);
                return true;
            } else {
                confirmPasswordLayout.setError(getString(R.string.passwords_mismatch));
            }
        }
        return false;
    }

    private class ChangeUserPasswordTextWatcher implements TextWatcher {

        @NonNull
        private final EditText editText;

        ChangeUserPasswordTextWatcher(@NonNull EditText editText) {
            if (editText == null) {
                throw new IllegalArgumentException("passwordEditText shouldn't be null");
            }
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Editing the new password re-validates only that field. A mismatch error on the
            // confirmation therefore stays until the confirmation is edited or the positive button
            // is tapped.
            int id = editText.getId();
            if (id == R.id.change_user_password_new_password_edit_text) {
                validateLayout(newPasswordLayout);
            } else if (id == R.id.change_user_password_confirm_new_password_edit_text) {
                validateConfirmPassword();
            } else if (id == R.id.change_user_password_current_password_edit_text) {
                validateLayout(currentPasswordLayout);
            }
        }
    }
}
