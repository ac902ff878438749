/*
 * Dialog that asks for the password of an already chosen network, showing its name as a header and
 * a signal-quality icon. Connect, Cancel and Help are sent to the caller's listener, and the
 * caller moves the dialog through progress, error and close by way of the SelectWifiNetworkView
 * methods.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;

class EnterWifiPasswordDialog extends Dialog implements SelectWifiNetworkView {

    private Button connectButton;
    private Button cancelButton;
    private EditText passwordField;
    private TextInputLayout passwordLayout;
    private View progressOverlay;
    private View progressView;
    /**
     * header and qualityIcon are read only in onCreate, so they must be assigned before the dialog
     * is first shown.
     */
    String header;
    int qualityIcon;

    EnterWifiPasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_enter_wifi_password_dialog);
        // Keeps the soft keyboard open because the password field is the only input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        final ImageView qualityImageView = (ImageView) findViewById(R.id.wifi_password_dialog_quality_iv);
        final TextView headerView = (TextView) findViewById(R.id.wifi_password_dialog_header_tv);
        passwordField = (EditText) findViewById(R.id.wifi_password_dialog_password_et);
        passwordLayout = (TextInputLayout) findViewById(R.id.wifi_password_dialog_password_til);
        progressOverlay = findViewById(R.id.wifi_password_dialog_progress_overlay);
        progressView = findViewById(R.id.progress_view_pb);

        headerView.setText(header);
        qualityImageView.setImageResource(qualityIcon);

        connectButton = (Button) findViewById(R.id.wifi_password_dialog_connect_btn);
        cancelButton = (Button) findViewById(R.id.wifi_password_dialog_cancel_btn);

        final OnButtonsClickListenerImpl buttonsClickListener = new OnButtonsClickListenerImpl();
        connectButton.setOnClickListener(buttonsClickListener);
        cancelButton.setOnClickListener(buttonsClickListener);
        // The help view shares the button listener, so its id must appear in onClick's switch.
        findViewById(R.id.wifi_pass_help).setOnClickListener(buttonsClickListener);
    }

    @Override
    public final void showError(String errorMessage) {
        setBusy(false);
        passwordLayout.setError(errorMessage);
    }

    @Override
    public final void showProgress() {
        setBusy(true);
    }

    @Override
    public final void close() {
        setBusy(false);
        dismiss();
    }

    /**
     * Like the credentials dialog, but only the password input and the two buttons are locked
     * while busy; the help view stays clickable.
     */
    private void setBusy(boolean busy) {
        if (busy) {
            // The old error disappears when a new attempt starts, not when the dialog returns from
            // busy.
            passwordLayout.setError(null);
        }
        progressOverlay.setVisibility(busy ? View.VISIBLE : View.GONE);
        progressView.setVisibility(busy ? View.VISIBLE : View.GONE);
        passwordField.setEnabled(!busy);
        passwordLayout.setEnabled(!busy);
        connectButton.setEnabled(!busy);
        cancelButton.setEnabled(!busy);
    }

    interface OnClickListener {
        void onHelp();

        void cancel(EnterWifiPasswordDialog wifiPasswordDialog);

        void connect(String password);
    }

    static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Read on every click, so it must be set before the user can press any button.
     */
    OnClickListener listener;

    /**
     * Holds an icon resource, a header and a listener, starting at 0, null and null, matching the
     * dialog's own qualityIcon, header and listener fields.
     */
    static class Builder {
        int iconRes = (0);
        String header = (null);
        OnClickListener listener = (null);
    }

    private final class OnButtonsClickListenerImpl implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // Dispatch is by view id; a click from any other view falls through and does nothing.
            switch (v.getId()) {
                case R.id.wifi_password_dialog_cancel_btn:
                    listener.cancel(EnterWifiPasswordDialog.this);
                    break;
                case R.id.wifi_password_dialog_connect_btn:
                    listener.connect(passwordField.getText().toString());
                    break;
                case R.id.wifi_pass_help:
                    listener.onHelp();
                    break;
            }
        }
    }
}
