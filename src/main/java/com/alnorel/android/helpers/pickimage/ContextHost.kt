/*
 * Abstracts the host that owns a Context: it checks and requests permissions, and it launches
 * activities whose results are matched by request code.
 */
package com.alnorel.android.helpers.pickimage

import android.content.Context
import android.content.Intent

interface ContextHost {
    val context: Context?
    fun hasPermission(permission: String): Boolean
    fun requestPermissions(permissions: Array<String>, requestCode: Int)
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
