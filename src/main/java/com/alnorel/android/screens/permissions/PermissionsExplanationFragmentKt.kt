/*
 * Argument key under which newInstance stores the permission type.
 */
package com.alnorel.android.screens.permissions

internal const val EXTRA_PERMISSION_TYPE = "extra_permission_type"
