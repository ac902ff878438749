@file:JvmName("ObserveAllCubesUseCaseKt")

package com.alnorel.android.screens.profile.domain.usecase

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Top-level, so Java reaches it through the ObserveAllCubesUseCaseKt class.
 */
val pollInterval: Duration = 15.seconds
