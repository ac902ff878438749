/*
 * Saves the device's context to SharedPreferences in one edit: the owner id as text and the device
 * type's apiName.
 */
package com.alnorel.android.screens

import android.content.SharedPreferences

import com.alnorel.android.model.CubeModel

import kotlin.jvm.JvmStatic

object GameContext {
    @JvmStatic fun saveDeviceContext(sharedPreferences: SharedPreferences, cube: CubeModel) {
        sharedPreferences.edit()
            .putString(
                "USER_ID_KEY",
                cube.owner.id.toString()
            )
            .putString("DEVICE_MD5_KEY", null)
            .putString(
                "DEVICE_FAMILY_KEY",
                cube.deviceType.apiName
            )
            .apply()
    }
}
