package com.alnorel.android.screens.camera.settings.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.BaseLoadDataFragment;

/**
 * General settings screen for one camera: its name and serial number, treat size and treat limit,
 * dispensing a treat and resetting the camera to its defaults. It holds an info holder and a petc
 * holder and passes lifecycle calls on to their presenters.
 */
public class CameraSettingsGeneralFragment extends BaseLoadDataFragment {

    CameraSettingsGeneralInfoViewHolder infoViewHolder;
    CameraSettingsGeneralPetcViewHolder petcViewHolder;

    private long cubeId;

    /**
     * Ids below 1 throw here, so the caller sees the error instead of onCreate.
     */
    public static CameraSettingsGeneralFragment newInstance(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Bundle bundle = new Bundle(1);
        bundle.putLong("EXTRA_CUBE_ID", cubeId);
        CameraSettingsGeneralFragment fragment = new CameraSettingsGeneralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Saved state takes priority over arguments, and both are read with the key that
     * onSaveInstanceState writes.
     */
    private void readArguments(@Nullable Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong("EXTRA_CUBE_ID");
        } else if (arguments != null) {
            cubeId = arguments.getLong("EXTRA_CUBE_ID");
        }

        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
    }

    @Override
    protected void initialize() {
        // cubeId goes into the component, so readArguments must run before this.
        CameraSettingsGeneralComponent component = DaggerCameraSettingsGeneralComponent.factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent(), this, cubeId);

        component.injectFragment(this);
        component.injectInfoViewHolder(infoViewHolder);
        component.injectPetcViewHolder(petcViewHolder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, which runs initialize with the cube id.
        readArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        infoViewHolder.setCubeId(cubeId);
        petcViewHolder.setCubeId(cubeId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_settings_general, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.camera_settings_general_title);
        }
        // Both holders bind to the same root view and attach themselves to their presenters.
        infoViewHolder.setItemView(view);
        petcViewHolder.setItemView(view);
        setRetryListener(v -> loadSettings());
    }

    @Override
    public void onStart() {
        super.onStart();
        loadSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        infoViewHolder.resumePresenter();
        petcViewHolder.resumePresenter();
    }

    @Override
    public void onPause() {
        infoViewHolder.pausePresenter();
        petcViewHolder.pausePresenter();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        infoViewHolder.destroyPresenter();
        petcViewHolder.destroyPresenter();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("EXTRA_CUBE_ID", cubeId);
    }

    /**
     * Reloads the camera info and the petc settings; also the retry action.
     */
    private void loadSettings() {
        infoViewHolder.loadData();
        petcViewHolder.resetState();
    }
}
