// Stand-in for XXPermissions' result callback (com.github.getActivity:XXPermissions), written for this
// project; it is not the real library. XXPermissions.request reports the platform's answer through it.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called with the permissions that are granted; allGranted is true when every requested one is.
     */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /**
     * Called with the permissions that are denied; doNotAskAgain is true when one of them can no
     * longer be asked for (the user chose "don't ask again", so only the settings screen helps).
     */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
