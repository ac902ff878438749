/*
 * Offers help or a fresh setup after a search found no device. createIntent stores the caller's
 * SetupInfo as a parcelable extra. onCreate reads it back and fails fast if it is missing. The
 * help button opens the FAQ for the did-not-find-device error, with that device type. The start
 * button begins a new setup over Wi-Fi from the first stage, carrying over only the device type.
 */
package com.alnorel.android.screens.setup.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.faq.FAQActivity;
import com.alnorel.android.faq.FAQConstants;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStage;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;

public class LetsTryAnotherSetupActivity extends BaseActivity {

    /**
     * The same key is used to write in createIntent and to read in onCreate, so both must change
     * together.
     */
    private static final String EXTRAS_SETUP_INFO = "EXTRAS_SETUP_INFO";

    /**
     * Both arguments are checked before the intent is built, so a bad call fails here, not later
     * when the activity starts.
     */
    public static Intent createIntent(final Context context, final SetupInfo setupInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo == null");
        }
        Intent intent = new Intent(context, LetsTryAnotherSetupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRAS_SETUP_INFO, setupInfo);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lets_try_another_setup);
        setupToolbar();
        // The SetupInfo is required; without it neither button could get a device type, so the
        // screen stops with IllegalStateException.
        final SetupInfo setupInfo = getIntent().getExtras().getParcelable(EXTRAS_SETUP_INFO);
        if (setupInfo == null) {
            throw new IllegalStateException("setupInfo == null");
        }
        findViewById(R.id.lets_try_another_setup_help).setOnClickListener(
                v -> startActivity(
                        FAQActivity.createIntent(this,
                                FAQConstants.ErrorCode.DIDNT_FIND_YOUR_DEVICE,
                                setupInfo.getDeviceType())
                )
        );
        findViewById(R.id.lets_try_another_setup_start).setOnClickListener(
                v -> {
                    // Only the device type comes from the old SetupInfo. Mode, stage and
                    // connection type are reset to SETUP, FROM_BEGIN and WIFI, whatever the
                    // earlier attempt used.
                    SetupInfo newSetupInfo = SetupInfo.newBuilder()
                            .setSetupMode(SetupMode.SETUP)
                            .setSetupStage(SetupStage.FROM_BEGIN)
                            .setAlnorelConnectionType(AlnorelConnectionType.WIFI)
                            .setDeviceType(setupInfo.getDeviceType())
                            .build();
                    Intent intent = SetupTutorialActivity.createIntent(this, newSetupInfo);
                    startActivity(intent);
                }
        );
    }

    @Override
    protected final void setupViews() {
    }

    /**
     * Back navigation from the toolbar runs the base handling and then behaves like the system
     * back button.
     */
    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }
}
