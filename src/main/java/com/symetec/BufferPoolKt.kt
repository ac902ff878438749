/*
 * Shared byte-array pool with capacity argument 128 that produces 4096-byte arrays.
 */
package com.symetec

val pool: ObjectPool<ByteArray> = object : DefaultObjectPool<ByteArray>(128) {
    override fun produceInstance(): ByteArray = ByteArray(4096)
}
