/*
 * Gson-mapped single-field body carrying a username under the JSON key username.
 */
package com.alnorel.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class UserName(@SerializedName("username") val username: String)
