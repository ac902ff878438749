/*
 * Holds the two tokens returned by a login call, with Gson reading them from the JSON keys
 * "saToken" and "firestoreToken", and gives value equality over both.
 */
package com.symetec
import com.google.gson.annotations.SerializedName

class LoginResponse2(
    @field:SerializedName("saToken")
    val saToken: String,
    @field:SerializedName("firestoreToken")
    val firestoreToken: String
) {

    /**
     * Two responses are equal only when both tokens match. Comparing one token alone would let
     * different logins count as the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResponse2) return false

        if (firestoreToken != other.firestoreToken) return false
        return saToken == other.saToken
    }

    /**
     * Combines both token hashes with the usual 31 multiplier, so equal objects, as defined by
     * equals, always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = saToken.hashCode()
        result = 31 * result + firestoreToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginResponse(saToken=$saToken, firestoreToken=$firestoreToken)"
    }
}
