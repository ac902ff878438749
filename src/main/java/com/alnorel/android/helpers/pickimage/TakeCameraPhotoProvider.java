/*
 * Camera source that requests storage write and camera permissions, creates a JPEG file in the
 * public DCIM area, and launches a camera intent pointed at that file's Uri. The file path and Uri
 * are saved with the instance state, so they survive recreation while the camera is open. On a
 * successful result it asks the media scanner to index the file, and PickImageHelper then reads
 * the Uri that was set when the intent was built.
 */
package com.alnorel.android.helpers.pickimage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.ImageHelper;
import com.alnorel.android.helpers.MediaFileUtils;
import com.alnorel.android.helpers.pickimage.PickImageHelper.PermissionResultListener;

import java.io.File;

class TakeCameraPhotoProvider extends BasePhotoProvider {

    /**
     * The class-name prefix keeps this key apart from other providers' entries in the shared
     * Bundle.
     */
    private final String pathStateKey = getClass().getName() + ":state:path";
    private String photoPath;

    TakeCameraPhotoProvider(ContextHost host, int requestCode) {
        super(host, requestCode);
    }

    /**
     * For example, permissions {WRITE_EXTERNAL_STORAGE, CAMERA} with results {granted, denied}:
     * index 0 passes, and index 1 matches CAMERA and is denied. So onCameraPermissionDenied fires
     * and false is returned. The first denied entry in array order decides which callback runs.
     */
    @Override
    public boolean onPermissionsResult(int requestCode,
                                       @NonNull String[] permissions,
                                       @NonNull int[] grantResults,
                                       @NonNull PermissionResultListener listener) {
        if (permissions == null)
            throw new IllegalArgumentException("permissions shouldn't be null");
        if (grantResults == null)
            throw new IllegalArgumentException("grantResults shouldn't be null");
        if (listener == null)
            throw new IllegalArgumentException("listener shouldn't be null");

        if (requestCode != getRequestCode())
            return false;

        for (int i = 0; i < permissions.length; i++) {
            boolean denied = grantResults[i] == PackageManager.PERMISSION_DENIED;
            if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA) && denied) {
                listener.onCameraPermissionDenied();
                return false;
            }
            if (TextUtils.equals(permissions[i], Manifest.permission.WRITE_EXTERNAL_STORAGE) && denied) {
                listener.onStoragePermissionDenied();
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success does not depend on the result intent, since the photo was written to the path
        // given in the camera intent. True is returned even when no scan broadcast could be sent.
        if (requestCode != getRequestCode())
            return false;
        if (resultCode != Activity.RESULT_OK)
            return false;

        //update gallery
        if (getHostContext() != null && photoPath != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(photoPath));
            mediaScanIntent.setData(contentUri);
            getHostContext().sendBroadcast(mediaScanIntent);
        }
        return true;
    }

    @Override
    public void restoreState(@NonNull Bundle savedInstanceState) {
        // Restores the base state first, then the path, mirroring saveState.
        super.restoreState(savedInstanceState);
        photoPath = savedInstanceState.getString(pathStateKey);
    }

    @Override
    public void saveState(@NonNull Bundle outState) {
        super.saveState(outState);
        outState.putString(pathStateKey, photoPath);
    }

    @Override
    @StringRes
    public int getMessageResId() {
        return R.string.helpers_permissions_message_storage_write;
    }

    @Override
    protected Intent createIntent(Uri... destination) {
        Context context = getHostContext();
        if (context == null)
            return null;
        // A new file name is generated on each launch, so each capture goes to a fresh file.
        File photoFile = MediaFileUtils.resolveFile(context,
                MediaFileUtils.createFileName(MediaFileUtils.Extension.JPEG),
                MediaFileUtils.Scope.EXTERNAL_PUBLIC,
                MediaFileUtils.ContentType.DCIM
        );
        if (photoFile == null) {
            PlottLogger.warn("TakeCameraPhotoProvider", "FileUtils.createTempFile() returns null");
            return null;
        }

        // The path and Uri are set before the intent is returned. They therefore describe this
        // capture even if starting the activity then fails.
        photoPath = photoFile.getAbsolutePath();
        setUri(Uri.fromFile(photoFile));
        PlottLogger.debug("TakeCameraPhotoProvider", "Photo file path: " + photoPath);
        return ImageHelper.createCameraIntent(context, getUri());
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    }

}
