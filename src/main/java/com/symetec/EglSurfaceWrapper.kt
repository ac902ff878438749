/*
 * Wraps a nullable EGLSurface so wrappers compare, hash and print by the native surface they hold;
 * two wrappers of null are equal and hash to 0.
 */
package com.symetec

import android.opengl.EGLSurface

/**
 * Wrapper around [EGLSurface].
 */
class EglSurfaceWrapper(private val nativeSurface: EGLSurface?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurfaceWrapper) return false

        if (nativeSurface != other.nativeSurface) return false

        return true
    }

    override fun hashCode() = nativeSurface?.hashCode() ?: 0

    override fun toString(): String = "EglSurface(native=$nativeSurface)"
}
