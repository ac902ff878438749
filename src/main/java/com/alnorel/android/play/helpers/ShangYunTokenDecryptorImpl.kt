/*
 * Decrypts a Base64 token with AES-CBC and parses the resulting JSON into stream settings. The key
 * comes from the old token in TokenRepository, and the IV comes from the decoded payload, so that
 * token must be stored before decrypt is called.
 */
package com.alnorel.android.play.helpers

import android.util.Base64

import com.google.gson.Gson
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.play.model.ShangYunStreamSettings

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ShangYunTokenDecryptorImpl(
    private val tokenRepository: TokenRepository,
    private val gson: Gson
) : ShangYunTokenDecryptor {
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun decrypt(encryptedToken: String): ShangYunStreamSettings {
        val data = Base64.decode(encryptedToken, Base64.DEFAULT)
        // The payload is a 16-byte IV followed by ciphertext; decoded data shorter than 16 bytes
        // makes sliceArray throw.
        val iv = data.sliceArray(0..15)
        val ciphertext = data.sliceArray(16..data.lastIndex)

        val decipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // requireNotNull throws when no old token is stored; the token's UTF-8 bytes are cut to
        // 16, giving an AES-128 key, and a shorter token throws.
        val key = requireNotNull(tokenRepository.getToken(TokenRepository.Type.OLD_TOKEN))
            .toByteArray().sliceArray(0..15)
        decipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

        val decryptedText = String(decipher.doFinal(ciphertext))
        return gson.fromJson(decryptedText, ShangYunStreamSettings::class.java)
    }
}
