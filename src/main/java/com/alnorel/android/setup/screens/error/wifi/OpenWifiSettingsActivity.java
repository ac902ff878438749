/*
 * Asks the user to join the named Wi-Fi network: it shows the name, opens the system Wi-Fi
 * settings on a button tap, then listens for Wi-Fi state and connectivity broadcasts. As soon as
 * any reported Wi-Fi network is connected, it unregisters and leaves with result code 3 through
 * onNavigateBack, the same exit that back uses. receiverRegistered records that listening is
 * wanted. It survives recreation through saved state and makes onStart register a receiver, while
 * onStop always unregisters, so broadcasts are handled only between onStart and onStop.
 */
package com.alnorel.android.setup.screens.error.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;

public class OpenWifiSettingsActivity extends BaseActivity {
    private static final String EXTRA_CONNECT_TO = "EXTRA_CONNECT_TO";
    private static final String EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED = "EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED";

    private String connectTo;

    private Handler handler;
    /**
     * Means listening is wanted, not that a receiver is live; a live registration is shown by
     * networkReceiver being non-null.
     */
    private boolean receiverRegistered;
    private NetworkChangeReceiver networkReceiver;

    private Button settingsButton;
    private ProgressBar progressBar;

    /**
     * The isFinishing guard makes the exit run once even when several connected Wi-Fi entries or
     * several broadcasts arrive before finish takes effect.
     */
    private void unregisterAndFinish() {
        if (!isFinishing()) {
            unregisterNetworkReceiver();
            onNavigateBack();
        }
    }

    public static Intent createIntent(@NonNull final Context context, final String connectTo) {
        final Intent intent = new Intent(context, OpenWifiSettingsActivity.class);
        intent.putExtra(EXTRA_CONNECT_TO, connectTo);
        return intent;
    }

    /**
     * Called only from onStart, so a tap on the settings button does not register at once. Opening
     * settings stops this activity, and on the way back onStart sees the flag and registers a new
     * receiver.
     */
    private void registerNetworkReceiver() {
        receiverRegistered = true;

        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Progress bar and button are shown one at a time, never both.
     */
    private void showProgress(final boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            settingsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check makes this idempotent, so onStop after unregisterAndFinish does not
     * unregister the same receiver twice, which Android rejects with an exception.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * This screen needs no injected dependencies.
     */
    @Override
    protected void injectDependencies() {
        //empty
    }

    /**
     * Sets result code 3 for the caller on every exit, whether by back or after a Wi-Fi
     * connection.
     */
    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        setResult(3);
        finish();
    }

    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    /**
     * A restored connectTo and flag take priority over the intent; with neither, connectTo stays
     * null and the label is empty.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_setup_open_wifi_settings);
        onContentViewSet();
        final TextView ssidTextView = findViewById(R.id.screen_setup_open_wifi_settings__wifi_ssid_text_view);
        settingsButton = findViewById(R.id.screen_setup_open_wifi_settings__open_wifi_settings_button);
        progressBar = findViewById(R.id.screen_setup_open_wifi_settings__progress_bar);

        final Intent intent = getIntent();
        if (savedInstanceState != null) {
            connectTo = savedInstanceState.getString(EXTRA_CONNECT_TO);
            receiverRegistered = savedInstanceState.getBoolean(EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED);
        } else if (intent != null) {
            connectTo = intent.getStringExtra(EXTRA_CONNECT_TO);
        }

        ssidTextView.setText(connectTo);

        settingsButton.setOnClickListener(new OnOpenWifiSettingsClickListener());
        // Bound to the main looper so the delayed progress reset runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.screen_setup__open_wifi_settings_title);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putString(EXTRA_CONNECT_TO, connectTo);
        outState.putBoolean(EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED, receiverRegistered);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (receiverRegistered) {
            registerNetworkReceiver();
        }
    }

    @Override
    protected void onStop() {
        unregisterNetworkReceiver();
        super.onStop();
    }

    /**
     * On any broadcast, scans all networks from getAllNetworkInfo rather than reading the intent,
     * and exits when one is a connected Wi-Fi network.
     */
    private final class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            PlottLogger.debug(
                    NetworkChangeReceiver.class.getSimpleName(),
                    "onReceive(): " + (intent == null ? "" : intent.getAction()));

            final ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo[] infos = connManager.getAllNetworkInfo();

            for (NetworkInfo info : infos) {
                if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
                    unregisterAndFinish();
                }
            }
        }
    }

    /**
     * Shows the spinner for 10000 ms (10 seconds), then brings the button back whatever happened.
     * It sets the listening flag before starting settings so that onStart registers on return.
     */
    private final class OnOpenWifiSettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            showProgress(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                }
            }, 10000);
            receiverRegistered = true;
            final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }
}
