/*
 * Shows instructions for putting a device into setup mode, or sends devices whose instructions
 * live on the web straight to a browser. createIntentWithError chooses between those two routes by
 * device type. For the screen itself, onCreate restores device resources, setup info and an
 * optional error text from saved state or intent extras, then fills in the image and explanation.
 * The bottom buttons get reset and get-help listeners in onResume, lose them in onPause, and are
 * disabled for three seconds on the first start of each instance. Every user action logs a setup
 * metric through the injected factory before it navigates.
 */
package com.alnorel.android.setup.screens.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.setup.faq.FAQConstants;
import com.alnorel.android.setup.faq.FaqConstantsUtils;
import com.alnorel.android.setup.faq.SupportLauncher;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupStage;
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity;
import com.alnorel.android.setup.screens.tutorial.btqr.DeviceResources;
import com.alnorel.android.support.SupportScreenType;

public class HowEnableSetupModeActivity extends BaseActivity {

    @VisibleForTesting static final String EXTRA_DEVICE_RESOURCES = "EXTRA_DEVICE_RESOURCES";
    @VisibleForTesting static final String EXTRA_ERROR = "EXTRA_ERROR";
    @VisibleForTesting static final String EXTRA_SETUP_INFO = "EXTRA_SETUP_INFO";

    /**
     * Package-visible so the members injector can assign it. It stays null until
     * injectDependencies has run, and every click handler and the back press rely on it.
     */
    SetupMetricsFactory metricsFactory;

    private BottomButtonsView bottomButtons;
    private DeviceResources deviceResources;
    @Nullable private String errorMessage;
    private SetupInfo setupInfo;
    /**
     * Not written to saved state, so a recreated activity starts with true again and repeats the
     * button delay.
     */
    private boolean startDelayPending = true;

    @NonNull
    public static Intent createIntent(@NonNull final Context context, @NonNull final SetupInfo setupInfo) {
        return createIntentWithError(context, setupInfo, null);
    }

    @NonNull
    public static Intent createIntentWithError(@NonNull final Context context, @NonNull final SetupInfo setupInfo,
                                               @Nullable final String errorMessage) {

        Intent intent;

        // CAM, CAM_360, PLAY_2_LITE and BITES_3 open a device-specific web page instead of this
        // screen, and the error message is dropped for them. Every other type gets this activity,
        // with its setup info, device resources and error passed as extras.
        switch (setupInfo.requireDeviceType()) {
            case CAM:
            case CAM_360:
                intent = BrowserHelper.createBrowserIntent(context,
                        Uri.parse(context.getString(R.string.alnorel_cam_setupmode_link)));
                break;
            case PLAY_2_LITE:
                intent = BrowserHelper.createBrowserIntent(context,
                        Uri.parse(context.getString(R.string.alnorel_play2_lite_setupmode_link)));
                break;
            case BITES_3:
                intent = BrowserHelper.createBrowserIntent(context,
                        Uri.parse(context.getString(R.string.alnorel_bites3_setupmode_link)));
                break;
            default:
                intent = new Intent(context, HowEnableSetupModeActivity.class);
                intent.putExtra(EXTRA_SETUP_INFO, setupInfo);
                intent.putExtra(EXTRA_DEVICE_RESOURCES,
                        DeviceResources.Companion.getDeviceResources(setupInfo.requireDeviceType()));
                // A null error is stored as a null extra; onCreate then reads null and shows the
                // default explanation.
                intent.putExtra(EXTRA_ERROR, errorMessage);
                break;
        }
        return intent;
    }

    @NonNull
    private View.OnClickListener createGetHelpListener() {
        // A new listener is built on each resume, and it is attached only between onResume and
        // onPause.
        return (v) -> HowEnableSetupModeActivity.this.onGetHelpClicked(v);
    }

    @DrawableRes
    private int getDeviceImageResId() {
        return deviceResources.getImageResId();
    }

    @NonNull
    private View.OnClickListener createResetListener() {
        return (v) -> HowEnableSetupModeActivity.this.onResetClicked(v);
    }

    /**
     * Removes every "Alnorel " occurrence, not just a leading one, so "Alnorel X" shows as "X" in
     * the title.
     */
    @NonNull
    private String getDeviceName() {
        return getString(deviceResources.getNameResId()).replace("Alnorel ", "");
    }

