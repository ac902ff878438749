/*
 * Shows the target name from the intent and a button that opens the system Wi-Fi settings. Tapping
 * the button sets receiverRegistered. When the user comes back, onStart then registers a receiver
 * for Wi-Fi state and connectivity broadcasts, and onStop unregisters it again. As soon as any
 * Wi-Fi network reports connected, the receiver leaves through onNavigateBack, which sets result
 * code 3 and finishes; back presses take the same path. The target name and the flag survive
 * recreation through the saved-state bundle.
 */
package com.alnorel.android.screens.setup.error.wifi;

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

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.logger.Logger;

public class OpenWifiSettingsActivity extends BaseActivity {

    /**
     * The same key serves as the intent extra and the saved-state entry, so onCreate can read
     * connectTo from whichever source applies.
     */
    private static final String EXTRA_CONNECT_TO = "EXTRA_CONNECT_TO";
    private static final String EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED =
            "EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED";

    private String connectTo;
    /**
     * True once the user has opened Wi-Fi settings. Nothing shown here sets it back to false, so
     * every later onStart registers the receiver again.
     */
    private boolean receiverRegistered;
    private NetworkChangeReceiver networkChangeReceiver;

    private Handler handler;
    private ProgressBar progressBar;
    private Button openButton;

    public static Intent newIntent(Context context, String connectTo) {
        Intent intent = new Intent(context, OpenWifiSettingsActivity.class);
        intent.putExtra(EXTRA_CONNECT_TO, connectTo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_wifi_settings);
        setupToolbar();

        TextView message = (TextView) findViewById(R.id.open_wifi_settings_message_tv);
        openButton = (Button) findViewById(R.id.open_wifi_settings_open_btn);
        progressBar = (ProgressBar) findViewById(R.id.open_wifi_settings_pb);

        Intent intent = getIntent();
        // Saved state takes priority over the intent. The flag has to come back after recreation
        // too, or returning from settings would not restart the connectivity watch.
        if (savedInstanceState != null) {
            connectTo = savedInstanceState.getString(EXTRA_CONNECT_TO);
            receiverRegistered =
                    savedInstanceState.getBoolean(EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED);
        } else if (intent != null) {
            connectTo = intent.getStringExtra(EXTRA_CONNECT_TO);
        }

        message.setText(connectTo);

        openButton.setOnClickListener(new OnOpenWifiSettingsClickListener());

        // Bound to the main looper so the delayed runnable that restores the button touches views
        // on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected final void injectDependencies() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.open_wifi_settings_title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration depends on the flag set in the click listener, so before the first tap
        // nothing is listening.
        if (receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            // A new receiver is created each time because onStop unregisters the previous one and
            // nulls the field.
            networkChangeReceiver = new NetworkChangeReceiver();
            registerReceiver(networkChangeReceiver, intentFilter);
        }
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop pairs with onStart, so the receiver only exists while
        // the activity is started.
        unregisterNetworkReceiver();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_CONNECT_TO, connectTo);
        outState.putBoolean(EXTRA_IS_BROADCAST_RECEIVER_WAS_REGISTERED, receiverRegistered);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        // Both exits shown here, back press and a detected Wi-Fi connection, report result code 3
        // to the caller.
        setResult(3);
        finish();
    }

    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    private void unregisterNetworkReceiver() {
        // The null check makes a repeated call harmless; both onStop and the receiver call this.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
    }

    private final class OnOpenWifiSettingsClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            Logger.debug(LogScopes.SETUP, "dbg", "Setup WiFI setup: open WiFI settings");
            // The button is swapped for a spinner and restored after 10000 ms (10 s), so it cannot
            // be tapped again during that window.
            openButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    openButton.setVisibility(View.VISIBLE);
                }
            }, 10000);
            // Set before launching settings so that the onStart following the user's return
            // registers the receiver.
            receiverRegistered = true;
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        }
    }

    private final class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, Intent intent) {
            Logger.info(LogScopes.SETUP, "NetworkChangeReceiver",
                    "onReceive(): " + (intent == null ? "" : intent.getAction()));
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.
                    getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // Every broadcast triggers a scan of all networks instead of reading the intent
            // extras, and a single connected Wi-Fi entry is enough to leave.
            NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo networkInfo : networkInfoArray) {
                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                        // After the first match finishes the activity, isFinishing stops a later
                        // matching entry or broadcast from navigating back twice. The receiver is
                        // dropped first so no further broadcasts arrive.
                        if (!isFinishing()) {
                            unregisterNetworkReceiver();
                            onNavigateBack();
                        }
                    }
                }
            }
        }
    }
}
