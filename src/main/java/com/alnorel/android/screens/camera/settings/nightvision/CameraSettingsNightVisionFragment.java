/*
 * Shows the night-vision mode of one cube camera and lets the user change it through a
 * single-choice dialog, leaving loading and saving to an injected presenter. The cube id comes in
 * through the newInstance arguments. It is handed to the presenter in onViewCreated, after
 * setView, and is written back into the saved state from the presenter, so a recreated fragment
 * reuses it. The lifecycle callbacks pass reload, resume, pause and destroy on to the presenter.
 * The presenter calls back setNightVisionMode, setCubeOnline and setControlsEnabled to update two
 * text views and the options button.
 */
package com.alnorel.android.screens.camera.settings.nightvision;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.camera.settings.base.info.TreatSize;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcContract;
import com.alnorel.android.screens.newsetup.DeviceType;

public class CameraSettingsNightVisionFragment extends BaseLoadDataFragment implements CameraSettingsPetcContract.View {
    /**
     * Package-private so the members injector can assign it. It stays null until initialize has
     * injected it, yet every lifecycle method below dereferences it, so injection has to come
     * first.
     */
    CameraSettingsPetcContract.Presenter presenter;
    private TextView modeText;
    private TextView statusText;
    private View optionsButton;
    /**
     * Mode labels loaded in onCreate and indexed by Mode ordinal, both for the shown text and for
     * the dialog rows, so their order must match the order of NightVisionConfig.Mode.
     */
    private CharSequence[] modeLabels;

    /**
     * Rejects ids below 1 at creation, so 0 fails here rather than later in initPresenter. The id
     * is stored under the same key that onSaveInstanceState writes, so initPresenter reads either
     * bundle with one key.
     */
    public static CameraSettingsNightVisionFragment newInstance(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Bundle bundle = new Bundle(1);
        bundle.putLong("EXTRA_CUBE_ID", cubeId);
        CameraSettingsNightVisionFragment fragment = new CameraSettingsNightVisionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        // Each call builds a new component and injects its presenter, so the presenter's lifetime
        // is tied to the component built here.
        DaggerCameraSettingsNightVisionComponent.
                createFactory()
                .create(getAlnorelApplicationComponent2(),
                        getMappersComponent())
                .inject(this);
    }

    /**
     * Saved state takes priority over the arguments, so after recreation the id last held by the
     * presenter wins. Bundle.getLong returns 0 for a missing key, and the check below turns that 0
     * into an exception instead of passing it on.
     */
    private void initPresenter(@Nullable Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final long cubeId;
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong("EXTRA_CUBE_ID");
        } else if (args != null) {
            cubeId = args.getLong("EXTRA_CUBE_ID");
        } else {
            throw new IllegalArgumentException("cubeId is not set");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        presenter.setCubeId(cubeId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modeLabels = getResources().getStringArray(2130903041);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558500, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(activity.getString(2131951821));
        }
        optionsButton = view.findViewById(R.id.cube_camera_settings_night_vision_button);
        modeText = (TextView) view.findViewById(R.id.cube_camera_settings_night_vision_mode_text);
        statusText = (TextView) view.findViewById(R.id.cube_camera_settings_night_vision_status_text);

        OptionsClickListener listener = new OptionsClickListener();
        optionsButton.setOnClickListener(listener);
        // The view is attached before the id is set, and both happen before onStart, which the
        // lifecycle always runs after onViewCreated.
        presenter.setView(this);
        initPresenter(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // By this point the presenter already has its view and cube id from onViewCreated, so the
        // reload has both.
        presenter.reload(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void showFeedAmount(@IntRange(from = 1, to = 4) int amountId) {

    }

    @Override
    public void showTreatCount(@IntRange(from = 1, to = 4) int countId) {

    }

    @Override
    public void showTreatSize(@NonNull TreatSize size) {

    }

    @Override
    public void showSelectedTreatSize(@NonNull TreatSize size) {

    }

    @Override
    public void setSoundControlsVisible(boolean visible, DeviceType cubeType) {

    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    public void setVolume(@IntRange(from = 0, to = 100) int volume) {

    }

    @Override
    public void setAutoPlayVisible(boolean show) {

    }

    @Override
    public void setProgressVisible(boolean show) {

    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        optionsButton.setEnabled(enabled);
    }

    @Override
    public void setNightVisionVisible(boolean visible) {
        optionsButton.setEnabled(visible);
    }

    @Override
    public void setNightVisionMode(@NonNull NightVisionConfig.Mode mode) {
        // The ordinal is used as the array index: a mode with ordinal 2 shows modeLabels[2], so
        // the array needs at least one entry per Mode value.
        int position = mode.ordinal();
        CharSequence label = modeLabels[position];
        modeText.setText(label);
    }

    @Override
    public void setAutoPlayEnabled(boolean enabled) {

    }

    @Override
    public void setCubeOnline(boolean isOnline) {
        statusText.setText(isOnline ? 2131951822 :
                                      2131951775);
    }

    @Override
    public void setAlarmEnabled(boolean enabled) {
        // there is nothing to be done here
    }

    @Override
    public void setMicGain(boolean visible, int gainValue) {

    }

    @Override
    public void setCareEnabled(boolean enabled) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is read back from the presenter rather than from the arguments, so initPresenter
        // later restores whatever the presenter held at save time.
        outState.putLong("EXTRA_CUBE_ID", presenter.getCubeId());
    }

    /**
     * Opens the mode dialog when the night-vision button is tapped, with the current mode already
     * checked.
     */
    private final class OptionsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.cube_camera_settings_night_vision_button) {
                // The presenter's current mode picks the checked row, so ordinal 1 checks the
                // second label.
                final int modeOrdinal = presenter.getNightVisionMode().ordinal();
                new AlertDialog.Builder(requireContext())
                        .setTitle(2131951821)
                        .setSingleChoiceItems(modeLabels, modeOrdinal, new CameraSettingsDialogListener())
                        .show();
            }
        }
    }

    /**
     * Maps the tapped row back to a mode with the same index that built the list, so which = 1
     * becomes Mode.values()[1]. It then dismisses the dialog, because tapping a single-choice item
     * leaves an AlertDialog open.
     */
    private class CameraSettingsDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            NightVisionConfig.Mode mode = NightVisionConfig.Mode.values()[which];
            presenter.setNightVisionMode(mode);
            dialog.dismiss();
        }
    }
}
