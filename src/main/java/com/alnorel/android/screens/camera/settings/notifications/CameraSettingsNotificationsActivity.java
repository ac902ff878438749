/*
 * Camera notification settings screen: it shows whether system notifications are on and offers
 * switches for care triggers and for sound and motion detection. Switch changes go to a
 * CameraSettingsPetcCareContract presenter, which updates the screen through the contract's
 * setters. injectDependencies must fill the presenter before onCreate calls attachView and
 * setCubeId. Lifecycle callbacks then forward start, resume, pause and destroy. Setters that
 * change a switch detach the shared listener first, so presenter-driven updates are not echoed
 * back. Tapping a row toggles its switch, which does notify the presenter.
 */
package com.alnorel.android.screens.camera.settings.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationManagerCompat;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.helpers.IntentHelper;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.cube.data.alarmconfig.NightVisionConfig;
import com.alnorel.android.screens.BaseActivity;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcCareContract;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule;
import com.alnorel.android.screens.care.model.CareTriggerType;
import com.alnorel.android.util.DaggerPetcUtilityComponent;
import com.alnorel.android.util.PetcUtilityComponent;

public class CameraSettingsNotificationsActivity extends BaseActivity
        implements CameraSettingsPetcCareContract.View {

    /**
     * Set by injectDependencies and cleared in onDestroy; any use after destroy would throw.
     */
    CameraSettingsPetcCareContract.Presenter presenter;

    private View root;
    private View statusContainer;
    private TextView statusTitleTv;
    private TextView statusValueTv;
    private View exclamationMark;

    private View careContainer;
    private SwitchCompat careSwitch;
    private View careOptionsContainer;
    private View careMotionContainer;
    private SwitchCompat careMotionSwitch;
    private View careSoundContainer;
    private SwitchCompat careSoundSwitch;
    private View careGameContainer;
    private SwitchCompat careGameSwitch;

    private TextView petcNotificationDescTv;

    private View soundDetectionContainer;
    private SwitchCompat soundDetectionSwitch;
    private View motionDetectionContainer;
    private SwitchCompat motionDetectionSwitch;

    /**
     * One listener instance serves every switch, dispatching on the view id; the setters reattach
     * this same instance after silent updates.
     */
    private CompoundButton.OnCheckedChangeListener switchersListener = new SwitchersCheckedChangeListener();

    /**
     * Ids below 1 are rejected here, so onCreate can expect a valid extra.
     */
    public static Intent createIntent(Context context, long cubeId) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Intent intent = new Intent(context, CameraSettingsNotificationsActivity.class);
        intent.putExtra("EXTRA_CUBE_ID", cubeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.camera_settings_notifications_activity);

        root = findViewById(R.id.camera_settings_notifications_root);

        statusContainer = findViewById(R.id.camera_settings_notifications_status_container);
        statusTitleTv = (TextView) findViewById(R.id.camera_settings_notifications_status_title_tv);
        statusValueTv = (TextView) findViewById(R.id.camera_settings_notifications_status_value_tv);
        exclamationMark = findViewById(R.id.camera_settings_notifications_exclamation_mark);

        careContainer = findViewById(R.id.camera_settings_notifications_care_container);
        careSwitch = (SwitchCompat) findViewById(R.id.camera_settings_notifications_care_switch);
        careOptionsContainer = findViewById(R.id.camera_settings_notifications_care_options_container);
        careMotionContainer = findViewById(R.id.camera_settings_notifications_care_motion_container);
        careMotionSwitch = (SwitchCompat) findViewById(R.id.camera_settings_notifications_care_motion_switch);
        careSoundContainer = findViewById(R.id.camera_settings_notifications_care_sound_container);
        careSoundSwitch = (SwitchCompat) findViewById(R.id.camera_settings_notifications_care_sound_switch);
        careGameContainer = findViewById(R.id.camera_settings_notifications_care_game_container);
        careGameSwitch = (SwitchCompat) findViewById(R.id.camera_settings_notifications_care_game_switch);

        petcNotificationDescTv = (TextView) findViewById(R.id.camera_settings_petc_notification_desc_tv);

        soundDetectionContainer = findViewById(R.id.camera_settings_sound_detection_container);
        soundDetectionSwitch = (SwitchCompat) findViewById(R.id.camera_settings_sound_detection_switch);
        motionDetectionContainer = findViewById(R.id.camera_settings_motion_detection_container);
        motionDetectionSwitch = (SwitchCompat) findViewById(R.id.camera_settings_motion_detection_switch);

        // init listeners
        View.OnClickListener clickListener = new OnViewClickListenerImpl();
        // Each row container toggles its switch on click, while the switch listener reports the
        // change to the presenter.
        careContainer.setOnClickListener(clickListener);
        careSwitch.setOnCheckedChangeListener(switchersListener);
        careMotionContainer.setOnClickListener(clickListener);
        careMotionSwitch.setOnCheckedChangeListener(switchersListener);
        careSoundContainer.setOnClickListener(clickListener);
        careSoundSwitch.setOnCheckedChangeListener(switchersListener);
        careGameContainer.setOnClickListener(clickListener);
        careGameSwitch.setOnCheckedChangeListener(switchersListener);
        soundDetectionContainer.setOnClickListener(clickListener);
        soundDetectionSwitch.setOnCheckedChangeListener(switchersListener);
        motionDetectionContainer.setOnClickListener(clickListener);
        motionDetectionSwitch.setOnCheckedChangeListener(switchersListener);

        // params
        presenter.attachView(this);
        // getLong returns 0 for a missing key, which the check below rejects; an intent without
        // any extras fails earlier with a NullPointerException.
        Bundle extras = getIntent().getExtras();
        long cubeId = extras.getLong("EXTRA_CUBE_ID");
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Called after attachView so that the presenter has a view when it reacts to the id.
        presenter.setCubeId(cubeId);

        // init status title based on api level
        final boolean isAtLeastJellyBeanMr2 = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
        statusTitleTv.setText(isAtLeastJellyBeanMr2 ? R.string.user_profile_section_notifications : R.string.check_notification_settings);
        statusValueTv.setVisibility(isAtLeastJellyBeanMr2 ? View.VISIBLE : View.GONE);
        statusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opens the system notification settings; onResume refreshes the status when the
                // user returns.
                IntentHelper.openNotificationSettings(getContext());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards onStart to the presenter.
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume because the user may have changed system notification settings
        // while away.
        boolean isOn = NotificationManagerCompat.from(this).areNotificationsEnabled();
        statusValueTv.setText(isOn ? R.string.notifications_on : R.string.notifications_off);
        // The exclamation mark appears only when notifications are off.
        exclamationMark.setVisibility(isOn ? View.GONE : View.VISIBLE);
        presenter.resume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the base class, reversing the order used in onResume.
        presenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the reference is dropped, so it can release the view
        // first.
        presenter.destroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected final void injectDependencies() {
        // Builds the component by hand: three components come from the application and a fresh
        // PetcUtility graph, missing modules get defaults, and the required fields are checked
        // before construction.
        DaggerCameraSettingsNotificationsComponent.Builder builder = DaggerCameraSettingsNotificationsComponent.builder();
        builder.applicationComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getApplicationComponent());
        builder.mappersComponent = Preconditions.checkNotNull(AlnorelApplication.getInstance().getMappersComponent());
        builder.petcUtilityComponent = Preconditions.checkNotNull(DaggerPetcUtilityComponent.create());
        // Modules are only created when unset, so a preset module on the builder is kept.
        if (builder.cameraSettingsPetcModule == null) {
            builder.cameraSettingsPetcModule = new CameraSettingsPetcModule();
        }
        if (builder.cameraSettingsBaseModule == null) {
            builder.cameraSettingsBaseModule = new CameraSettingsBaseModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.petcUtilityComponent == null) {
            throw new IllegalStateException(PetcUtilityComponent.class.getCanonicalName() + " must be set");
        }
        // Uses the same-package byte constructor because the component's one-argument constructor
        // is private.
        CameraSettingsNotificationsComponent notificationsComponent =
                new DaggerCameraSettingsNotificationsComponent(builder, (byte) 0);
        // Fills the presenter field; onCreate depends on this having run.
        notificationsComponent.inject(this);
    }

    @Override
    protected final void onNavigateBack() {
        super.onNavigateBack();
        onBackPressed();
    }

    @Override
    public final void onEmptyAction() {
        // no-op
    }

    @Override
    public final void setCareEnabled(boolean enabled) {
        // Enables or disables all care rows and switches together; setCareChecked controls whether
        // the trigger options are visible.
        careContainer.setEnabled(enabled);
        careSwitch.setEnabled(enabled);
        careMotionContainer.setEnabled(enabled);
        careMotionSwitch.setEnabled(enabled);
        careSoundContainer.setEnabled(enabled);
        careSoundSwitch.setEnabled(enabled);
        careGameContainer.setEnabled(enabled);
        careGameSwitch.setEnabled(enabled);
    }

    @Override
    public final void setCareChecked(boolean checked) {
        // Detaching the listener keeps this programmatic change from reaching
        // presenter.onCareChecked; the listener is reattached right after.
        careSwitch.setOnCheckedChangeListener(null);
        careSwitch.setChecked(checked);
        careSwitch.setOnCheckedChangeListener(switchersListener);
        // Trigger options are shown only while care is checked.
        careOptionsContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setCareTriggerChecked(CareTriggerType type, boolean checked) {
        if (type == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }
        // There is no default branch, so types other than MOTION, SOUND and GAME change nothing.
        switch (type) {
            case MOTION:
                careMotionSwitch.setOnCheckedChangeListener(null);
                careMotionSwitch.setChecked(checked);
                careMotionSwitch.setOnCheckedChangeListener(switchersListener);
                break;
            case SOUND:
                careSoundSwitch.setOnCheckedChangeListener(null);
                careSoundSwitch.setChecked(checked);
                careSoundSwitch.setOnCheckedChangeListener(switchersListener);
                break;
            case GAME:
                careGameSwitch.setOnCheckedChangeListener(null);
                careGameSwitch.setChecked(checked);
                careGameSwitch.setOnCheckedChangeListener(switchersListener);
                break;
        }
    }

    @Override
    public final void setNightVisionMode(NightVisionConfig.Mode mode) {
        // no-op
    }

    @Override
    public final void onReset() {
        // no-op
    }

    @Override
    public final void onCleared() {
        // no-op
    }

    @Override
    public final void setSwitchState(boolean checked) {
        // no-op
    }

    @Override
    public final void setNotificationDescEnabled(boolean enabled) {
        // Only the enabled state of the description changes; setNotificationsEnabled sets its
        // text.
        petcNotificationDescTv.setEnabled(enabled);
    }

    @Override
    public final void setVisibleState(boolean visible) {
        // no-op
    }

    @Override
    public final void setEnabledState(boolean enabled) {
        // no-op
    }

    @Override
    public final void setActiveState(boolean active) {
        // no-op
    }

    @Override
    public final void setSelectedState(boolean selected) {
        // no-op
    }

    @Override
    public final void setSoundDetectionChecked(boolean checked) {
        // Same detach, set, reattach pattern, so the presenter is not called back for a state it
        // set itself.
        soundDetectionSwitch.setOnCheckedChangeListener(null);
        soundDetectionSwitch.setChecked(checked);
        soundDetectionSwitch.setOnCheckedChangeListener(switchersListener);
    }

    @Override
    public final void setSoundDetectionEnabled(boolean enabled) {
        // Unlike setNotificationsEnabled, this changes only the row container and not the switch
        // itself.
        soundDetectionContainer.setEnabled(enabled);
    }

    @Override
    public final void setMotionDetectionChecked(boolean checked) {
        motionDetectionSwitch.setOnCheckedChangeListener(null);
        motionDetectionSwitch.setChecked(checked);
        motionDetectionSwitch.setOnCheckedChangeListener(switchersListener);
    }

    @Override
    public final void setMotionDetectionVisible(boolean visible) {
        // GONE also removes the row from the layout instead of leaving a gap.
        motionDetectionContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        // no-op
    }

    @Override
    public final void showMessage(String message) {
        // The snackbar is anchored to the screen root.
        SnackbarHelper.show(root, message);
    }

    @Override
    public final void setNotificationsEnabled(boolean enabled) {
        // The description text and both detection rows follow the same flag, so sound and motion
        // switches cannot be used while notifications are disabled.
        petcNotificationDescTv.setText(enabled ? R.string.camera_settings_label_notifications_desc_enabled :
                R.string.camera_settings_label_notifications_desc_disabled);
        soundDetectionContainer.setEnabled(enabled);
        soundDetectionSwitch.setEnabled(enabled);
        motionDetectionContainer.setEnabled(enabled);
        motionDetectionSwitch.setEnabled(enabled);
    }

    @Override
    public final void showMessageWithRetry(String message, final Runnable retryAction) {
        // A null message throws even when a retry action is given.
        if (message == null) {
            throw new IllegalArgumentException("message shouldn't be null");
        }

        // With a retry action, the snackbar stays until dismissed and offers a Retry button;
        // without one, it falls back to a plain message.
        if (retryAction != null) {
            // -2: indefinite snackbar duration
            SnackbarHelper.showWithAction(root, message, -2,
                    getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retryAction.run();
                        }
                    });
        } else {
            showMessage(message);
        }
    }

    @Override
    public final void setLoading(boolean start) {
        // no-op
    }

    @Override
    public final void updateProgress(int progress) {
        // no-op
    }

    @Override
    public final void onFinished() {
        // no-op
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the status-row click passes to IntentHelper.
        return this;
    }

    private class SwitchersCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Maps each switch id to its presenter call; care trigger switches share
            // onCareTriggerChecked with a CareTriggerType, and unknown ids are ignored.
            switch (buttonView.getId()){
                case R.id.camera_settings_notifications_care_switch:
                    presenter.onCareChecked(isChecked);
                    break;
                case R.id.camera_settings_notifications_care_motion_switch:
                    presenter.onCareTriggerChecked(CareTriggerType.MOTION, isChecked);
                    break;
                case R.id.camera_settings_notifications_care_sound_switch:
                    presenter.onCareTriggerChecked(CareTriggerType.SOUND, isChecked);
                    break;
                case R.id.camera_settings_notifications_care_game_switch:
                    presenter.onCareTriggerChecked(CareTriggerType.GAME, isChecked);
                    break;
                case R.id.camera_settings_sound_detection_switch:
                    presenter.onSoundDetectionChecked(isChecked);
                    break;
                case R.id.camera_settings_motion_detection_switch:
                    presenter.onMotionDetectionChecked(isChecked);
                    break;
            }
        }
    }

    private final class OnViewClickListenerImpl implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // A container click flips its switch through setChecked, which fires
            // switchersListener, so row taps reach the presenter by the same path as direct switch
            // taps.
            switch (v.getId()) {
                case R.id.camera_settings_notifications_care_container:
                    careSwitch.setChecked(!careSwitch.isChecked());
                    break;
                case R.id.camera_settings_notifications_care_motion_container:
                    careMotionSwitch.setChecked(!careMotionSwitch.isChecked());
                    break;
                case R.id.camera_settings_notifications_care_sound_container:
                    careSoundSwitch.setChecked(!careSoundSwitch.isChecked());
                    break;
                case R.id.camera_settings_notifications_care_game_container:
                    careGameSwitch.setChecked(!careGameSwitch.isChecked());
                    break;
                case R.id.camera_settings_sound_detection_container:
                    soundDetectionSwitch.setChecked(!soundDetectionSwitch.isChecked());
                    break;
                case R.id.camera_settings_motion_detection_container:
                    motionDetectionSwitch.setChecked(!motionDetectionSwitch.isChecked());
                    break;
            }
        }
    }
}
