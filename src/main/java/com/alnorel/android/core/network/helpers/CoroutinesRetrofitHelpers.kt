/*
 * Turns an unsuccessful Retrofit response into a thrown HttpException.
 */
package com.alnorel.android.core.network.helpers

import retrofit2.HttpException
import retrofit2.Response

fun Response<Unit>.throwIfUnsuccessful() {
    if (!isSuccessful) throw HttpException(this)
}
