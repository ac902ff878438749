/*
 * Hosts the video settings screen for one cube. newInstance packs a positive cube id and a
 * live-stream flag into the arguments, and onCreate reads them back, preferring saved state.
 * initialize then builds a Dagger component that injects the fragment's two view holders and after
 * that their own members. Both holders bind to the root view given in onViewCreated. Pause, resume
 * and destroy are forwarded to their presenters, while onStart and the retry listener both start
 * the info load and the night-vision call.
 */
package com.alnorel.android.screens.camera.settings.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import dev.chrisbanes.insetter.Insetter;
import com.alnorel.android.screens.BaseLoadDataFragment;

public class CameraVideoSettingsFragment extends BaseLoadDataFragment {

    /**
     * Set by component.inject in initialize and null until then; the petc holder field below
     * follows the same rule.
     */
    CameraVideoSettingsInfoViewHolder infoViewHolder;
    CameraVideoSettingsPetcViewHolder petcViewHolder;

    private View view;
    private long cubeId;
    private boolean fromLiveStream;

    /**
     * Throws before building the bundle, so no fragment is created for a cube id below 1; the two
     * keys must match those read in readArguments and written in onSaveInstanceState.
     */
    public static CameraVideoSettingsFragment newInstance(@IntRange(from = 1) long cubeId, boolean fromLiveStream) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: "+cubeId);
        }

        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_CUBE_ID", cubeId);
        bundle.putBoolean("EXTRA_IS_FROM_LIVE_STREAM", fromLiveStream);
        CameraVideoSettingsFragment fragment = new CameraVideoSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Saved state wins over the arguments. If both are null, or the key is missing, cubeId keeps
     * or reads 0 and the check below throws; the flag defaults to false in the same cases.
     */
    private void readArguments(@Nullable Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong("EXTRA_CUBE_ID");
            fromLiveStream = savedInstanceState.getBoolean("EXTRA_IS_FROM_LIVE_STREAM", false);
        } else if (arguments != null) {
            cubeId = arguments.getLong("EXTRA_CUBE_ID");
            fromLiveStream = arguments.getBoolean("EXTRA_IS_FROM_LIVE_STREAM", false);
        }

        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: "+cubeId);
        }
    }

    @Override
    protected void initialize() {
        // cubeId must already be read, because it is passed into the component here.
        CameraVideoSettingsComponent component = DaggerCameraVideoSettingsComponent.factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent(), this, cubeId);

        // inject(this) must come first: it fills infoViewHolder and petcViewHolder, and the next
        // two calls would otherwise hand null to the component.
        component.inject(this);
        component.injectInfoViewHolder(infoViewHolder);
        component.injectPetcViewHolder(petcViewHolder);
    }

    @Override
    public void showProgress() {
        // Relies on onViewCreated having run, since view is only assigned there.
        view.setVisibility(View.GONE);
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        view.setVisibility(View.VISIBLE);
        super.hideProgress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so cubeId is ready for anything the base class
        // does there; the holders must be injected by the time super returns, because the lines
        // after it use them.
        readArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        infoViewHolder.setCubeId(cubeId);
        infoViewHolder.setFromLiveStream(fromLiveStream);
        petcViewHolder.setCubeId(cubeId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131558504, container, false);
    }

    @Override
    public void onDestroy() {
        infoViewHolder.destroyPresenter();
        petcViewHolder.destroyPresenter();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Presenters are paused before super.onPause and resumed after super.onResume, so they run
        // only while the fragment is in its resumed state.
        infoViewHolder.pausePresenter();
        petcViewHolder.pausePresenter();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        infoViewHolder.resumePresenter();
        petcViewHolder.resumePresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so these keys sit in the saved state on recreation, where
        // readArguments prefers them over the arguments.
        outState.putLong("EXTRA_CUBE_ID", cubeId);
        outState.putBoolean("EXTRA_IS_FROM_LIVE_STREAM", fromLiveStream);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen reloads the info holder's data.
        infoViewHolder.loadData();
        petcViewHolder.disableNightVision();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(activity.getString(2131951862));
        }

        // Both holders bind to this one root view, and the info holder registers itself with its
        // presenter while doing so.
        this.view = view;
        infoViewHolder.setItemView(view);
        petcViewHolder.setItemView(view);
        // The retry action repeats the onStart work; the view passed to the listener is not used.
        setRetryListener(v -> loadSettings(v));
        // apply display cutout insets to the root view
        Insetter
            .builder()
            .padding(WindowInsetsCompat.Type.displayCutout())
            .applyToView(this.view);
    }

    private void loadSettings(View retryView) {
        infoViewHolder.loadData();
        petcViewHolder.disableNightVision();
    }

}
