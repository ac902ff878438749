/*
 * Shows a terms-of-service prompt as an AlertDialog with accept and decline buttons, and links in
 * its message can be tapped. Both buttons look up an OnTermsRequestListener at click time. The
 * parent fragment is checked first, then the host activity, so one of them must implement it
 * before the user taps. Each constructor turns cancelation off, and that also fixes the decline
 * button's label.
 */
package com.alnorel.android.screens.login.terms;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;

public class TermsRequestDialogFragment extends DialogFragment {

    /**
     * String resource shown as the dialog message; each constructor assigns it once.
     */
    public final int textResId;

    public TermsRequestDialogFragment() {
        textResId = R.string.terms_of_service_ask_for_agreement_message_second;
        // Calling setCancelable here makes isCancelable() return false in onCreateDialog, so back
        // presses and outside taps do not dismiss the dialog.
        setCancelable(false);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the AlertDialog supplies the container, which is why the
        // InflateParams lint warning is suppressed above.
        View dialogView = inflater.inflate(R.layout.fragment_terms_request_dialog, null);
        TextView message = (TextView) dialogView.findViewById(R.id.message);
        message.setText(textResId);
        // Without LinkMovementMethod, clickable spans in the message text would not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // Read once and used twice: for the builder and to pick the negative label. With the
        // constructors shown it is false, so the label is
        // terms_of_service_declined_continue_using_negative_btn rather than btn_cancel_caps.
        boolean isCancelable = isCancelable();
        return new AlertDialog.Builder(activity)
                .setCancelable(isCancelable)
                .setView(dialogView)
                .setPositiveButton(
                        R.string.terms_of_service_declined_continue_using_positive_btn,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getTermsRequestListener().onTermsAccepted();
                            }
                        })
                .setNegativeButton(
                        isCancelable ? R.string.btn_cancel_caps : R.string.terms_of_service_declined_continue_using_negative_btn,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getTermsRequestListener().onTermsDeclined();
                            }
                        })
                .create();
    }

    /**
     * Resolves the listener on every call, and the parent fragment wins over the activity. If
     * neither implements the interface, an IllegalStateException is thrown, and it surfaces from
     * the button click.
     */
    public final OnTermsRequestListener getTermsRequestListener() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof OnTermsRequestListener) {
            return (OnTermsRequestListener) parentFragment;
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof OnTermsRequestListener) {
                return (OnTermsRequestListener) activity;
            } else {
                throw new IllegalStateException("OnTermsRequestListener can't be found");
            }
        }
    }

    public TermsRequestDialogFragment(int messageVariant) {
        textResId = 2131953402;
        setCancelable(false);
    }

    public interface OnTermsRequestListener {
        void onTermsAccepted();
        void onTermsDeclined();
    }
}
