/*
 * Callbacks that child fragments use to drive the hosting geofence flow: explain a permission,
 * re-check permissions, or close.
 */
package com.alnorel.android.screens.geofence

interface GeofenceFlowController {

    enum class PermissionType {
        LOCATION, NOTIFICATIONS
    }

    fun showPermissionExplanation(permissionType: PermissionType)
    fun checkPermissions()
    fun closeScreen()
}
