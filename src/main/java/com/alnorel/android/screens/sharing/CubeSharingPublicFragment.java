/*
 * Shows and edits a cube's public-sharing settings: the fragment takes the cube id from its
 * arguments or saved state, hands it to an injected presenter, and once its view exists asks the
 * presenter to load the cube. The presenter calls back through the view methods here, which pass
 * display work to a SharingSettingsViewHolder. User actions from the holder and from the controls
 * toggle come back through the onXxxChanged, onXxxSelected and onXxxChecked methods and are
 * forwarded to the presenter. The presenter, view holder and cube id are shared fields set by
 * injection or in onCreate, and all must exist before onCreateView and onViewCreated run.
 */
package com.alnorel.android.screens.sharing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.model.entity.cube.SharingTime;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.screens.BaseFragment;

public class CubeSharingPublicFragment extends BaseFragment implements CubeSharingPublicContract.View {
    private static final String LOG_TAG = "CubeSharingPublicFragment";
    /**
     * Same key for the factory arguments and for saved instance state, so restoreCubeId reads
     * either source the same way.
     */
    private static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";

    /**
     * Package-private so the members injector in this package can assign it; null until injected
     * and set back to null in onDestroy.
     */
    CubeSharingPublicContract.Presenter presenter;

    private ToggleButton toggleButton;
    private SharingSettingsViewHolder settingsViewHolder;
    private long cubeId;

    private void bindViews(View view) {
        // Needs settingsViewHolder, which onCreate creates, so this must run after onCreate.
        settingsViewHolder.bindViews(view);

        toggleButton = (ToggleButton) view.findViewById(R.id.toggle_controls_sharing);

        toggleButton.setOnClickListener(new OnToggleSharingButtonClickListener());
    }

    /**
     * Creates new instance of CubeSharingPublicFragment.
     */
    public static CubeSharingPublicFragment newInstance(@IntRange(from = 1) long cubeId) {
        // The id travels in the arguments bundle so it is still there when the fragment is
        // recreated; e.g. newInstance(7) stores 7 under EXTRA_CUBE_ID.
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_CUBE_ID, cubeId);
        CubeSharingPublicFragment fragment = new CubeSharingPublicFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void restoreCubeId(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Saved state wins over the arguments. A Bundle without the key yields 0, and with neither
        // bundle cubeId keeps its current value, 0 on a fresh instance.
        if (savedInstanceState != null)
            cubeId = savedInstanceState.getLong(EXTRA_CUBE_ID);
        else if (arguments != null)
            cubeId = arguments.getLong(EXTRA_CUBE_ID);

        // Every one of those zero cases fails here, so a fragment created without newInstance
        // throws during onCreate.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
        PlottLogger.debug(LOG_TAG, "Camera: " + cubeId);
        // Needs the presenter already injected; with presenter still null this call throws
        // NullPointerException.
        presenter.setCubeId(cubeId);
    }

    @Override
    protected void initialize() {
        DaggerCubeSharingPublicComponent.factory()
                .create(getCoreComponent2(), getMappersComponent())
                .inject(this);
    }

    @Override
    public void onTreatLimitChanged(@IntRange(from = 1, to = 4) int limit) {
        // Same 1 to 4 bounds as the range check and the presenter; e.g. 5 throws before the holder
        // is touched.
        if (limit < 1 || limit > 4)
            throw new IllegalArgumentException("limit should be in range [1, 4]: " + limit);

        settingsViewHolder.setTreatLimit(limit);
    }

    @Override
    public void showErrorMessage(@NonNull String msg) {
        View view = getView();
        // The view is null before onCreateView or after it is destroyed; the message is then
        // dropped rather than shown.
        if (view == null) {
            return;
        }
        SnackbarHelper.showMessage(view, msg);
    }

    @Override
    public void showProgress() {
        // dummy
    }

    @Override
    public void hideProgress() {
        // dummy
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is restored and the holder built here, ahead of onCreateView, whose bindViews
        // uses the holder.
        restoreCubeId(savedInstanceState);
        settingsViewHolder = new SharingSettingsViewHolder(getContext(), this);
    }

    @Override
    public void onSharingTimeChanged(@NonNull SharingTime time) {
        presenter.setSharingTime(time);
    }

    @Override
    public void onTreatLimitSelected(@IntRange(from = 1, to = 4) int limit) {
        // Rejects a limit outside 1 to 4 before any save request is started.
        if (limit < 1 || limit > 4)
            throw new IllegalArgumentException("limit should be in range [1, 4]: " + limit);

        presenter.setTreatsLimit(limit);
    }

    @Override
    public void showCapability(@NonNull Capability capability, @DrawableRes int imageRes, boolean checked) {
        settingsViewHolder.addCapability(capability, imageRes, checked);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cube_sharing_public, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // The null check turns a second call, or a call with no injected presenter, into a no-op
        // for this step.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the id so restoreCubeId picks it up in preference to the arguments after
        // recreation.
        outState.putLong(EXTRA_CUBE_ID, cubeId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before loadCube so the load's results have a view to update.
        presenter.setView(this);
        presenter.loadCube();
    }

    @Override
    public void onCapabilityChecked(@NonNull Capability capability, boolean checked) {
        presenter.setCapabilityShared(capability, checked);
    }

    @Override
    public void showSharingTime(@NonNull SharingTime time) {
        settingsViewHolder.bindSharingTime(time);
    }

    @Override
    public void setToggleChecked(boolean isChecked) {
        // Enables the toggle each time settings are applied and copies the checked state to the
        // holder's controls.
        toggleButton.setEnabled(true);
        toggleButton.setChecked(isChecked);
        settingsViewHolder.setControlsChecked(isChecked);
    }

    @Override
    public void onControlsChecked(boolean isChecked) {
        presenter.setAdvancedShared(isChecked);
    }

    @Override
    public void onTreatLimitRangeChanged(@IntRange(from = 1, to = 4) int min, @IntRange(from = 1, to = 4) int max) {
        // Checks each bound and then the order; equal values pass, e.g. (2, 2) is accepted while
        // (3, 2) throws.
        if (min < 1 || min > 4)
            throw new IllegalArgumentException("min should be in range [1, 4]: " + min);
        else if (max < 1 || max > 4)
            throw new IllegalArgumentException("max should be in range [1, 4]: " + max);
        else if (min > max) {
            throw new IllegalArgumentException("min should be less than max: " + min + " > " + max);
        }

        settingsViewHolder.setTreatLimitRange(min, max);
    }

    private class OnToggleSharingButtonClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The toggle has already flipped when onClick runs, so checked here means the user
            // just switched controls sharing on.
            if (toggleButton.isChecked()) {
                // Turning sharing on needs confirmation, and the dialog cannot be dismissed
                // without choosing a button.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.cube_sharing_dialog_controls_access_message)
                        .setCancelable(false)
                        .setTitle(R.string.cube_sharing_dialog_sharing_access_warning)
                        .setPositiveButton(R.string.alert_yes_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onControlsChecked(true);
                            }
                        })
                        .setNegativeButton(R.string.alert_cancel_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only reverts the toggle; the presenter is not told, so no
                                // update is sent.
                                toggleButton.setChecked(false);
                            }
                        }).show();
            } else {
                // Turning sharing off goes to the presenter at once, without a dialog.
                onControlsChecked(false);
            }
        }
    }
}
