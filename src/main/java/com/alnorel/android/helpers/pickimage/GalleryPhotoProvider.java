/*
 * Gallery source that needs read access to external storage and launches the image-picker intent
 * from ImageHelper. On a successful result it stores the returned Uri, which PickImageHelper reads
 * through getUri.
 */
package com.alnorel.android.helpers.pickimage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alnorel.android.R;
import com.alnorel.android.helpers.ImageHelper;
import com.alnorel.android.helpers.pickimage.PickImageHelper.PermissionResultListener;

class GalleryPhotoProvider extends BasePhotoProvider {

    GalleryPhotoProvider(ContextHost host, int requestCode) {
        super(host, requestCode);
    }

    /**
     * Validates its arguments, then ignores results that belong to another request code. A
     * READ_EXTERNAL_STORAGE entry marked denied notifies the listener and returns false. Other
     * entries are not checked, so a true result lets PickImageHelper relaunch the picker.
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
            if (TextUtils.equals(permissions[i], Manifest.permission.READ_EXTERNAL_STORAGE)
                    && denied) {
                listener.onGalleryPermissionDenied();
                return false;
            }
        }

        return true;
    }

    /**
     * Claims only a successful result with this provider's request code whose intent carries a
     * Uri. A missing Uri returns false, so the listener gets no call.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != getRequestCode())
            return false;
        if (resultCode != Activity.RESULT_OK)
            return false;

        Uri uri = data.getData();
        if (uri == null)
            return false;

        setUri(uri);
        return true;
    }

    @Override
    @StringRes
    public int getMessageResId() {
        // This message is shown in the rationale dialog before storage read access is requested
        // again.
        return R.string.helpers_permissions_message_storage_read;
    }

    @Override
    protected Intent createIntent(Uri... destination) {
        // Without a host context no intent is built, so launchPicker does nothing.
        Context context = getHostContext();
        if (context == null)
            return null;
        return ImageHelper.createImagePickerIntent(context);
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
