/*
 * Holds the request codes, Activity and chosen-image state for picking an image, and issues the
 * runtime permission requests this needs through ActivityCompat. Storage and camera permissions
 * are asked for separately, and the rationale dialog's OK button leads back to the camera request.
 * Outcomes are reported through PermissionResultListener, and checkListeners ensures the activity
 * and listener are set before use.
 */
package com.alnorel.android.screens.pets.edit;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;

import com.alnorel.android.R;

class PickImageHelperActivity {
    int galleryRequestCode = 1;
    int cameraRequestCode = 2;
    int cameraPermissionRequestCode = 1;
    int storagePermissionRequestCode = 2;

    Uri imageUri;
    Activity activity;
    String imagePath;
    boolean hasImage;
    PermissionResultListener permissionListener;

    /**
     * Static check that throws IllegalArgumentException on a null bundle and does nothing else.
     */
    static void checkBundle(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("bundle shouldn't be null");
        }
    }

    /**
     * The activity is checked first, so if both are unset, the activity error is the one thrown.
     */
    final void checkListeners() {
        if (activity == null) {
            throw new IllegalStateException("mActivity shouldn't be null");
        } else if (permissionListener == null) {
            throw new IllegalStateException("mListener shouldn't be null");
        }
    }

    /**
     * Asks only for READ_EXTERNAL_STORAGE under code 2, and activity must already be set.
     */
    final void requestStoragePermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
    }

    final void showPermissionRationale() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.request_take_photo_permissions_complain)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCameraPermission();
                    }
                }).create().show();
    }

    /**
     * CAMERA and WRITE_EXTERNAL_STORAGE go in one request under code 1, so one result covers both.
     */
    final void requestCameraPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                cameraPermissionRequestCode);
    }

    public interface PermissionResultListener {
        void onImageSelected(Uri fileUri);

        void onStoragePermissionGranted();

        void onCameraPermissionGranted();

        void onPermissionDenied();
    }
}
