/*
 * Keeps up to 128 reusable 4096-byte arrays and creates new ones when none are pooled.
 */
package com.symetec

import io.ktor.utils.io.pool.DefaultPool

/**
 * A pool of 4096-byte [ByteArray]s.
 */
val BufferPool: DefaultPool<ByteArray> = object : DefaultPool<ByteArray>(128) {
    override fun produceInstance(): ByteArray = ByteArray(4096)

    override fun validateInstance(instance: ByteArray) {
        // Returning an array of any other size throws IllegalArgumentException instead of pooling
        // it.
        require(instance.size == 4096) {
            "Unable to recycle buffer of wrong size: ${instance.size} != 4096"
        }

        super.validateInstance(instance)
    }
}
