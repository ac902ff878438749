package com.alnorel.android.model

import kotlin.annotation.Retention

/**
 * With no argument, Retention defaults to runtime. This tags the WiFi network mapper binding.
 */
@Retention
annotation class WifiNetworkModelMapperQualifier
