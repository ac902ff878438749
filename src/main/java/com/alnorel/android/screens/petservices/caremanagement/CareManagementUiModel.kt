/*
 * Holds what a Success state renders: upgrade-button visibility and the list rows.
 */
package com.alnorel.android.screens.petservices.caremanagement

data class CareManagementUiModel(
    val isUpgradeButtonVisible: Boolean,
    val careDeviceItems: List<CareDevicesAdapter.Item>,
)
