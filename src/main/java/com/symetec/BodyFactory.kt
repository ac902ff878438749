package com.symetec

/**
 * Creates a [Body] of the given [size].
 *
 * @return a `SizedBody`
 */
@JvmName("create")
internal fun createBody(size: Size): Body = SizedBody(size)
