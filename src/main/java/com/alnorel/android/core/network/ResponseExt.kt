/*
 * Reports true only when the HTTP status code is exactly 401.
 */
package com.alnorel.android.core.network

import okhttp3.Response

fun Response.isUnauthorized(): Boolean {
    return code == 401
}
