package com.alnorel.android.model

import kotlin.annotation.Retention

/**
 * With no argument, Retention defaults to runtime. This tags the game info mapper binding.
 */
@Retention
annotation class QueueInfoToGameInfoModelMapperQualifier
