/*
 * Shared base for a picker source. It checks and requests runtime permissions through a
 * ContextHost, launches the intent a subclass builds, and keeps the picked Uri and the request
 * code across instance-state saves. launchPicker first runs ensurePermissions, and it builds and
 * starts the intent with the provider's request code only when no required permission is denied.
 * Otherwise it either shows a rationale dialog or asks the host for the missing permissions, and
 * the picker must be launched again once the permission result arrives.
 */
package com.alnorel.android.helpers.pickimage;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.symetec.PlottLogger;
import com.alnorel.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoProvider implements PhotoProvider {
    /**
     * Both keys include the runtime class name, so a gallery provider and a camera provider
     * writing to the same Bundle use distinct entries. For example, the gallery key is its fully
     * qualified class name followed by ":state:uri_key".
     */
    private final String uriStateKey = getClass().getName() + ":state:uri_key";
    private final String requestCodeStateKey = getClass().getName() + ":state:request-code";
    private Uri uri;
    private final ContextHost host;
    private int requestCode;

    BasePhotoProvider(@NonNull ContextHost host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    /**
     * Returns true only when no required permission is denied, and returns true at once for an
     * empty list. Returns false after showing the rationale dialog or sending a permission
     * request, so the launch has to wait.
     */
    private boolean ensurePermissions() {
        Context context = host.getContext();
        if (context == null)
            return false;

        String[] requiredPermissions = getRequiredPermissions();

        List<String> permissions = new ArrayList<>(requiredPermissions.length);
        for (String permission : requiredPermissions) {

            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                // With the hosts in PickImageHelper, this is true when a rationale should be
                // shown. One such permission ends the loop, and the dialog later re-requests the
                // whole required set.
                if (host.hasPermission(permission)) {
                    showRationaleDialog();
                    return false;
                }
                permissions.add(permission);
            }

        }

        if (permissions.isEmpty())
            return true;

        // Only the denied permissions are requested. For example, if the camera provider already
        // holds storage write access, only CAMERA is sent.
        String[] array = new String[permissions.size()];
        permissions.toArray(array);
        requestPermissions(array);
        return false;

    }

    /**
     * Handler for the positive button. It re-requests every required permission, not just the ones
     * still denied, under this provider's request code.
     */
    private void onRationaleConfirmed(DialogInterface dialog, int which) {
        requestPermissions(getRequiredPermissions());
    }

    private void requestPermissions(@NonNull String[] permissions) {
        if (permissions == null)
            throw new IllegalArgumentException("permissions shouldn't be null");
        host.requestPermissions(permissions, requestCode);
    }

    private void showRationaleDialog() {
        Context context = host.getContext();
        if (context == null)
            return;
        new AlertDialog.Builder(context)
                .setMessage(getMessageResId())
                .setPositiveButton(R.string.ok, this::onRationaleConfirmed)
                .create()
                .show();
    }

    /**
     * By default every permission result is declined. Subclasses override this to claim results
     * that match their request code.
     */
    @Override
    public boolean onPermissionsResult(int requestCode,
                                       @NonNull String[] permissions,
                                       @NonNull int[] grantResults,
                                       @NonNull PickImageHelper.PermissionResultListener listener) {
        return false;
    }

    @Override
    @Nullable
    public Uri getUri() {
        return uri;
    }

    /**
     * Reads back what saveState wrote. If the keys are absent, getInt gives 0 and getParcelable
     * gives null.
     */
    @Override
    public void restoreState(@NonNull Bundle savedInstanceState) {
        requestCode = savedInstanceState.getInt(requestCodeStateKey);
        uri = savedInstanceState.getParcelable(uriStateKey);
    }

    @Override
    public void launchPicker(@Size(min = 0, max = 1) Uri... destination) {
        // The destination is passed unchanged to createIntent. If the subclass returns a null
        // intent, nothing is launched. If no activity can handle the intent, the error is logged
        // instead of crashing.
        if (!ensurePermissions())
            return;
        Intent pickerIntent = createIntent(destination);
        if (pickerIntent != null) {
            try {
                host.startActivityForResult(pickerIntent, requestCode);
            } catch (ActivityNotFoundException e) {
                PlottLogger.errorWithThrowable("BasePhotoProvider", e, "Activity not found while requesting photos");
            }
        }
    }

    protected abstract Intent createIntent(Uri... destination);

    @Override
    public void saveState(@NonNull Bundle outState) {
        outState.putInt(requestCodeStateKey, requestCode);
        outState.putParcelable(uriStateKey, uri);
    }

    @Nullable
    protected Context getHostContext() {
        return host.getContext();
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * This default of no permissions makes ensurePermissions succeed without prompting.
     */
    public String[] getRequiredPermissions() {
        return new String[] {};
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
