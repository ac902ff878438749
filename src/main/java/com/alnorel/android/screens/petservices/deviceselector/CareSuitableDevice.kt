/*
 * Pairs a CubeModel with a subscription id that may be null.
 */
package com.alnorel.android.screens.petservices.deviceselector

import com.alnorel.android.model.CubeModel

data class CareSuitableDevice(
    val cube: CubeModel,
    val subscriptionId: Long?
)
