package com.symetec

import kotlin.jvm.JvmField

/**
 * A class which holds an instance of [UiState].
 */
internal class UiStateHolder(
    @JvmField
    val state: UiState,
)
