/*
 * Pairs a cube with its care data, which stays null when none is supplied.
 */
package com.alnorel.android.screens.profile.domain.model

import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.model.CubeModel

data class CubeModelWithCareData(
    val cubeModel: CubeModel,
    val careData: CareData? = null
)
