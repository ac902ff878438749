/*
 * Gson-mapped id and name pair, with toString listing both fields.
 */
package com.symetec
import com.google.gson.annotations.SerializedName

data class FountainRegisterDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
) {
    override fun toString() = "FountainRegisterDto(id=$id, name=$name)"
}
