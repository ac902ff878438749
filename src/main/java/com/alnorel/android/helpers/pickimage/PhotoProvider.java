package com.alnorel.android.helpers.pickimage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StringRes;

/**
 * One image source. PickImageHelper drives it from the host's permission and activity-result
 * callbacks.
 */
interface PhotoProvider {

    /**
     * @return true if the request belongs to this PhotoProvider and none of its permissions were denied. false otherwise
     */
    boolean onPermissionsResult(int requestCode,
                                @NonNull String[] permissions,
                                @NonNull int[] grantResults,
                                @NonNull PickImageHelper.PermissionResultListener callback);

    /**
     * @return true if PhotoProvider held this request and processed it. false otherwise
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    @Nullable
    Uri getUri();

    void restoreState(@NonNull Bundle savedState);

    /**
     * Takes zero or one destination Uri.
     */
    void launchPicker(@Size(min = 0, max = 1) Uri... destinations);

    @StringRes
    int getMessageResId();

    /**
     * Providers that share one Bundle must use distinct keys.
     */
    void saveState(@NonNull Bundle outState);
}
