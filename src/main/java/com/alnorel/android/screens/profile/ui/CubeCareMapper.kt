package com.alnorel.android.screens.profile.ui

import com.alnorel.android.screens.profile.domain.model.CubeModelWithCareData
import com.symetec.CareState

/**
 * Converts [CubeModelWithCareData] list to [DeviceUiModel] list,
 * dropping cubes that yield no model.
 *
 * @param vm The enclosing [UserProfileViewModel]
 * @param now Timestamp passed to each conversion
 */
private class CubeCareMapper(private val vm: UserProfileViewModel, private val now: Long) {
    /**
     * All cubes share one `now`, so each conversion uses the same timestamp. Nulls are dropped,
     * input order is kept, and an empty list gives an empty list.
     */
    operator fun invoke(
        cubes: List<CubeModelWithCareData>,
        careState: CareState.CareSnapshot,
        thumbnails: CareState.CareFilter
    ): List<DeviceUiModel> =
        cubes.mapNotNull { cube ->
            vm.cubeToDeviceUiModel(cube, careState, thumbnails, now)
        }
}
