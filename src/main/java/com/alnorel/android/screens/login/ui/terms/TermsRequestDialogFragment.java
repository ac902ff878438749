/*
 * Shows a terms dialog whose title and message come from a `Type` stored in the fragment
 * arguments, so the choice survives recreation. The message gets clickable phrases that open the
 * terms of service and privacy policy in a browser. The accept and decline buttons notify an
 * `OnTermsRequestListener`, found on the parent fragment or else the host activity, and then
 * dismiss the dialog.
 */
package com.alnorel.android.screens.login.ui.terms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.BrowserHelper;

import java.util.HashMap;
import java.util.Map;

public class TermsRequestDialogFragment extends DialogFragment {

    /**
     * `onCreateDialog` reads `ARGUMENT_TYPE` through `requireArguments`, so instances must come
     * from here rather than the bare constructor.
     */
    public static TermsRequestDialogFragment newInstance(Type type) {
        TermsRequestDialogFragment fragment = new TermsRequestDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_TYPE, type);
        fragment.setArguments(args);
        // Besides blocking back-press dismissal, this flag picks the negative button label in
        // `onCreateDialog`: false gives the decline text, true gives go back.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * Each constant pairs a title resource with a message resource. `GENERAL` and `UPDATE` share a
     * title and differ only in message, while `SMS` uses its own title.
     */
    public enum Type {
        GENERAL(R.string.manage_cubes_terms_dialog_title, R.string.manage_cubes_terms_dialog_message),
        UPDATE(R.string.manage_cubes_terms_dialog_title, R.string.manage_cubes_terms_dialog_message_detailed),
        SMS(R.string.terms_fail_dialog_title, R.string.manage_cubes_scan_need_accept_terms_send_sms_message);

        @StringRes
        private final int titleRes;
        @StringRes
        private final int messageRes;

        Type(@StringRes int titleRes, @StringRes int messageRes) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        static int getMessageRes(Type type) {
            return type.messageRes;
        }

        static int getTitleRes(Type type) {
            return type.titleRes;
        }
    }

    private static final String ARGUMENT_TYPE = "ARGUMENT_TYPE";

    /**
     * A parent fragment that implements the interface takes precedence over the activity. When
     * neither implements it, the exception is thrown at button-click time, not when the dialog is
     * shown.
     */
    private OnTermsRequestListener getListener() {
        final Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof OnTermsRequestListener) {
            return (OnTermsRequestListener) parentFragment;
        }
        final FragmentActivity activity = getActivity();
        if (activity instanceof OnTermsRequestListener) {
            return (OnTermsRequestListener) activity;
        }

        throw new IllegalStateException("OnTermsRequestListener can't be found");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // No parent is passed because the view is handed to the `AlertDialog` through `setView`,
        // which attaches it.
        View dialogLayout = getLayoutInflater().inflate(R.layout.base_manage_cubes_terms_dialog_layout, null);
        Type type = (Type) requireArguments().getSerializable(ARGUMENT_TYPE);

        ((TextView) dialogLayout.findViewById(R.id.tv_dialog_title)).setText(Type.getTitleRes(type));
        setupLinkText((TextView) dialogLayout.findViewById(R.id.tv_dialog_message),
                Type.getMessageRes(type));

        // Read once, so the dialog's own cancelable flag and the negative label agree; with the
        // `newInstance` default of false, back press does nothing and the button reads decline.
        boolean isCancelable = isCancelable();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(isCancelable)
                .setView(dialogLayout)
                .setPositiveButton(R.string.manage_cubes_accept_terms_button, this::onAcceptClicked)
                .setNegativeButton(
                        isCancelable ? R.string.go_back : R.string.manage_cubes_decline_terms_button,
                        this::onDeclineClicked)
                .create();
        return dialog;
    }

    private void onAcceptClicked(DialogInterface dialog, int which) {
        OnTermsRequestListener listener = getListener();
        // The listener is looked up and called before `dismiss()`, while the fragment is still
        // attached to its parent or activity.
        listener.onTermsAccepted();
        dismiss();
    }

    private void onDeclineClicked(DialogInterface dialog, int which) {
        OnTermsRequestListener listener = getListener();
        listener.onTermsDeclined();
        dismiss();
    }

    /**
     * The link string is parsed into a `Uri` and opened through the intent `BrowserHelper` builds.
     */
    private void openTermsLink(String termsTOSLink, View view) {
        startActivity(BrowserHelper.createBrowserIntent(requireContext(), Uri.parse(termsTOSLink)));
    }

    private void openPolicyLink(String termsPPLink, View view) {
        startActivity(BrowserHelper.createBrowserIntent(requireContext(), Uri.parse(termsPPLink)));
    }

    /**
     * Maps each visible link phrase to the handler that opens its URL, and hands `LinkSpan` the
     * full message with that map. The two phrase strings must differ, since a `HashMap` keeps only
     * the last handler under a repeated key.
     */
    private void setupLinkText(TextView tvTermsText, @StringRes int termsPartRes) {
        String termsTOSHyperlink = getString(R.string.terms_of_service_text_url_part);
        String termsTOSLink = getString(R.string.terms_of_service_link_url);
        String termsPPHyperlink = getString(R.string.terms_privacy_policy_hyperlink);
        String termsPPLink = getString(R.string.terms_privacy_policy_link);
        String termsText = getString(termsPartRes);

        Map<String, View.OnClickListener> hyperlinks = new HashMap<>();
        hyperlinks.put(termsTOSHyperlink, view -> openTermsLink(termsTOSLink, view));
        hyperlinks.put(termsPPHyperlink, view -> openPolicyLink(termsPPLink, view));
        LinkSpan.setTextWithLinks(tvTermsText, termsText, hyperlinks);
    }

    /**
     * Implemented by whichever parent fragment or activity hosts this dialog; exactly one callback
     * fires per button press.
     */
    public interface OnTermsRequestListener {
        void onTermsAccepted();

        void onTermsDeclined();
    }
}