    private void onGetHelpClicked(android.view.View v) {
        // Logged before support is launched, with step GET_HELP_WEB and the device type attached.
        metricsFactory.logSetupEvent(MetricType.get_help, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                .withStep(SetupMetricsFactory.MetricsSetupStep.GET_HELP_WEB).withDeviceType(setupInfo.requireDeviceType()));

        // The help flow always uses the NOT_BLINKING_GREEN error code, whatever error message the
        // screen was opened with.
        final FAQConstants.ErrorCode errorCode = FAQConstants.ErrorCode.NOT_BLINKING_GREEN;
        String link = errorCode.getUrl(FaqConstantsUtils.toFaqDeviceType(setupInfo.requireDeviceType()));
        if (link == null) { // fallback when there is no FAQ link for this device
            link = errorCode.getUrl(null);
        }
        Intent webIntent = BrowserHelper.createBrowserIntent(this, Uri.parse(link));
        // The browser intent is handed to SupportLauncher together with the error code, the SETUP
        // screen type and the device type; this method does not start the intent itself.
        SupportLauncher.launchSupportOrChat(v.getContext(), errorCode, SupportScreenType.SETUP, setupInfo.requireDeviceType(), webIntent);
    }

    private void onResetClicked(android.view.View v) {
        resetAndTryAgain();
    }

    @Override
    protected void injectDependencies() {
        DaggerHowEnableSetupModeComponent.factory().create(getApplicationComponent()).inject(this);
    }

    protected void finishWithMetrics() {
        // The going_back event carries only the setup info, with no step or device type.
        metricsFactory.logSetupEvent(MetricType.going_back, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo));
        finish();
    }

    /**
     * This activity is not finished here, so it stays on the back stack beneath the tutorial.
     */
    protected void resetAndTryAgain() {
        metricsFactory.logSetupEvent(MetricType.reset_and_try_again, new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                .withStep(SetupMetricsFactory.MetricsSetupStep.INITIAL_INSTRUCTIONS).withDeviceType(setupInfo.requireDeviceType()));

        // The copy keeps the mode, connection type and device type but forces the stage to
        // FROM_BEGIN, so the tutorial starts over from the beginning.
        startActivity(SetupTutorialActivity.createIntent(
                this, SetupInfo.builder().copyFrom(setupInfo)
                        .setMode(setupInfo.getMode())
                        .setStage(SetupStage.FROM_BEGIN)
                        .setConnectionType(setupInfo.getConnectionType()).setDeviceType(setupInfo.requireDeviceType()).build()));
    }

    @Override
    public void onBackPressed() {
        // Back navigation always goes through finishWithMetrics so that leaving the screen is
        // logged; super.onBackPressed is not called.
        finishWithMetrics();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_enable_setup_mode);
        setupToolbar();

        // After recreation, saved state takes priority over intent extras; onSaveInstanceState
        // writes the same three keys. On first launch, the extras from createIntentWithError are
        // used.
        final Bundle argumentsBundle = (savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        if (argumentsBundle != null) {
            deviceResources = (DeviceResources) argumentsBundle.getSerializable(EXTRA_DEVICE_RESOURCES);
            setupInfo = argumentsBundle.getParcelable(EXTRA_SETUP_INFO);
            // A missing key yields null, which selects the default explanation text below.
            errorMessage = argumentsBundle.getString(EXTRA_ERROR, null);
        }

        ((ImageView) findViewById(R.id.image_view_device)).setImageResource(this.getDeviceImageResId());
        ((TextView) findViewById(R.id.hint)).setText(R.string.how_enable_setup_mode_hint);
        ((TextView) findViewById(R.id.explanation)).setText(errorMessage == null
                ? getString(R.string.how_enable_setup_mode_explanation)
                : errorMessage);
        // bottomButtons is assigned only here, so onStart, onResume and onPause depend on onCreate
        // having run first, which the activity lifecycle ensures.
        bottomButtons = (BottomButtonsView) findViewById(R.id.bottom_buttons_support_buttons);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing both listeners stops clicks from reaching the handlers while the activity is
        // paused; onResume attaches new ones.
        bottomButtons.setPositiveActionClickListener(null);
        bottomButtons.setNegativeActionClickListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on each resume. For example, a name resource reading "Alnorel Widget" goes
        // into the title as "Widget".
        setTitle(this.getString(R.string.how_enable_setup_mode_title, this.getDeviceName()));

        // The positive action restarts setup through the tutorial, and the negative action opens
        // help.
        bottomButtons.setPositiveActionClickListener(createResetListener());
        bottomButtons.setNegativeActionClickListener(createGetHelpListener());
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_DEVICE_RESOURCES, deviceResources);
        outState.putParcelable(EXTRA_SETUP_INFO, setupInfo);
        // The error is written only when present. On restore, getString with a null default
        // returns null, so a missing error and a null error behave the same way.
        if (errorMessage != null) {
            outState.putString(EXTRA_ERROR, errorMessage);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs once per instance. The first onStart disables the buttons for 3000 ms, and later
        // starts, such as returning from the tutorial, leave them enabled.
        if (startDelayPending) {
            bottomButtons.disableTemporarily(3000L);
            startDelayPending = false;
        }
    }
}
