package com.symetec

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.concurrent.TimeUnit

/**
 * Uploads log files to the logs bucket as [serviceAccount]: a JWT signed with the account's key is
 * exchanged for an access token (OAuth 2.0 JWT bearer grant), and each file is sent as one object
 * named by its path relative to the logs root. Both requests go to [serverAddress], the app's own
 * server, at the token path of the account's token_uri and at the storage upload path.
 */
class GcpFileUploader(
    private val serviceAccount: ServiceAccount,
    private val serverAddress: String,
) {

    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    private val gson = Gson()

    private var accessToken: String? = null
    private var accessTokenExpiresAtMs = 0L

    /**
     * Uploads [file] as [objectName] and deletes it once the upload has succeeded.
     */
    @Synchronized
    fun uploadFile(file: File, objectName: String): Result<Unit> = runCatching {
        val url = serverAddress.toHttpUrl().newBuilder()
            .addPathSegments("upload/storage/v1/b/$BUCKET/o")
            .addQueryParameter("uploadType", "media")
            .addQueryParameter("name", objectName.replace(File.separatorChar, '/'))
            .build()
        val request = Request.Builder()
            .url(url)
            .header("Authorization", "Bearer ${token()}")
            .post(file.asRequestBody("text/plain; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Upload of $objectName failed: HTTP ${response.code}")
            }
        }
        if (!file.delete()) {
            throw IOException("Uploaded $objectName but could not delete it")
        }
    }

    /** A token is reused until one minute before it expires. */
    private fun token(): String {
        val now = System.currentTimeMillis()
        accessToken?.takeIf { now < accessTokenExpiresAtMs - 60_000L }?.let { return it }
        val tokenPath = URI(serviceAccount.tokenUri).path.trimStart('/')
        val request = Request.Builder()
            .url(serverAddress.toHttpUrl().newBuilder().addPathSegments(tokenPath).build())
            .post(
                FormBody.Builder()
                    .add("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer")
                    .add("assertion", signedJwt(now / 1000))
                    .build()
            )
            .build()
        val body = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Token request failed: HTTP ${response.code}")
            }
            response.body?.string() ?: throw IOException("Token response has no body")
        }
        val json = gson.fromJson(body, JsonObject::class.java)
        val token = json.get("access_token").asString
        accessToken = token
        accessTokenExpiresAtMs = now + json.get("expires_in").asLong * 1000L
        return token
    }

    private fun signedJwt(nowSeconds: Long): String {
        val header = JsonObject().apply {
            addProperty("alg", "RS256")
            addProperty("typ", "JWT")
            addProperty("kid", serviceAccount.privateKeyId)
        }
        val claims = JsonObject().apply {
            addProperty("iss", serviceAccount.clientEmail)
            addProperty("scope", SCOPE)
            addProperty("aud", serviceAccount.tokenUri)
            addProperty("iat", nowSeconds)
            addProperty("exp", nowSeconds + 3600)
        }
        val signingInput = base64Url(gson.toJson(header).toByteArray()) + "." +
                base64Url(gson.toJson(claims).toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply {
            initSign(privateKey())
            update(signingInput.toByteArray())
        }.sign()
        return signingInput + "." + base64Url(signature)
    }

    private fun privateKey() = KeyFactory.getInstance("RSA").generatePrivate(
        PKCS8EncodedKeySpec(
            Base64.decode(
                serviceAccount.privateKey
                    .replace("-----BEGIN PRIVATE KEY-----", "")
                    .replace("-----END PRIVATE KEY-----", "")
                    .replace("\\s".toRegex(), ""),
                Base64.DEFAULT
            )
        )
    )

    private fun base64Url(bytes: ByteArray): String =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private companion object {
        const val BUCKET = "alnorel-logs"
        const val SCOPE = "https://www.googleapis.com/auth/devstorage.read_write"
    }
}
