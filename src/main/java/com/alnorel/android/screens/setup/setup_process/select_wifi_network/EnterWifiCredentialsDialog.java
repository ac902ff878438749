/*
 * Dialog in which the user types a network name, a password and, optionally, a security mode. On
 * Connect it builds a WifiInfoInput and hands it to the caller's listener. The caller then drives
 * the dialog through showProgress, showError and close. The security spinner's choices and
 * positions come straight from the WifiSecurity enum, and its selection decides whether the
 * password field is shown.
 */
package com.alnorel.android.screens.setup.setup_process.select_wifi_network;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.common.WifiInfoInput;

class EnterWifiCredentialsDialog extends Dialog implements SelectWifiNetworkView {
    /**
     * Preselected in the spinner and, when the spinner is hidden, the mode that Connect submits.
     */
    private static final WifiInfoInput.WifiSecurity defaultSecurity = WifiInfoInput.WifiSecurity.WPA;

    private Button connectButton;
    private Button cancelButton;
    private EditText ssidField;
    private EditText passwordField;
    private TextInputLayout passwordLayout;
    private Spinner securitySpinner;
    private SecurityModeAdapter securityModeAdapter;
    private View progressOverlay;
    private View progressView;
    private TextInputLayout ssidLayout;
    /**
     * Read in onCreate and in the selection listener, so set it before the dialog is first shown.
     * When it is false, the spinner stays hidden and the default mode is used.
     */
    boolean securityVisible;

    EnterWifiCredentialsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_enter_wifi_credentials_dialog);
        // These lookups must follow setContentView; every other method here uses these fields, so
        // none can run before onCreate.
        ssidField = (EditText) findViewById(R.id.wifi_credentials_dialog_ssid_et);
        ssidLayout = (TextInputLayout) findViewById(R.id.wifi_credentials_dialog_ssid_til);
        progressOverlay = findViewById(R.id.wifi_credentials_dialog_progress_overlay);
        passwordField = (EditText) findViewById(R.id.wifi_credentials_dialog_password_et);
        passwordLayout = (TextInputLayout) findViewById(R.id.wifi_credentials_dialog_password_til);
        securitySpinner = (Spinner) findViewById(R.id.wifi_credentials_dialog_security_spinner);

        connectButton = (Button) findViewById(R.id.wifi_credentials_dialog_connect_btn);
        cancelButton = (Button) findViewById(R.id.wifi_credentials_dialog_cancel_btn);
        progressView = findViewById(R.id.progress_view_pb);

        final OnButtonsClickListenerImpl buttonsClickListener = new OnButtonsClickListenerImpl();
        connectButton.setOnClickListener(buttonsClickListener);
        cancelButton.setOnClickListener(buttonsClickListener);

        // securityVisible is read only at this point, so changing it after the dialog is created
        // does not show or hide the spinner.
        securitySpinner.setVisibility(securityVisible ? View.VISIBLE : View.GONE);
        securityModeAdapter = new SecurityModeAdapter(getContext());
        securitySpinner.setAdapter(securityModeAdapter);
        // Positions equal enum ordinals, so with WPA as the default the spinner starts at WPA's
        // ordinal.
        securitySpinner.setSelection(SecurityModeAdapter.positionOf(defaultSecurity));
        securitySpinner.setOnItemSelectedListener(new SecurityModeSelectionListener());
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
     * Toggles the progress overlay and turns every input and both buttons off while busy, so no
     * second submit can start during an attempt.
     */
    private void setBusy(boolean busy) {
        if (busy) {
            // Starting a new attempt clears the previous error; leaving the busy state keeps any
            // error set afterwards.
            passwordLayout.setError(null);
        }
        progressOverlay.setVisibility(busy ? View.VISIBLE : View.GONE);
        progressView.setVisibility(busy ? View.VISIBLE : View.GONE);
        ssidField.setEnabled(!busy);
        ssidLayout.setEnabled(!busy);
        passwordField.setEnabled(!busy);
        passwordLayout.setEnabled(!busy);
        connectButton.setEnabled(!busy);
        cancelButton.setEnabled(!busy);
        securitySpinner.setEnabled(!busy);
    }

    interface OnClickListener {
        void cancel(EnterWifiCredentialsDialog wifiCredentialsDialog);

        void submitCredentials(WifiInfoInput wifiCredentials);
    }

    /**
     * Set by the caller before use; while it is null, button clicks do nothing.
     */
    OnClickListener listener;

    private final class OnButtonsClickListenerImpl implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            if (listener == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.wifi_credentials_dialog_cancel_btn:
                    listener.cancel(EnterWifiCredentialsDialog.this);
                    break;
                case R.id.wifi_credentials_dialog_connect_btn:
                    final String ssid = ssidField.getText().toString();
                    final String password = passwordField.getText().toString();
                    // Reads the spinner even when it is hidden, in which case the preselected
                    // default mode is sent.
                    final WifiInfoInput.WifiSecurity security = SecurityModeAdapter.securityAt(securitySpinner.getSelectedItemPosition());
                    // The dialog does not validate the inputs; empty SSID or password strings are
                    // passed on as they are.
                    listener.submitCredentials(new WifiInfoInput(ssid, security, password));
                    break;
            }
        }
    }

    /**
     * Besides reacting to the user, this also runs for the initial selection, which sets the
     * password field's visibility for the default mode.
     */
    private class SecurityModeSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            final WifiInfoInput.WifiSecurity security = SecurityModeAdapter.securityAt(position);
            // The password field is shown only for modes other than NONE.
            final boolean passwordFieldVisible = security != WifiInfoInput.WifiSecurity.NONE;
            passwordLayout.setVisibility(passwordFieldVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    /**
     * Items come from the WifiSecurity enum rather than from the adapter's own list: the count is
     * the number of constants, and each item is the localized description string of the constant
     * at that position.
     */
    private static class SecurityModeAdapter extends ArrayAdapter {
        SecurityModeAdapter(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line);
        }

        @Override
        public int getCount() {
            return WifiInfoInput.WifiSecurity.values().length;
        }

        @Override
        public Object getItem(int position) {
            return getContext().getString(WifiInfoInput.WifiSecurity.values()[position].descriptionResId);
        }

        @Override
        public long getItemId(int position) {
            // Uses the description resource id as the stable item id, so each constant's id is
            // distinct as long as the descriptions are.
            return WifiInfoInput.WifiSecurity.values()[position].descriptionResId;
        }

        static int positionOf(WifiInfoInput.WifiSecurity wifiSecurity) {
            if (wifiSecurity == null) {
                throw new IllegalArgumentException("wifiSecurity shouldn't be null");
            }
            return wifiSecurity.ordinal();
        }

        static WifiInfoInput.WifiSecurity securityAt(int position) {
            // Inverse of positionOf; a position outside 0 to count minus 1 throws
            // ArrayIndexOutOfBoundsException.
            return WifiInfoInput.WifiSecurity.values()[position];
        }
    }
}
