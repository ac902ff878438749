/*
 * Shows a cube's version and detail text, taking both from an injected CameraSettingsInfoContract
 * presenter. initialize builds a new component and injects the presenter. onViewCreated binds the
 * two text views, attaches itself as the presenter's view and passes it the cube id, then onStart
 * asks the presenter to load. The presenter's showDialog call writes its title into versionText
 * and its message into detailText. Pause, resume and destroy are forwarded to the presenter, and
 * the cube id passes through the saved state so a recreated fragment keeps the same cube.
 */
package com.alnorel.android.screens.camera.settings.version;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

public class CameraSettingsVersionFragment extends BaseLoadDataFragment implements CameraSettingsInfoContract.View {

    /**
     * The activity also uses this key for its intent extra; here it keys both the fragment
     * arguments and the saved state.
     */
    public static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";

    /**
     * Package-visible so the members injector in this package can assign it; it stays null until
     * initialize has injected it, and onViewCreated dereferences it.
     */
    CameraSettingsInfoContract.Presenter presenter;

    private TextView versionText;
    private TextView detailText;

    public CameraSettingsVersionFragment() {}

    /**
     * Validates the id and stores it in the arguments, so a fragment that the system recreates
     * through the empty constructor still finds it.
     */
    public static CameraSettingsVersionFragment newInstance(@IntRange(from = 1L) final long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        final Bundle fragArgs = new Bundle(1);
        fragArgs.putLong(EXTRA_CUBE_ID, cubeId);

        final CameraSettingsVersionFragment fragment = new CameraSettingsVersionFragment();
        fragment.setArguments(fragArgs);

        return fragment;
    }

    /**
     * Saved state wins over arguments, so after a configuration change the value written by
     * onSaveInstanceState is used. A missing key reads as 0 through Bundle.getLong and fails the
     * check below, and having neither bundle throws at once. Example: arguments hold 42 and there
     * is no saved state, so the presenter receives setCubeId(42).
     */
    private void restoreCubeId(@Nullable final Bundle savedInstanceState) {
        final long cubeId;
        final BaseBundle bundle;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
            cubeId = savedInstanceState.getLong(EXTRA_CUBE_ID);
        } else if ((bundle = getArguments()) != null){
            cubeId = bundle.getLong(EXTRA_CUBE_ID);
        } else {
            throw new IllegalArgumentException("cubeId is not set");
        }

        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        } else {
            presenter.setCubeId(cubeId);
        }
    }

    @Override
    protected void initialize() {
        // Each call builds a fresh component, so every fragment instance gets its own presenter
        // even though the component caches the presenter it makes.
        CameraSettingsVersionComponent component = DaggerCameraSettingsVersionComponent
                .factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent());
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_settings_version, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        versionText = view.findViewById(R.id.version_text);
        detailText = view.findViewById(R.id.detail_text);

        // The view is attached before the cube id is set and before onStart triggers a load, so
        // the presenter's callbacks already have a target.
        presenter.setView(this);

        restoreCubeId(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the base class tears the fragment down.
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
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id the presenter currently holds rather than the original argument;
        // restoreCubeId reads this value first.
        final long cubeId = presenter.getCubeId();
        outState.putLong(EXTRA_CUBE_ID, cubeId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load is requested on every start, so the text is fetched again each time the screen
        // becomes visible.
        presenter.load();
    }

    @Override
    public void setLoading(boolean show) {

    }

    @Override
    public void showDialog(@NonNull final String title, @NonNull final String message) {
        // The presenter's title goes to the version line and its message to the detail line.
        versionText.setText(title);
        detailText.setText(message);
    }

    @Override
    public void close() {

    }

    @Override
    public void openPlayer(@NonNull CubeModel cubeModel, @NonNull UserModel cubeOwner, @NonNull PlayActivity.PlayerType type) {
        // nothing
    }

    @Override
    public void finishWithResult(final int resultCode, @Nullable final Intent data) {
        // nothing
    }

    @Override
    public void onResultReceived(final boolean isSuccessful, final boolean shouldClose, final Intent data) {
        // nothing
    }

    @Override
    public void setProgressVisible(final boolean shouldShow) {
        // nothing
    }

    @Override
    public void showTitle(@NonNull final String title) {
        // nothing
    }

    @Override
    public void setNotifications(final boolean isVisible, final boolean isEnabled) {
        // nothing
    }

    @Override
    public void setLightEnabled(final boolean isEnabled) {
        // nothing
    }

    @Override
    public void setCameraEnabled(final boolean isEnabled) {
        // nothing
    }

    @Override
    public void setAudioEnabled(final boolean isEnabled) {
        // nothing
    }

    @Override
    public void setButtonsEnabled(final boolean isEnabled, final boolean isEnabledCamera) {
        // nothing
    }

    @Override
    public void setRefreshing(final boolean shouldShow) {
        // nothing
    }

    @Override
    public void showSettings(final boolean urgent, final boolean checker) {
        // nothing
    }

    @Override
    public void showRotation(final int rotation) {
        // nothing
    }

    @Override
    public void showPhotoName(@Nullable final String photoName) {
        // nothing
    }

    @Override
    public void showSerialNumber(@Nullable final String serialNumber) {
        // nothing
    }
}
