/*
 * Fragment that shows and edits the autoplay setting of one cube, acting as the view side of the
 * shared Petc settings contract; its presenter is injected through a Dagger component in
 * initialize. In onViewCreated it binds the options row, switch and status text, attaches itself
 * to the presenter and hands it the cube id from saved state or arguments. Lifecycle callbacks
 * then drive the presenter, with onStart triggering a reload. The presenter pushes state back
 * through the contract methods, and only the autoplay, enable and online ones act here; the rest
 * are empty.
 */
package com.alnorel.android.screens.camera.settings.autoplay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.camera.settings.base.info.TreatSize;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;
import com.alnorel.android.screens.newsetup.DeviceType;

public class CameraSettingsAutoplayFragment extends BaseLoadDataFragment implements CameraSettingsPetcContract.View {

    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";
    CameraSettingsPetcContract.Presenter presenter;
    private TextView statusText;
    private SwitchCompat autoplaySwitch;
    private View optionsRow;

    /**
     * Validates the id and stores it in the arguments so it survives the framework recreating the
     * fragment.
     */
    public static CameraSettingsAutoplayFragment newInstance(@IntRange(from = 1L) long cubeId) {
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Bundle arguments = new Bundle(1);
        arguments.putLong(EXTRA_CUBE_ID, cubeId);
        CameraSettingsAutoplayFragment fragment = new CameraSettingsAutoplayFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_settings_autoplay, container, false);
    }

    /**
     * Saved state wins over arguments because onSaveInstanceState writes the presenter's current
     * id there. A bundle without the key gives 0, which the range check rejects. Needs the
     * injected presenter, since it ends by setting the id on it.
     */
    private void restoreCubeId(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        long cubeId;
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong(EXTRA_CUBE_ID);
        } else if (arguments != null) {
            cubeId = arguments.getLong(EXTRA_CUBE_ID);
        } else {
            throw new IllegalArgumentException("cubeId is not set");
        }
        if (cubeId < 1L) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        presenter.setCubeId(cubeId);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the id back from the presenter, which restoreCubeId filled in during
        // onViewCreated.
        outState.putLong(EXTRA_CUBE_ID, presenter.getCubeId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onViewCreated in the fragment lifecycle, so the presenter already has
        // its view and cube id when this reload starts.
        presenter.reload(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        optionsRow = view.findViewById(R.id.options_row);
        autoplaySwitch = (SwitchCompat) view.findViewById(R.id.autoplay_switch);
        statusText = (TextView) view.findViewById(R.id.status_text);

        OptionsClickListener optionsClickListener = new OptionsClickListener();
        optionsRow.setOnClickListener(optionsClickListener);

        SwitchersCheckedChangeListener switchersCheckedChangeListener = new SwitchersCheckedChangeListener();
        autoplaySwitch.setOnCheckedChangeListener(switchersCheckedChangeListener);

        // The view is attached before the id is passed, and both happen before the reload in
        // onStart.
        presenter.setView(this);
        restoreCubeId(savedInstanceState);
    }

    @Override
    protected void initialize() {
        DaggerCameraSettingsAutoplayComponent.factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent())
                .inject(this);
    }

    @Override
    public void setAlarmEnabled(boolean enabled) {}

    /**
     * setChecked notifies the checked listener only when the state actually changes, so a
     * differing presenter value is also forwarded back through SwitchersCheckedChangeListener.
     */
    @Override
    public void setAutoPlayEnabled(boolean enabled) {
        autoplaySwitch.setChecked(enabled);
    }

    @Override
    public void setAutoPlayVisible(boolean enabled) {
        // Changes the enabled state, not the visibility, of the row and switch, the same as
        // setControlsEnabled.
        optionsRow.setEnabled(enabled);
        autoplaySwitch.setEnabled(enabled);
    }

    @Override
    public void setNightVisionVisible(boolean enabled) {}

    @Override
    public void setNightVisionMode(@NonNull NightVisionConfig.Mode nightVisionMode) {}

    @Override
    public void setSoundEnabled(boolean enabled) {}

    @Override
    public void setSoundControlsVisible(boolean show, DeviceType deviceType) {}

    @Override
    public void showFeedAmount(@IntRange(from = 1L, to = 4L) int feedAmount) {}

    @Override
    public void showTreatCount(@IntRange(from = 1L, to = 4L) int treatCount) {}

    @Override
    public void showSelectedTreatSize(@NonNull TreatSize size) {}

    @Override
    public void showTreatSize(@NonNull TreatSize size) {}

    @Override
    public void setVolume(@IntRange(from = 0, to = 100) int volume) {}

    @Override
    public void setMicGain(boolean enabled, int gain) {}

    @Override
    public void setCareEnabled(boolean enabled) {}

    @Override
    public void setControlsEnabled(boolean enabled) {
        optionsRow.setEnabled(enabled);
        autoplaySwitch.setEnabled(enabled);
    }

    @Override
    public void setProgressVisible(boolean show) {}

    @Override
    public void setCubeOnline(boolean isOnline) {
        // The status line shows the want-to-play text when online and the offline text otherwise.
        statusText.setText(isOnline ? R.string.camera_settings_status_want_to_play : R.string.camera_settings_status_offline);
    }

    /**
     * Handles direct switch taps, taps on the options row and changing presenter updates alike,
     * passing the new state to the presenter's setSoundAlertsEnabled.
     */
    private class SwitchersCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.autoplay_switch) {
                presenter.setSoundAlertsEnabled(isChecked);
            }
        }
    }

    /**
     * Makes the whole row a tap target by flipping the switch, which then reaches the presenter
     * through the checked-change listener. Taps after the fragment has lost its activity are
     * ignored.
     */
    private final class OptionsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }
            if (v.getId() == R.id.options_row) {
                autoplaySwitch.setChecked(!autoplaySwitch.isChecked());
            }
        }
    }
}
