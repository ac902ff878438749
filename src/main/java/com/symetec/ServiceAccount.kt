package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * The service account the log upload signs in with, read from a service account JSON file
 * (res/raw/service_account).
 */
data class ServiceAccount(
    @SerializedName("project_id") val projectId: String,
    @SerializedName("private_key_id") val privateKeyId: String,
    /** PKCS#8 RSA private key in PEM form. */
    @SerializedName("private_key") val privateKey: String,
    @SerializedName("client_email") val clientEmail: String,
    @SerializedName("token_uri") val tokenUri: String,
)
