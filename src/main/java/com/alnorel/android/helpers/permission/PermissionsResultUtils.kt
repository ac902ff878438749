/*
 * Interprets the parallel permission-name and grant-result arrays from a permission request
 * callback. A named permission is found by its position, and the result at the same index is
 * mapped to Granted, Denied or Unknown. All pairs can also be logged with readable result names.
 */
package com.alnorel.android.helpers.permission

import android.content.pm.PackageManager
import com.symetec.PlottLogger

/**
 * A helper to deal with results of Manifest.permission requests.
 */
class PermissionsResultUtils {

    companion object {
        /**
         * True only for an explicit grant; missing or unrecognized entries count as not granted.
         */
        fun isPermissionGranted(permissions: Array<String>, results: IntArray, permissionName: String): Boolean {
            return findPermissionResult(permissions, results, permissionName) == PermissionResult.Granted
        }

        private fun findPermissionResult(permissions: Array<String>, results: IntArray, permissionName: String): PermissionResult {
            // If a name repeats, the first occurrence is used; the size check guards against a
            // results array shorter than permissions, such as an empty one.
            val index = permissions.indexOfFirst { it == permissionName }
            if (index == -1) return PermissionResult.Unknown
            if (results.size <= index) return PermissionResult.Unknown
            return toPermissionResult(results[index])
        }

        fun logPermissionResults(logTag: String, permissions: Array<String>, results: IntArray) {
            // zip stops at the shorter array, and toMap keeps the last result for a repeated name.
            PlottLogger.debugWithThrowable(
                logTag,
                message = permissions.zip(describeResults(results)).toMap().toString()
            )
        }

        private fun describeResults(results: IntArray): List<String> {
            return results.map {
                when (it) {
                    PackageManager.PERMISSION_GRANTED -> "PERMISSION_GRANTED"
                    PackageManager.PERMISSION_DENIED -> "PERMISSION_DENIED"
                    else -> "UNSUPPORTED_PERMISSION_RESULT, value=$it"

                }
            }
        }

        /**
         * Any code other than the two PackageManager constants becomes Unknown.
         */
        private fun toPermissionResult(result: Int) = when (result) {
            PackageManager.PERMISSION_GRANTED -> PermissionResult.Granted
            PackageManager.PERMISSION_DENIED -> PermissionResult.Denied
            else -> PermissionResult.Unknown
        }
    }

    enum class PermissionResult {
        Granted, Denied, Unknown
    }
}
