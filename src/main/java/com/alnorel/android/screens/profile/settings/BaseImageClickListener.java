/*
 * Handles the user picking a profile image. A tap on the bound view opens a list dialog, and
 * choosing the first or second item starts a gallery or camera pick through PickImageHelper. The
 * constructor registers this object with the helper together with the two request codes, so
 * permission refusals come back through the three denial callbacks. Each refusal shows an
 * indefinite snackbar whose Settings action opens this app's system details page. Subclasses reach
 * the stored ProfileChanger through getProfileChanger.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;
import com.alnorel.android.helpers.pickimage.PickImageHelper;

abstract class BaseImageClickListener implements View.OnClickListener,
        PickImageHelper.PermissionResultListener, DialogInterface.OnClickListener {

    @NonNull
    private final Fragment fragment;
    @NonNull
    private final ProfileChanger profileChanger;
    @NonNull
    private final PickImageHelper pickImageHelper;

    BaseImageClickListener(@NonNull Fragment fragment,
                           @NonNull PickImageHelper pickImageHelper,
                           @NonNull ProfileChanger profileChanger,
                           int cameraRequestCode,
                           int permissionRequestCode) {
        if (fragment == null) {
            throw new IllegalArgumentException("fragment shouldn't be null");
        }
        if (pickImageHelper == null) {
            throw new IllegalArgumentException("pickImageHelper shouldn't be null");
        }
        if (profileChanger == null) {
            throw new IllegalArgumentException("profileChanger shouldn't be null");
        }
        this.fragment = fragment;
        this.pickImageHelper = pickImageHelper;
        this.profileChanger = profileChanger;
        // Registration happens inside the constructor. The helper is therefore bound to this
        // fragment and both request codes before any click can reach launchGallery or
        // launchCamera.
        pickImageHelper.startWithRequestCodes(fragment, this,
                cameraRequestCode, permissionRequestCode);
    }

    @Override
    public void onGalleryPermissionDenied() {
        showSnackbarForStringRes(R.string.permission_denied);
    }

    @Override
    public void onCameraPermissionDenied() {
        showSnackbarForStringRes(R.string.help_text_request_camera_permission);
    }

    @Override
    public void onStoragePermissionDenied() {
        showSnackbarForStringRes(R.string.help_text_request_storage_permission);
    }

    private void showSnackbarForStringRes(@StringRes int stringRes) {
        // The text is resolved through the fragment, so the fragment must still be attached when a
        // denial arrives.
        showSnackbar(fragment.getString(stringRes));
    }

    //region Implementation DialogInterface.OnClickListener
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i is the index of the chosen item in the image source list
        switch (i) {
            // The cases follow the item order of R.array.pick_image_settings_item_list: index 0
            // opens the gallery, index 1 opens the camera, and any other index does nothing.
            // Reordering that array swaps the two actions.
            case 0:
                pickImageHelper.launchGallery();
                break;
            case 1:
                pickImageHelper.launchCamera();
                break;
            default:
                break;
        }
    }
    //endregion

    private void showImageSourceDialog() {
        // Passing this as the items listener routes the chosen index to onClick(DialogInterface,
        // int) above.
        new AlertDialog.Builder(fragment.getContext())
                .setItems(R.array.pick_image_settings_item_list, this).create().show();
    }

    private void showSnackbar(@NonNull String text) {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is tapped,
        // so the Settings action stays reachable. The snackbar is anchored on fragment.getView(),
        // so the fragment's view must exist.
        SnackbarHelper.showSnackbar(fragment.getView(), text, BaseTransientBottomBar.LENGTH_INDEFINITE,
                fragment.getString(R.string.settings), new OpenSettingsClickListener());
    }

    //region Implementation View.OnClickListener
    @Override
    public void onClick(View view) {
        showImageSourceDialog();
    }
    //endregion

    @NonNull
    ProfileChanger getProfileChanger() {
        return profileChanger;
    }

    private class OpenSettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A package: URI built from this app's own package name makes
            // ACTION_APPLICATION_DETAILS_SETTINGS open this app's details page. There the user can
            // grant the permission that was refused.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + fragment.getContext().getPackageName()));
            fragment.startActivity(intent);
        }
    }
}
