/*
 * Connects a camera settings screen's views to its presenter and carries state both ways between
 * them. setItemView looks up the rows, switches, seek bars and overlay, attaches listeners, and
 * then registers this object with the presenter. The presenter pushes state back through the View
 * methods. User input goes through the inner listener classes and becomes presenter calls. The
 * presenter must be injected before setItemView runs, and setCubeId must run before
 * setSoundControlsVisible, which reads the stored cube id. The activity is held only weakly;
 * dialogs and fragment transactions go through it.
 */
package com.alnorel.android.screens.camera.settings.video;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.screens.LoadDataViewHolder;
import com.alnorel.android.screens.camera.settings.base.info.TreatSize;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;
import com.alnorel.android.screens.camera.settings.nightvision.CameraSettingsNightVisionFragment;
import com.alnorel.android.screens.newsetup.DeviceType;
import com.alnorel.android.screens.profile.settings.ptt.MuteWhenSpeakSettingFragment;

import java.lang.ref.WeakReference;

public class CameraVideoSettingsPetcViewHolder extends LoadDataViewHolder<CameraSettingsPetcContract.Presenter>
        implements CameraSettingsPetcContract.View {

    /**
     * Package-private so the members injector can assign it. It must be set before setItemView,
     * which calls presenter.setView, and before setCubeId.
     */
    CameraSettingsPetcContract.Presenter presenter;

    /**
     * Held weakly so this holder does not keep the activity alive. Once it is cleared, getContext
     * throws and row clicks are ignored.
     */
    @NonNull
    private final WeakReference<FragmentActivity> activityRef;
    private final CompoundButton.OnCheckedChangeListener switchersCheckedListener = new SwitchersCheckedChangeListener();
    private final SeekBar.OnSeekBarChangeListener volumeBarListener = new VolumeBarChangeListener();
    private final SeekBar.OnSeekBarChangeListener microphoneSensitivityListener = new MicrophoneSensitivityBarChangeListener();
    /**
     * Stays 0 until setCubeId succeeds, and is passed to the mute-when-speak fragment when sound
     * controls are shown.
     */
    private long cubeId;

    private SeekBar volumeSeekBar;
    private SeekBar microphoneSensitivitySeekBar;
    private SwitchCompat firstSwitch;
    private SwitchCompat secondSwitch;
    private SwitchCompat thirdSwitch;

    private View settingsContainer;
    private View microphoneGroup;
    private View microphoneSensitivityView;
    private View nightVisionRow;
    private View firstSwitchRow;
    private View secondSwitchRow;
    private View thirdSwitchRow;
    private View muteWhenSpeakRow;
    private View lockedOverlay;

    public CameraVideoSettingsPetcViewHolder(@NonNull FragmentActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity shouldn't be null");
        }
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void setItemView(@NonNull View itemView) {
        super.setItemView(itemView);

        settingsContainer = itemView.findViewById(R.id.ll_camera_settings_container);
        volumeSeekBar = itemView.findViewById(R.id.sb_volume);
        microphoneGroup = itemView.findViewById(R.id.group_microphone);
        microphoneSensitivitySeekBar = itemView.findViewById(R.id.sb_microphone_sensitivity);
        microphoneSensitivityView = itemView.findViewById(R.id.ll_microphone_settings);
        nightVisionRow = itemView.findViewById(R.id.ll_night_vision_row);
        firstSwitchRow = itemView.findViewById(R.id.ll_first_switch_row);
        firstSwitch = itemView.findViewById(R.id.first_switch);
        secondSwitchRow = itemView.findViewById(R.id.ll_second_switch_row);
        secondSwitch = itemView.findViewById(R.id.second_switch);
        thirdSwitchRow = itemView.findViewById(R.id.ll_third_switch_row);
        thirdSwitch = itemView.findViewById(R.id.third_switch);
        muteWhenSpeakRow = itemView.findViewById(R.id.ll_mute_when_speak_row);
        lockedOverlay = itemView.findViewById(R.id.v_settings_locked_overlay);

        // One shared listener serves all rows and tells them apart by view id.
        RowClickListener rowClickListener = new RowClickListener();
        nightVisionRow.setOnClickListener(rowClickListener);
        firstSwitchRow.setOnClickListener(rowClickListener);
        secondSwitchRow.setOnClickListener(rowClickListener);
        thirdSwitchRow.setOnClickListener(rowClickListener);

        firstSwitch.setOnCheckedChangeListener(switchersCheckedListener);
        secondSwitch.setOnCheckedChangeListener(switchersCheckedListener);
        thirdSwitch.setOnCheckedChangeListener(switchersCheckedListener);

        volumeSeekBar.setOnSeekBarChangeListener(volumeBarListener);

        microphoneSensitivitySeekBar.setOnSeekBarChangeListener(microphoneSensitivityListener);

        // Registering last means any presenter callback made during setView finds every field
        // assigned and every listener attached.
        presenter.setView(this);
    }

    @Override
    public void setCubeOnline(boolean isOnline) {
        // While the cube is offline, the overlay becomes visible over the settings.
        lockedOverlay.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    @NonNull
    public CameraSettingsPetcContract.Presenter getPresenter() {
        return presenter;
    }

    public void disableNightVision() {
        presenter.reload(false);
    }

    public void setCubeId(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        this.cubeId = cubeId;
        presenter.setCubeId(cubeId);
    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        // The second and third switch rows are not handled here; setProgressVisible enables and
        // disables them instead.
        settingsContainer.setEnabled(enabled);
        volumeSeekBar.setEnabled(enabled);
        microphoneGroup.setEnabled(enabled);
        microphoneSensitivitySeekBar.setEnabled(enabled);
        firstSwitchRow.setEnabled(enabled);
        firstSwitch.setEnabled(enabled);
    }

    @Override
    public void setSoundControlsVisible(boolean isVisible, DeviceType deviceType) {
        // The row is hidden when isVisible is false, but no fragment is removed.
        muteWhenSpeakRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // Each call with isVisible true adds another MuteWhenSpeakSettingFragment to the
            // container. commitAllowingStateLoss lets the transaction run even after the activity
            // has saved its state, so the change may be lost on restore.
            FragmentManager supportFragmentManager = activityRef.get().getSupportFragmentManager();
            supportFragmentManager.beginTransaction()
                    .add(R.id.fl_camera_settings_fragment, MuteWhenSpeakSettingFragment.newInstance(cubeId, deviceType))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Auto-play has no widget in this layout, so the call does nothing.
     */
    @Override
    public void setAutoPlayVisible(boolean isVisible) {
    }

    @Override
    public void setSoundEnabled(boolean isEnabled) {
        // The listener is detached while the state is set, so a value pushed by the presenter is
        // not sent back as if the user had toggled audio. It is reattached right after.
        firstSwitch.setOnCheckedChangeListener(null);
        firstSwitch.setChecked(isEnabled);
        firstSwitch.setOnCheckedChangeListener(switchersCheckedListener);
    }

    @Override
    public void setAutoPlayEnabled(boolean isEnabled) {
    }

    @Override
    public void setMicGain(boolean isMicEnabled, int sensitivity) {
        // The 0–100 range is checked before any view is touched, so bad input throws and leaves
        // the UI unchanged.
        if (sensitivity < 0 || sensitivity > 100) {
            throw new IllegalArgumentException("Invalid microphone sensitivity: " + sensitivity);
        }
        // Both microphone views are hidden when the mic is off. The progress is still updated
        // below, so it is current when they are shown again.
        microphoneGroup.setVisibility(isMicEnabled ? View.VISIBLE : View.GONE);
        microphoneSensitivityView.setVisibility(isMicEnabled ? View.VISIBLE : View.GONE);

        microphoneSensitivitySeekBar.setOnSeekBarChangeListener(null);
        microphoneSensitivitySeekBar.setProgress(sensitivity);
        microphoneSensitivitySeekBar.setOnSeekBarChangeListener(microphoneSensitivityListener);
    }

    @Override
    public void setVolume(@IntRange(from = 0, to = 100) int volume) {
        if (volume < 0 || volume > 100) {
            throw new IllegalArgumentException("Invalid volume: " + volume);
        }
        // Same pattern as the switches: the listener is detached so this programmatic progress
        // change does not reach the presenter.
        volumeSeekBar.setOnSeekBarChangeListener(null);
        volumeSeekBar.setProgress(volume);
        volumeSeekBar.setOnSeekBarChangeListener(volumeBarListener);
    }

    @Override
    public void setNightVisionVisible(boolean isVisible) {
        nightVisionRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Night vision mode has no widget here; its row only opens a separate fragment.
     */
    @Override
    public void setNightVisionMode(@NonNull NightVisionConfig.Mode mode) {
    }

    @Override
    public void showTreatCount(@IntRange(from = 1, to = 4) int currentLimit) {
        // Matches the @IntRange bound of 1 to 4, which is also the number of options built below.
        if (currentLimit < 1 || currentLimit > 4) {
            throw new IllegalArgumentException("invalid currentLimit " + currentLimit);
        }
        // Labels are formatted with 1-based counts. The checked index is currentLimit - 1, so a
        // limit of 3 preselects index 2. Picking index 2 calls setFeedAmount(3).
        final String[] items = new String[4];
        for (int i = 0; i < items.length; i++) {
            items[i] = getContext().getString(R.string.settings_feed_amount, i + 1);
        }

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.feeds)
                .setSingleChoiceItems(items, currentLimit - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setFeedAmount(which + 1);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showFeedAmount(@IntRange(from = 1, to = 4) int amount) {
    }

    @Override
    public void setCareEnabled(boolean isEnabled) {
        secondSwitch.setOnCheckedChangeListener(null);
        secondSwitch.setChecked(isEnabled);
        secondSwitch.setOnCheckedChangeListener(switchersCheckedListener);
    }

    @Override
    public void setAlarmEnabled(boolean isEnabled) {
        thirdSwitch.setOnCheckedChangeListener(null);
        thirdSwitch.setChecked(isEnabled);
        thirdSwitch.setOnCheckedChangeListener(switchersCheckedListener);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // While progress is shown, taps on the second and third rows are blocked. The switches
        // keep their checked state.
        secondSwitchRow.setEnabled(!isVisible);
        thirdSwitchRow.setEnabled(!isVisible);
    }

    @Override
    public void showTreatSize(@NonNull TreatSize treatSize) {
        // An explicit check is needed because @NonNull is not enforced at runtime.
        if (treatSize == null) {
            throw new IllegalArgumentException("treatSize shouldn't be null");
        }
        // Options follow TreatSize.values() declaration order, so the list index equals the
        // ordinal. Any non-null constant appears in values(), so the loop always finds the
        // selected position.
        TreatSize[] values = TreatSize.values();
        int selectedPosition = 0;
        final String[] items = new String[values.length];
        for (int i = 0; i < items.length; i++) {
            TreatSize currentTreatSize = values[i];
            items[i] = getContext().getString(currentTreatSize.getSubtitleResId());
            if (currentTreatSize == treatSize) {
                selectedPosition = i;
            }
        }

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.treat_size)
                .setSingleChoiceItems(items, selectedPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Converts the chosen index back to a constant using the same values()
                        // order that built the list.
                        TreatSize treatSize = TreatSize.values()[which];
                        presenter.setTreatSize(treatSize);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showSelectedTreatSize(@NonNull TreatSize treatSize) {
    }

    @Override
    @NonNull
    public Context getContext() {
        // Throws once the activity has been collected, so dialog builders and string lookups fail
        // instead of using a stale context.
        Context context = activityRef.get();
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return context;
    }

    /**
     * Routes changes by view id. It fires for direct taps and for the toggles made in
     * RowClickListener; the setter methods detach it while they apply presenter state.
     */
    private class SwitchersCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
            switch (switchView.getId()) {
                case R.id.first_switch:
                    presenter.setAudioEnabled(isChecked);
                    break;
                case R.id.second_switch:
                    presenter.setMotionAlertsEnabled(isChecked);
                    break;
                case R.id.third_switch:
                    presenter.setLightEnabled(isChecked);
                    break;
            }
        }
    }

    /**
     * Reports only when the drag is released, giving one update per gesture rather than one per
     * progress tick.
     */
    private class VolumeBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the final progress, in 0–100, to presenter.setBrightness.
            presenter.setBrightness(seekBar.getProgress());
        }
    }

    /**
     * Like the volume bar, this sends only the value at the end of the drag.
     */
    private class MicrophoneSensitivityBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            presenter.setSensitivity(seekBar.getProgress());
        }
    }

    /**
     * Night vision opens a fragment; a switch row tap flips that row's switch.
     */
    private class RowClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FragmentActivity activity = activityRef.get();
            // The activity may already be collected, in which case the click is dropped.
            if (activity == null) {
                return;
            }

            final int id = view.getId();
            if (id == R.id.ll_night_vision_row) {
                // Replaces the root container and adds a back stack entry, so Back returns to this
                // screen. The cube id is taken from the presenter, not from the local field.
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.root_container, CameraSettingsNightVisionFragment.newInstance(presenter.getCubeId()))
                        .addToBackStack("CameraSettingsNightVisionFragment")
                        .commit();
            } else if (id == R.id.ll_first_switch_row) {
                // Toggling the switch fires SwitchersCheckedChangeListener, so a row tap reaches
                // the presenter the same way a direct switch tap does.
                firstSwitch.setChecked(!firstSwitch.isChecked());
            } else if (id == R.id.ll_second_switch_row) {
                secondSwitch.setChecked(!secondSwitch.isChecked());
            } else if (id == R.id.ll_third_switch_row) {
                thirdSwitch.setChecked(!thirdSwitch.isChecked());
            } else if (id == R.id.rl_treat_size) {
                presenter.resetToDefaults();
            } else if (id == R.id.rl_feeds) {
                presenter.dispenseTreat();
            }
        }
    }
}
