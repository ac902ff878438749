package com.alnorel.android.model

import kotlin.annotation.Retention

/**
 * With no argument, Retention defaults to runtime. This tags the user model mapper binding.
 */
@Retention
annotation class UserModelMapperQualifier
