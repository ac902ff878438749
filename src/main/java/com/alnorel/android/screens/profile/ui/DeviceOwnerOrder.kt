package com.alnorel.android.screens.profile.ui

import com.symetec.DeviceRelation

// Devices owned by the user come first.
class DeviceOwnerOrder : Comparator<DeviceUiModel> {

    /**
     * false sorts before true, so an OWNER relation maps to false and comes first.
     */
    override fun compare(a: DeviceUiModel, b: DeviceUiModel): Int =
        compareValues(a.relation != DeviceRelation.OWNER, b.relation != DeviceRelation.OWNER)
}
