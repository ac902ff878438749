/*
 * Holds stream settings that Gson fills from the JSON keys SH_DID, SH_INIT_STRING and
 * SH_LICENCE_CODE, with value equality over all three fields.
 */
package com.alnorel.android.play.model

import com.google.gson.annotations.SerializedName

class ShangYunStreamSettings {
    @SerializedName("SH_DID")
    lateinit var did: String
        private set

    @SerializedName("SH_INIT_STRING")
    lateinit var initString: String
        private set

    /**
     * This field is private, but it is still compared, hashed and printed.
     */
    @SerializedName("SH_LICENCE_CODE")
    private lateinit var licenceCode: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShangYunStreamSettings) return false

        if (did != other.did) return false
        if (initString != other.initString) return false
        if (licenceCode != other.licenceCode) return false

        return true
    }

    /**
     * Reading any field before Gson sets it throws UninitializedPropertyAccessException, so
     * equals, hashCode and toString need a fully populated instance.
     */
    override fun hashCode(): Int {
        var result = did.hashCode()
        result = 31 * result + initString.hashCode()
        result = 31 * result + licenceCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShangYunStreamSettings(uid=$did, initString=$initString, licenceCode=$licenceCode)"
    }

}
