/*
 * Tells the user no device was found and offers two ways on. createIntent stores the caller's
 * SetupInfo as a parcelable extra, and onCreate requires it. The reset button opens the guide for
 * enabling setup mode, with the setup mode, device type and connection type from that SetupInfo.
 * The retry button goes back through onNavigateBack to the previous screen.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.help.HowEnableSetupModeActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

public class NoDeviceFoundActivity extends BaseActivity {

    private static final String EXTRAS_SETUP_INFO = "EXTRAS_SETUP_INFO";

    public static Intent createIntent(final Context context, final SetupInfo setupInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo == null");
        }
        Intent intent = new Intent(context, NoDeviceFoundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRAS_SETUP_INFO, setupInfo);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_device_found);
        setupToolbar();
        // A missing SetupInfo ends with IllegalStateException rather than a crash later in a click
        // handler.
        final SetupInfo setupInfo = getIntent().getExtras().getParcelable(EXTRAS_SETUP_INFO);
        if (setupInfo == null) {
            throw new IllegalStateException("setupInfo == null");
        }
        // The whole SetupInfo is passed on unchanged, unlike a fresh setup that resets its fields.
        findViewById(R.id.no_device_try_reset).setOnClickListener(
                v -> startActivity(
                        HowEnableSetupModeActivity.createIntent(this,
                                setupInfo.getSetupMode(),
                                setupInfo.getDeviceType(),
                                setupInfo.getAlnorelConnectionType())
                )
        );
        findViewById(R.id.no_device_retry).setOnClickListener(
                v -> goBack()
        );
    }

    /**
     * Retry uses the same path as toolbar back, so both run the base handling before
     * onBackPressed.
     */
    final void goBack() {
        onNavigateBack();
    }

    @Override
    protected final void setupViews() {
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }
}
