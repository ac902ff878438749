/*
 * Pairs a cube with its subscription so the two can be mapped together into one service card.
 */
package com.alnorel.android.screens.petservices.caremanagement

import com.alnorel.android.core.network.entity.care.Subscription
import com.alnorel.android.core.network.entity.cube.Cube

data class CareDevice(
  val cube: Cube,
  val subscription: Subscription
)
