/*
 * Shows a camera's name and photo and lets the user change them, passing each change to an
 * injected presenter. Views are bound in onViewCreated, which then gives the presenter this view
 * and the cube id. Lifecycle callbacks drive the presenter (load on start, resume, pause, destroy)
 * and pass saved state, activity results and permission results on to PickImageHelper. Tapping the
 * name opens a text dialog, and a new name reaching onChanged goes to the presenter. Tapping the
 * photo or its edit button offers camera or gallery, and a picked image reaches the presenter
 * through ResultListener. Many presenter view callbacks are left empty here.
 */
package com.alnorel.android.screens.camera.settings.info;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.common.old.dialogs.SettingsDialog;
import com.alnorel.android.common.old.dialogs.TextDataChangeDialog;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.helpers.pickimage.PickImageHelper;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.BaseLoadDataFragment;
import com.alnorel.android.screens.camera.settings.base.info.CameraSettingsInfoContract;

import javax.inject.Inject;

public class CameraSettingsEditInfoFragment extends BaseLoadDataFragment
        implements CameraSettingsInfoContract.View, SettingsDialog.OnChangedListener<String> {

    /**
     * Key for the cube id in the fragment arguments, in the saved instance state and in the
     * activity's launch intent extra.
     */
    static final String EXTRA_CUBE_ID = "EXTRA_CUBE_ID";

    /**
     * Both injected fields must be set before onCreate, which already calls pickImageHelper.
     */
    @Inject
    CameraSettingsInfoContract.Presenter presenter;
    @Inject
    PickImageHelper pickImageHelper;

    private TextView nameView;
    private ImageView photoView;
    private View changePhotoButton;

    /**
     * Stays 0 until initCubeId runs in onViewCreated, and is saved in onSaveInstanceState so a
     * recreated fragment gets it back.
     */
    private long cubeId;
    private View rootView;

    /**
     * The id is checked here, so a bad id fails at the call site rather than later when the view
     * is created.
     */
    public static CameraSettingsEditInfoFragment newInstance(@IntRange(from = 1) long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId can't be less than 1: " + cubeId);
        }

        Bundle arg = new Bundle(1);
        arg.putLong(EXTRA_CUBE_ID, cubeId);

        CameraSettingsEditInfoFragment fragment = new CameraSettingsEditInfoFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Saved state takes precedence over the arguments. If the key is absent, getLong returns 0,
     * which then fails the lower-bound check, so a missing id always ends in an exception.
     */
    private void initCubeId(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();

        long cubeId;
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

        this.cubeId = cubeId;
        // The presenter gets the id after setView in onViewCreated and before onStart calls
        // presenter.load().
        presenter.setCubeId(cubeId);
    }

    private void showNameDialog() {
        // The dialog is shown on the child fragment manager, with CameraNameValidator checking the
        // entered text.
        TextDataChangeDialog.newInstance(
                getString(R.string.cube_name),
                presenter.getSerialNumber(),
                getString(R.string.cube_name_hint),
                getString(R.string.common_overview_device_camera_name_helper),
                new CameraNameValidator()
        ).show(getChildFragmentManager(), TextDataChangeDialog.class.getCanonicalName());
    }

    /**
     * An indefinite snackbar stays until it is dismissed or replaced. Its action opens this app's
     * system details page through a package: URI, where the denied permission can be granted.
     */
    private void showSettingsSnackbar(@StringRes int messageResId) {
        SnackbarHelper.showWithAction(rootView, getString(messageResId), Snackbar.LENGTH_INDEFINITE, getString(R.string.common_payment_fail_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:"+requireContext().getPackageName()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showSerialNumber(@Nullable String serialNumber) {
        // do nothing
    }

    @Override
    public void showRotation(int rotation) {
        // do nothing
    }

    @Override
    public void setCameraEnabled(boolean isEnabled) {
        // do nothing
    }

    @Override
    public void setAudioEnabled(boolean isEnabled) {
        nameView.setEnabled(isEnabled);
        photoView.setEnabled(isEnabled);
        changePhotoButton.setEnabled(isEnabled);
    }

    @Override
    public void setLightEnabled(boolean isEnabled) {
        // do nothing
    }

    @Override
    public void openPlayer(@NonNull CubeModel cube,
                           @NonNull UserModel selfUser,
                           @NonNull PlayActivity.PlayerType settings) {
        // do nothing
    }

    @Override
    public void setButtonsEnabled(final boolean camera, final boolean sound) {
        // do nothing
    }

    @Override
    public void setNotifications(boolean isSubscribed, final boolean isEnabled) {
        // do nothing
    }

    @Override
    public void showSettings(final boolean isColourNightMode, final boolean isFlipScreen) {
        // do nothing
    }

    @Override
    public void showTitle(@NonNull String name) {
        // Rejects null explicitly, because the annotation alone is not enforced at runtime.
        if (name == null) {
            throw new IllegalArgumentException("name shouldn't be null");
        }

        nameView.setText(name);
    }

    @Override
    public void showPhotoName(@Nullable String photoUrl) {
        // The URL may be null; it is logged and handed to AlnorelGlide as is, and the result is
        // drawn into photoView.
        PlottLogger.debug("PE-1482", photoUrl);
        AlnorelGlide.loadDrawable(this.requireContext(), photoUrl)
                .into(photoView);
    }

    @Override
    public void showDialog(@NonNull String title,
                           @NonNull String message) {
        // do nothing
    }

    @Override
    public void setProgressVisible(final boolean isEnabled) {
        photoView.setEnabled(isEnabled);
        changePhotoButton.setEnabled(isEnabled);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // do nothing
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        nameView.setEnabled(isRefreshing);
    }

    @Override
    public void finishWithResult(int resultCode, @Nullable Intent cubeIntent) {
        // do nothing
    }

    @Override
    public void close() {
        // do nothing
    }

    private void showPickImageDialog() {
        // Item positions in R.array.pick_photo_options are read as indexes by
        // OnPickImageOptionClickListener, so the first entry must stay the camera option and the
        // second the gallery option.
        new AlertDialog.Builder(requireContext())
                .setItems(R.array.pick_photo_options, new OnPickImageOptionClickListener())
                .create()
                .show();
    }

    @Override
    protected void initialize() {
        // Builds the component from the application and mapper components and fills presenter and
        // pickImageHelper through it.
        DaggerCameraSettingsEditInfoComponent.factory()
                .create(getAlnorelApplicationComponent2(), getMappersComponent())
                .inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Helper state is restored only when the fragment is recreated, matching the saveState
        // call in onSaveInstanceState.
        if (savedInstanceState != null) {
            pickImageHelper.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can handle the results of the camera or gallery activities it
        // starts.
        pickImageHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is registered in onCreate, so it is ready before the view exists and before
        // any tap can start the camera or gallery.
        pickImageHelper.start(this, new ResultListener());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_edit_name, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        pickImageHelper.reset();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the framework call and resumed after it, which brackets
        // the time the fragment is resumed.
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can act on the results of permission requests made from this
        // fragment.
        pickImageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initCubeId read the id back from saved state on recreation, ahead of the arguments.
        outState.putLong(EXTRA_CUBE_ID, cubeId);
        pickImageHelper.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so loading repeats each time the fragment
        // becomes visible again.
        presenter.load();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle mBundle) {
        super.onViewCreated(view, mBundle);
        // Kept as the anchor view for the snackbars from showSettingsSnackbar.
        this.rootView = view;
        nameView = (TextView) view.findViewById(R.id.camera_edit_name);
        photoView = (ImageView) view.findViewById(R.id.camera_photo);
        changePhotoButton = view.findViewById(R.id.camera_edit_photo);

        View.OnClickListener infoClickListener = new OptionsClickListener();
        nameView.setOnClickListener(infoClickListener);
        photoView.setOnClickListener(infoClickListener);
        changePhotoButton.setOnClickListener(infoClickListener);

        // setView comes before initCubeId, so the presenter already has its view when it receives
        // the cube id.
        presenter.setView(this);
        initCubeId(mBundle);
    }

    @Override
    public void onResultReceived(boolean isAppSubscribed, boolean isNotificationsEnabled, Intent result) {

    }

    @Override
    public void onChanged(@NonNull SettingsDialog<String> settingsDialog,
                          @NonNull String name,
                          @Nullable Intent resultIntent) {
        // Explicit null checks, because the annotations are not enforced at runtime.
        if (settingsDialog == null) {
            throw new IllegalArgumentException("dialog shouldn't be null");
        }

        if (name == null) {
            throw new IllegalArgumentException("cameraName shouldn't be null");
        }

        // The name is passed to the presenter as received, with no trimming here.
        if (presenter != null) {
            presenter.setCubeName(name);
        }
    }

    private final class OptionsClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // A detached fragment has no activity, and getString, getChildFragmentManager and
            // requireContext in the handlers would throw, so taps are ignored then.
            if (CameraSettingsEditInfoFragment.this.getActivity() == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.camera_edit_name: {
                    showNameDialog();
                    break;
                }
                // The photo and its edit button share one action; any other view id falls through
                // and does nothing.
                case R.id.camera_photo:
                case R.id.camera_edit_photo: {
                    showPickImageDialog();
                    break;
                }
            }
        }
    }

    private class OnPickImageOptionClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped item's position in the list; positions other than 0 and 1 do
            // nothing.
            switch (which) {
                case 0: {
                    pickImageHelper.launchCamera();
                    break;
                }
                case 1: {
                    pickImageHelper.launchGallery();
                    break;
                }
            }
        }
    }

    private class ResultListener implements PickImageHelper.PermissionResultListener {

        @Override
        public void onImagePicked(@NonNull Uri photoUri) {
            if (photoUri == null) {
                throw new IllegalArgumentException("photoUri shouldn't be null");
            }
            presenter.setPhotoUri(photoUri);
        }

        /**
         * Each denial shows a rationale for its own permission, with a shortcut to the app's
         * settings page.
         */
        @Override
        public void onCameraPermissionDenied() {
            showSettingsSnackbar(R.string.permission_rationale_access_camera);
        }

        @Override
        public void onStoragePermissionDenied() {
            showSettingsSnackbar(R.string.permission_rationale_read_external_storage);
        }

        @Override
        public void onGalleryPermissionDenied() {
            showSettingsSnackbar(R.string.permission_rationale_open_gallery);
        }
    }
}
