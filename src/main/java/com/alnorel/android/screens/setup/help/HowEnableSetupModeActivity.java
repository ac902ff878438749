/*
 * Base screen that shows how to put a device into setup mode; abstract hooks supply the
 * device-specific parts. createIntent validates its arguments, picks the Play or Bites subclass by
 * DeviceType, and stores the connection type and setup mode as extras. onCreate reads those two
 * values back, from the saved bundle after recreation or from the extras on first launch, then
 * builds the layout and wires the hooks. onSaveInstanceState writes the values again so they
 * survive recreation, and trackEvent labels analytics events with both.
 */
package com.alnorel.android.screens.setup.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnorel.android.R;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;

public abstract class HowEnableSetupModeActivity extends BaseActivity {

    private static final String EXTRA_CONNECTION_TYPE = "EXTRA_CONNECTION_TYPE";
    private static final String EXTRA_SETUP_MODE = "EXTRA_SETUP_MODE";

    private AlnorelConnectionType connectionType;
    private SetupMode setupMode;

    public static Intent createIntent(Context context,
                                      SetupMode setupMode,
                                      DeviceType deviceType,
                                      AlnorelConnectionType connectionType) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (deviceType == null) {
            throw new IllegalArgumentException("DeviceType can't be null");
        }

        if (setupMode == null) {
            throw new IllegalArgumentException("setupMode shouldn't be null");
        }

        if (connectionType == null) {
            throw new IllegalArgumentException("connectionType shouldn't be null");
        }

        Intent intent;
        // Only PLAY and BITES have screens; any other DeviceType throws
        // UnsupportedOperationException.
        switch (deviceType) {
            case PLAY:
                intent = new Intent(context, PlayHowEnableSetupModeActivity.class);
                break;
            case BITES:
                intent = new Intent(context, BitesHowEnableSetupModeActivity.class);
                break;
            default:
                throw new UnsupportedOperationException("Unsupported DeviceType: " + deviceType);

        }
        // These keys are read back with getSerializable in onCreate and written again in
        // onSaveInstanceState, so all three places must use the same names.
        intent.putExtra(EXTRA_CONNECTION_TYPE, connectionType).
                putExtra(EXTRA_SETUP_MODE, setupMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setupToolbar and every findViewById below, and before a
        // subclass looks up views after calling super.
        setContentView(R.layout.activity_how_enable_setup_mode);
        setupToolbar();

        Intent intent = getIntent();
        // On first launch there is no saved state, so the intent extras take its place; after
        // recreation the bundle from onSaveInstanceState is used.
        if (savedInstanceState == null) {
            savedInstanceState = intent.getExtras();
        }

        if (savedInstanceState != null) {
            connectionType = (AlnorelConnectionType) savedInstanceState.getSerializable(EXTRA_CONNECTION_TYPE);
            setupMode = (SetupMode) savedInstanceState.getSerializable(EXTRA_SETUP_MODE);
        }

        // A value is still null here if neither source held it, for example when the intent was
        // not made by createIntent.
        if (connectionType == null) {
            throw new IllegalArgumentException("mConnectionType shouldn't be null");
        }

        if (setupMode == null) {
            throw new IllegalArgumentException("mSetupMode can't be null");
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new IllegalArgumentException("Forgot add R.layout.toolbar_layout ?");
        }
        toolbar.setNavigationIcon(R.drawable.ic_close);
        ImageView picture = (ImageView) findViewById(R.id.how_enable_setup_mode_picture_iv);
        TextView helpMessage = (TextView) findViewById(R.id.how_enable_setup_mode_help_text_tv);
        Button closeBtn = (Button) findViewById(R.id.how_enable_setup_mode_action_btn);
        TextView notBlinkingGreen = (TextView) findViewById(R.id.how_enable_setup_mode_not_blinking_text_tv);

        // The hooks run inside this method, before any subclass onCreate code that follows its
        // super call, so they must not depend on state that code sets.
        picture.setImageResource(getPictureResId());
        helpMessage.setText(R.string.how_enable_setup_mode_help_message_play);
        closeBtn.setOnClickListener(getCloseClickListener());
        notBlinkingGreen.setOnClickListener(getNotBlinkingClickListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, so coming back from the FAQ screen records it again.
        trackEvent(R.string.ga_actions_setup_troubleshooting_reset);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(getString(R.string.how_enable_setup_mode_title, getDeviceName()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_CONNECTION_TYPE, connectionType);
        outState.putSerializable(EXTRA_SETUP_MODE, setupMode);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        finish();
    }

    protected final void trackEvent(int actionRes) {
        AnalyticsManager.Builder builder = AnalyticsManager.getInstance().newSetupEvent()
                .setActionRes(actionRes);
        // The label is built from setupMode and connectionType, which onCreate has already
        // required to be non-null.
        builder.label = SetupInfo.getAnalyticsLabel(setupMode, connectionType);
        builder.send();
    }

    /**
     * Redeclared abstract so each subclass must supply its own injection.
     */
    @Override
    protected abstract void injectDependencies();
    protected abstract String getDeviceName();
    protected abstract int getPictureResId();
    protected abstract View.OnClickListener getCloseClickListener();
    protected abstract View.OnClickListener getNotBlinkingClickListener();
}
