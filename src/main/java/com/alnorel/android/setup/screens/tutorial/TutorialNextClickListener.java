/*
 * Callbacks, implemented by the tutorial activity, for advancing the pager and reporting a
 * permission outcome by type.
 */
package com.alnorel.android.setup.screens.tutorial;

public interface TutorialNextClickListener {
    enum PermissionType {
        LOCATION,
        LOCATION_FOR_BLUETOOTH,
        BLUETOOTH
    }

    void goToNextPage();

    void onPermissionResult(PermissionType permissionType, boolean isGranted);
}
