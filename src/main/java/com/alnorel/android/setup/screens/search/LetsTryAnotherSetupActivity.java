/*
 * Offers two ways forward for a device that was not found: setting it up over Wi-Fi, or getting
 * help. createIntent stores a SetupInfo in the extras under a key that onCreate reads back.
 * onCreate titles the screen with the device's display name and wires the two bottom buttons. The
 * positive button logs a metric and starts the setup tutorial with a copy of the SetupInfo
 * switched to Wi-Fi setup from the beginning. The negative button logs a get-help metric and hands
 * a FAQ intent to SupportLauncher.
 */
package com.alnorel.android.setup.screens.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.libstyle.view.BottomButtonsView;
import com.alnorel.android.metrics.MetricType;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.setup.faq.FAQActivity;
import com.alnorel.android.setup.faq.FAQConstants;
import com.alnorel.android.setup.faq.SupportLauncher;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupMode;
import com.alnorel.android.setup.screens.setup.configuration.SetupStage;
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity;
import com.alnorel.android.support.SupportScreenType;

public class LetsTryAnotherSetupActivity extends BaseActivity {

    /**
     * Package-private so that the members injector can assign it during injectDependencies. It is
     * null until that has run, and both click handlers depend on it.
     */
    SetupMetricsFactory metricsFactory;

    /**
     * Null arguments throw IllegalArgumentException. The intent is meant to be the only way the
     * extras reach onCreate.
     */
    public static Intent createIntent(Context context, SetupInfo setupInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (setupInfo == null) {
            throw new IllegalArgumentException("setupInfo == null");
        }

        Intent intent = new Intent(context, LetsTryAnotherSetupActivity.class);
        intent.putExtras(buildExtras(setupInfo));
        return intent;
    }

    @Override
    protected void injectDependencies() {
        // A new component is built on every call, so each activity instance gets its own metrics
        // factory.
        DaggerLetsTryAnotherSetupComponent.newFactory()
                .create(getApplicationComponent())
                .inject(this);
    }

    @Override
    protected void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lets_try_another_setup);

        setupToolbar();

        // getExtras returns null for an intent with no extras, which would fail on the next line.
        // An intent with extras but no SetupInfo is rejected with IllegalStateException.
        Bundle extras = getIntent().getExtras();
        // This key must match the one used in buildExtras.
        SetupInfo setupInfo = extras.getParcelable("EXTRAS_SETUP_INFO");
        if (setupInfo == null) {
            throw new IllegalStateException("setupInfo == null");
        }
        setTitle(getString(R.string.lets_try_another_setup, getDeviceTitle(setupInfo.getDeviceType())));
        BottomButtonsView bottomButtonsView = (BottomButtonsView) findViewById(R.id.vBottomButtons);
        bottomButtonsView.setPositiveActionClickListener(view -> onWifiSetupClicked(setupInfo, view));
        bottomButtonsView.setNegativeActionClickListener(view -> onGetHelpClicked(setupInfo, view));
    }

    /**
     * Maps each supported device type to its display name. Any other value throws
     * IllegalArgumentException from onCreate, so a new DeviceType needs a case here. A null type
     * fails when the switch evaluates it.
     */
    private String getDeviceTitle(DeviceType deviceType) {
        switch (deviceType) {

            case PLAY_2:
                return getString(R.string.alnorel_type_play_2);

            case PLAY:
                return getString(R.string.alnorel_type_play);

            case CAM_360:
                return getString(R.string.alnorel_type_cam_360);

            case CAM:
                return getString(R.string.alnorel_type_cam);

            case CAMERA:
                return getString(R.string.alnorel_type_camera);

            case BITES:
                return getString(R.string.alnorel_type_bites);

            case BITES_2:
                return getString(R.string.alnorel_type_bites_2);

            case BITES_3:
                return getString(R.string.alnorel_type_bites_3);

            default:
                throw new IllegalArgumentException("Unsupported DeviceType: " + deviceType);
        }
    }


    private void onWifiSetupClicked(SetupInfo setupInfo, View view) {
        metricsFactory.logSetupEvent(
                MetricType.setup_via_wifi_started,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
        );
        // copyFrom keeps the rest of the setup info, then mode, stage and connection type are
        // overridden. The device type is set again to the same value.
        startActivity(SetupTutorialActivity.createIntent(
                this,
                SetupInfo
                        .builder()
                        .copyFrom(setupInfo)
                        .setMode(SetupMode.SETUP)
                        .setStage(SetupStage.FROM_BEGIN)
                        .setConnectionType(AlnorelConnectionType.WIFI)
                        .setDeviceType(setupInfo.getDeviceType())
                        .build()
        ));
    }

    /**
     * Logs the get-help step, then builds a FAQ intent for the "didn't find your device" error
     * code. That intent is not started here; it is passed to SupportLauncher together with the
     * same error code, the setup screen type and the device type.
     */
    private void onGetHelpClicked(SetupInfo setupInfo, View view) {
        metricsFactory.logSetupEvent(
                MetricType.get_help,
                new SetupMetricsFactory.SetupEventValuesHolder(setupInfo)
                        .withStep(SetupMetricsFactory.MetricsSetupStep.GET_HELP_WEB)
        );
        FAQConstants.ErrorCode errorCode = FAQConstants.ErrorCode.DIDNT_FIND_YOUR_DEVICE;
        Intent intentToStart = FAQActivity.createIntent(
                LetsTryAnotherSetupActivity.this,
                errorCode,
                setupInfo.getDeviceType()
        );
        SupportLauncher.launchSupportOrChat(
                LetsTryAnotherSetupActivity.this,
                errorCode,
                SupportScreenType.SETUP,
                setupInfo.getDeviceType(),
                intentToStart
        );
    }

    /**
     * Uses the same key that onCreate reads the SetupInfo from.
     */
    private static Bundle buildExtras(SetupInfo setupInfo) {
        Bundle extras = new Bundle();
        extras.putParcelable("EXTRAS_SETUP_INFO", setupInfo);
        return extras;
    }
}
