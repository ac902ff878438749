/*
 * Key for an image request that compares the model through a Coil EqualityDelegate and compares
 * the ImageLoader with ==.
 */
package com.symetec

import androidx.compose.runtime.Stable
import coil.ImageLoader
import coil.compose.EqualityDelegate

@Stable
class ImageRequestKey(model: Any?, modelEqualityDelegate: EqualityDelegate, imageLoader: ImageLoader) {
    val model: Any? = model
    val modelEqualityDelegate: EqualityDelegate = modelEqualityDelegate
    val imageLoader: ImageLoader = imageLoader

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ImageRequestKey) {
            return modelEqualityDelegate.equals(model, other.model) && imageLoader == other.imageLoader
        }

        return false
    }

    /**
     * Hashes the model through the same delegate, so keys that are equal here hash alike as long
     * as the delegate's equals and hashCode agree.
     */
    override fun hashCode(): Int = modelEqualityDelegate.hashCode(model) * 31 + imageLoader.hashCode()
}
