/*
 * Runs the camera settings screen for one cube and shares the work between an info view holder and
 * a petc view holder. It gets both holders from a Dagger component that initialize builds. The
 * cube id comes from the saved state after the fragment is recreated, or else from the arguments.
 * It must be at least 1 and is passed to both holders in onViewCreated. Lifecycle callbacks go on
 * to both holders' presenters. Progress and retry hide the content view so only the progress or
 * error UI shows, and both holders must be injected before onViewCreated and onStart use them.
 */
package com.alnorel.android.screens.camera.settings.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.screens.BaseLoadDataFragment;

public class CameraSettingsMainFragment extends BaseLoadDataFragment {

    /**
     * Package-private so the members injector in this package can assign them directly.
     */
    CameraSettingsMainInfoViewHolder infoViewHolder;
    CameraSettingsMainPetcViewHolder petcViewHolder;

    private View contentView;
    /**
     * Kept only so onSaveInstanceState can write it back, which lets a recreated fragment restore
     * the same cube.
     */
    private long cubeId;


    /**
     * Rejects ids below 1 here, so a bad id fails where the fragment is built and not later in
     * onViewCreated; for example 0 throws at once.
     */
    public static CameraSettingsMainFragment newInstance(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        // Capacity 1 because the bundle holds only the cube id.
        Bundle args = new Bundle(1);
        args.putLong("EXTRA_CUBE_ID", cubeId);
        CameraSettingsMainFragment fragment = new CameraSettingsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        CameraSettingsMainComponent component = DaggerCameraSettingsMainComponent.factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent(), this);
        // The next two calls read infoViewHolder and petcViewHolder, so they rely on this call
        // having assigned those fields first; in the other order they would pass the fields before
        // anything was assigned to them.
        component.injectFragment(this);
        component.injectInfoViewHolder(infoViewHolder);
        component.injectPetcViewHolder(petcViewHolder);
    }

    @Override
    public void showRetriableMessage(@NonNull String message, @Nullable Runnable retryAction) {
        contentView.setVisibility(View.GONE);
        super.showErrorMessage(message);
        onRetry();
    }

    @Override
    public void showErrorMessage(String message) {
        // Errors that need no retry go to a snackbar on the content view, so the current settings
        // stay on screen.
        SnackbarHelper.showSnackbar(contentView, message);
    }

    @Override
    public void showProgress() {
        // Content is hidden while progress shows and shown again in hideProgress, so the two never
        // show together.
        contentView.setVisibility(View.GONE);
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        contentView.setVisibility(View.VISIBLE);
        super.hideProgress();
    }

    @Override
    public void onRetry() {
        contentView.setVisibility(View.GONE);
        super.onRetry();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attach because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_camera_settings, container, false);
    }

    @Override
    public void onDestroy() {
        // Presenters are torn down before the base fragment finishes its own destroy.
        infoViewHolder.destroyPresenter();
        petcViewHolder.destroyPresenter();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pause runs before super and resume runs after super, so the presenters run only between
        // the fragment's own resume and pause.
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the argument, so restoreCubeId can read either bundle the
        // same way.
        outState.putLong("EXTRA_CUBE_ID", cubeId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads both holders with the same pair of calls as reloadData, so the data
        // is refreshed whenever the screen comes back into view.
        infoViewHolder.loadData();
        petcViewHolder.onSwitchChanged(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set here, before any progress, error or retry call uses it.
        contentView = view.findViewById(R.id.content);
        infoViewHolder.setItemView(view);
        petcViewHolder.setItemView(view);
        // The retry control runs reloadData, the same reload that onStart does.
        setRetryListener(this::reloadData);
        // Runs after both holders have their views, because setCubeId reaches the presenters.
        restoreCubeId(savedInstanceState);
    }

    private void reloadData(View v) {
        infoViewHolder.loadData();
        petcViewHolder.onSwitchChanged(true);
    }

    /**
     * Saved state wins over the arguments. getLong returns 0 for a missing key, so a bundle
     * without the id fails the check below. For example, arguments holding 42 and no saved state
     * give 42 to this field and to both holders.
     */
    private void restoreCubeId(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        long cubeId;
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
        this.cubeId = cubeId;
        infoViewHolder.setCubeId(cubeId);
        petcViewHolder.setCubeId(cubeId);
    }
}
