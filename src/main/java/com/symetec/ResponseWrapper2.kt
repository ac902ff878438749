/*
 * Gson-mapped envelope holding the optional payload read from the JSON "data" field.
 */
package com.symetec
import com.google.gson.annotations.SerializedName

data class ResponseWrapper2<T>(
    @SerializedName("data")
    val data: T? = null
) {
    override fun toString(): String {
        return "ResponseWrapper(data=$data)"
    }
}
