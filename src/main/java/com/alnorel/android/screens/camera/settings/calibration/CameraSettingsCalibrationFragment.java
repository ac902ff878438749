/*
 * Shows the calibration entry screen for one cube, driven by two injected presenters that both
 * receive this fragment as their view. The cube id comes from saved state or arguments and is
 * handed to both presenters in onViewCreated, before onStart asks them to load. Resume, pause and
 * destroy are forwarded to both presenters. Of the many view callbacks, only showSerialNumber,
 * setCubeOnline and openPlayer change anything; the rest are empty. Clicks on the content or start
 * view ask the info presenter to open the calibration player, and the secondary button asks it to
 * reset.
 */
package com.alnorel.android.screens.camera.settings.calibration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import com.alnorel.android.R;
import com.alnorel.android.common.old.cubeapi.entity.config.NightVisionConfig;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.play.helpers.CubeFactory;
import com.alnorel.android.play.helpers.UserProfileFactory;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;
import com.alnorel.android.screens.camera.settings.base.petc.BaseCameraSettingsPetcContract;
import com.alnorel.android.screens.newsetup.DeviceType;

public class CameraSettingsCalibrationFragment extends BaseLoadDataFragment
        implements CameraSettingsInfoContract.View, BaseCameraSettingsPetcContract.View {

    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";

    /**
     * Filled by initialize through the injection component; onViewCreated, onStart and the
     * lifecycle methods dereference it.
     */
    @Inject
    BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View> petcPresenter;

    @Inject
    CameraSettingsInfoContract.Presenter infoPresenter;

    /**
     * Bound in onViewCreated and null before then; setCubeOnline and showErrorOrContent
     * dereference them, so those callbacks rely on the view already existing.
     */
    private View statusContainer;
    private View contentView;
    private View errorView;
    private View startButton;
    private TextView errorTextView;
    private View secondaryButton;
    private View progressOverlay;

    public CameraSettingsCalibrationFragment() {
        // empty constructor
    }

    public static CameraSettingsCalibrationFragment newInstance(
            @IntRange(from = 1) long cubeId
    ) {
        // The same rule as the activity, repeated because the fragment can be built without going
        // through the activity.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        // Sized for its single entry, the cube id that initPresenters reads when there is no saved
        // state.
        final Bundle bundle = new Bundle(1);
        bundle.putLong(EXTRA_CUBE_ID, cubeId);
        final CameraSettingsCalibrationFragment fragment = new CameraSettingsCalibrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_settings_calibration, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenters are resumed after the base class and paused before it, so they only run while
        // the fragment is fully active.
        petcPresenter.resume();
        infoPresenter.resume();
    }

    @Override
    public void onPause() {
        petcPresenter.pause();
        infoPresenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Presenters are released with the fragment instance, not its view; a recreated view calls
        // setView again in onViewCreated.
        petcPresenter.destroy();
        infoPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showSerialNumber(@Nullable String serialNumber) {
        // The string is handled as status text: any non-empty value switches the screen to the
        // error panel showing it.
        showErrorOrContent(serialNumber);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // no view
    }

    @Override
    public void setControlsEnabled(boolean isEnabled) {
        // no view
    }

    @Override
    public void setAutoPlayVisible(boolean isVisible) {
        // no view
    }

    @Override
    public void setAutoPlayEnabled(boolean isEnabled) {
        // no view
    }

    @Override
    public void setNightVisionVisible(boolean isVisible) {
        // no view
    }

    @Override
    public void setNightVisionMode(@NonNull NightVisionConfig.Mode nightVisionMode) {
        // no view
    }

    @Override
    public void setNotifications(boolean notificationsPetting, boolean notificationsPlay) {
        // no view
    }

    @Override
    public void setButtonsEnabled(boolean isFirstEnabled, boolean isSecondEnabled) {
        // no view
    }

    @Override
    public void setCameraEnabled(boolean isEnabled) {
        // no view
    }

    @Override
    public void setAudioEnabled(boolean isEnabled) {
        // no view
    }

    @Override
    public void setMicGain(boolean isGainEnabled, int gainLevelPercents) {
        // no view
    }

    @Override
    public void setVolume(@IntRange(from = 0, to = 100) int volumeLevelPercents) {
        // no view
    }

    @Override
    public void setSoundControlsVisible(boolean isVisible, DeviceType deviceType) {
        // no view
    }

    @Override
    public void setLightEnabled(boolean isLightOn) {
        // no view
    }

    @Override
    public void setCareEnabled(boolean isCareEnabled) {
        // no view
    }

    @Override
    public void setAlarmEnabled(boolean isAlarmEnabled) {
        // no view
    }

    @Override
    public void setCubeOnline(boolean isOnline) {
        // For example, with isOnline false the content and both buttons are disabled and the
        // progress overlay is shown on top; true hides the overlay again.
        contentView.setEnabled(isOnline);
        startButton.setEnabled(isOnline);
        secondaryButton.setEnabled(isOnline);
        progressOverlay.setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    @Override
    public void close() {
        // no view
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // no view
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // no view
    }

    @Override
    public void setSoundEnabled(boolean isSoundOn) {
        // no view
    }

    @Override
    public void showTitle(@NonNull String title) {
        // no view
    }

    @Override
    public void showPhotoName(@Nullable String photoName) {
        // no view
    }

    @Override
    public void showRotation(int cameraXRotationAngle) {
        // no view
    }

    @Override
    public void showDialog(@NonNull String title, @NonNull String message) {
        // no view
    }

    @Override
    public void finishWithResult(int resultCode, @Nullable Intent resultData) {
        // no view
    }

    @Override
    public void showSettings(boolean isCameraLocked, boolean isGeneral) {
        // no view
    }

    @Override
    protected void initialize() {
        // Builds the component from the application and mapper components, then assigns both
        // presenter fields.
        DaggerCameraSettingsCalibrationComponent.factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent())
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before the presenters receive this view, since the callbacks they drive
        // use these fields.
        statusContainer = view.findViewById(R.id.defaultStateStatusContainer);
        contentView = view.findViewById(R.id.contentView);
        errorView = view.findViewById(R.id.errorView);
        startButton = view.findViewById(R.id.defaultStateStartButton);
        errorTextView = (TextView) view.findViewById(R.id.errorTextView);
        secondaryButton = view.findViewById(R.id.defaultStateSecondaryButton);
        progressOverlay = view.findViewById(R.id.progressOverlay);

        final OptionsClickListener optionsClickListener = new OptionsClickListener();
        contentView.setOnClickListener(optionsClickListener);
        startButton.setOnClickListener(optionsClickListener);
        secondaryButton.setOnClickListener(optionsClickListener);

        petcPresenter.setView(this);
        infoPresenter.setView(this);

        // Hands the cube id to both presenters here, before onStart triggers their loads.
        initPresenters(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id is taken from the info presenter, and initPresenters prefers this saved value
        // over the arguments when the fragment is recreated.
        outState.putLong(EXTRA_CUBE_ID, infoPresenter.getCubeId());
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to the screen reloads both presenters.
        petcPresenter.reload(false);
        infoPresenter.load();
    }

    @Override
    public void openPlayer(
            @NonNull CubeModel cubeModel,
            @NonNull UserModel userModel,
            @NonNull PlayActivity.PlayerType playerType
    ) {
        // Explicit checks back up the annotations, which do not stop a Java caller from passing
        // null.
        if (cubeModel == null) {
            throw new IllegalArgumentException("cubeModel shouldn't be null");
        }
        if (userModel == null) {
            throw new IllegalArgumentException("userModel shouldn't be null");
        }

        // Once the fragment is detached there is no activity to launch from, so the request is
        // dropped quietly.
        final Context context = getActivity();
        if (context == null) {
            return;
        }

        context.startActivity(PlayActivity.createIntent2(
                requireContext(),
                CubeFactory.toCube(cubeModel),
                UserProfileFactory.createFromModel(userModel),
                playerType,
                null,
                null
        ));
    }

    @Override
    public void onResultReceived(boolean isOk, boolean isEdited, Intent response) {
        // no view
    }

    private void showErrorOrContent(@Nullable String text) {
        // The status container is made visible for either outcome. For example, "" or null hides
        // the error panel and shows the content, while "offline" shows the error panel with that
        // text and hides the content.
        statusContainer.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(text)) {
            errorView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            errorTextView.setText(text);
        } else {
            errorView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saved state wins over arguments. Bundle.getLong returns 0 for a missing key, so an absent id
     * still fails the check below rather than reaching the presenters.
     */
    private void initPresenters(@Nullable Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        final long cubeId;
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong(EXTRA_CUBE_ID);
        } else if (arguments != null) {
            cubeId = arguments.getLong(EXTRA_CUBE_ID);
        } else {
            throw new IllegalArgumentException("cubeId is not set");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        petcPresenter.setCubeId(cubeId);
        infoPresenter.setCubeId(cubeId);
    }

    /**
     * One listener serves all three clickable views and dispatches on the view id.
     */
    private final class OptionsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks that arrive after the fragment has been detached are ignored.
            final Activity context = getActivity();
            if (context == null) {
                return;
            }

            switch (view.getId()) {
                // The content area and the start button both ask for the calibration player type;
                // ids not listed here do nothing.
                case R.id.contentView:
                case R.id.defaultStateStartButton:
                    infoPresenter.onPlayerTypeSelected(PlayActivity.PlayerType.CALIBRATION);
                    break;
                case R.id.defaultStateSecondaryButton:
                    infoPresenter.reset();
                    break;
            }
        }
    }
}
