/*
 * Screen fragment for a deleted cube whose one action is removing its videos. It reads the cube id
 * from its saved state or its arguments, receives an injected presenter and hands it that id. A
 * confirmation dialog, or the retry button on the error snackbar, calls
 * presenter.disconnectCube(). The presenter answers through the View methods with a blocking
 * progress dialog, an error snackbar or closing the screen. onCreate uses the presenter field, so
 * injection must have filled it before then.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.logger.Logger;

import dagger.internal.Preconditions;

public class CameraSettingsDeletedCubeFragment extends BaseLoadDataFragment implements
        CameraSettingsDeletedCubeContract.View {
    /**
     * The same key serves the creation arguments and the saved instance state.
     */
    private static final String CUBE_ID_PARAM = "EXTRA_CUBE_ID";

    /**
     * Package-private so that the members injector in this package can assign it.
     */
    CameraSettingsDeletedCubeContract.Presenter presenter;
    private long cubeId;
    private ProgressDialog progressDialog;
    private View contentContainer;

    /**
     * Rejects ids below 1 at creation time. For example, 0 throws here instead of later in
     * onCreate.
     */
    public static CameraSettingsDeletedCubeFragment newInstance(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }
        Bundle args = new Bundle();
        args.putLong(CUBE_ID_PARAM, cubeId);
        CameraSettingsDeletedCubeFragment result = new CameraSettingsDeletedCubeFragment();
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Saved state is read before the arguments, so the id survives recreation. When neither
        // bundle is present, cubeId stays 0 and the check below throws.
        if (savedInstanceState != null) {
            cubeId = savedInstanceState.getLong(CUBE_ID_PARAM);
        } else if (arguments != null) {
            cubeId = arguments.getLong(CUBE_ID_PARAM);
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("mCubeId can't be less than 1: " + cubeId);
        }
        Logger.info(LogScopes.cameraScope.forCube(cubeId), CameraSettingsDeletedCubeFragment.class.getSimpleName(),
                "Camera: " + this.cubeId);

        // The presenter keeps the id for the disconnect call. Its own check rejects values below 1
        // again.
        presenter.setCubeId(cubeId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.camera_settings_deleted_cube_fragment,
                container, false);
        // Kept so that the loading progress methods can hide and show the content.
        contentContainer = view.findViewById(R.id.camera_settings_content_container);

        final View removeContainer = view.findViewById(R.id.camera_settings_remove_videos_container);
        removeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before disconnecting. "No" has no listener and only closes
                // the dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.camera_settings_deleted_cube_remove_videos_dialog_message)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.disconnectCube();
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's disconnect path reads getView() without checking it, so the view must be
        // attached before any click reaches it.
        presenter.setView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same key so that onCreate can restore the id after recreation.
        outState.putLong(CUBE_ID_PARAM, cubeId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Dismisses any open removal dialog so it does not outlive the fragment, and then tears
        // down the presenter.
        showRemovingProgress(false);
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected final void initialize() {
        // Builds the component by hand; the module is created when none was given
        DaggerCameraSettingsDeletedComponent.Builder builder = DaggerCameraSettingsDeletedComponent.builder();
        // Both parent components come from the base fragment. checkNotNull throws
        // NullPointerException if either one is null.
        builder.applicationComponent = Preconditions.checkNotNull(getAlnorelApplicationComponent2());
        builder.mappersComponent = Preconditions.checkNotNull(getMappersComponent());
        if (builder.module == null) {
            builder.module = new CameraSettingsDeletedCubeModule();
        }
        if (builder.applicationComponent == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        if (builder.mappersComponent == null) {
            throw new IllegalStateException(MappersComponent.class.getCanonicalName() + " must be set");
        }
        // Builds the component from the filled builder and injects this fragment, which sets
        // presenter.
        new DaggerCameraSettingsDeletedComponent(builder, (byte) 0).inject(this);
    }

    @Override
    public final void showProgress() {
        setContentVisible(false);
        super.showProgress();
    }

    @Override
    public final void hideProgress() {
        setContentVisible(true);
        super.hideProgress();
    }

    @Override
    public final void closeScreen() {
        // Leaves the screen as if Back were pressed. getActivity() is used without a null check,
        // so this needs the fragment to be attached.
        Activity activity = getActivity();
        activity.onBackPressed();
    }

    @Override
    public final void showProgress(boolean value) {
        showRemovingProgress(value);
    }

    @Override
    public final void showError(String error) {
        // getView() is null before onCreateView and after the view is destroyed, and the error is
        // not shown then. The indefinite snackbar stays up until the user retries, and retrying
        // calls disconnectCube again.
        final View view = getView();
        if (view != null) {
            SnackbarHelper.show(view, error, Snackbar.LENGTH_INDEFINITE, getString(R.string.retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.disconnectCube();
                        }
                    });
        }
    }

    private void setContentVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the container's space in the layout while it is hidden.
        final int visibility = (visible) ? View.VISIBLE : View.INVISIBLE;
        contentContainer.setVisibility(visibility);
    }

    private void showRemovingProgress(boolean value) {
        // A new dialog is built only when value is true and none exists. Passing false dismisses
        // the current dialog and clears the field, so the next true builds a fresh one.
        if (value && progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.camera_settings_deleted_cube_removing_videos_in_progress));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
