/*
 * Defines the contract for turning an encrypted token string into stream settings, so callers can
 * swap the decryption implementation.
 */
package com.alnorel.android.play.helpers

import com.alnorel.android.play.model.ShangYunStreamSettings

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface ShangYunTokenDecryptor {
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Implementations may throw the listed JCA exceptions when the token, key or padding is
     * invalid.
     */
    fun decrypt(encryptedToken: String): ShangYunStreamSettings
}
