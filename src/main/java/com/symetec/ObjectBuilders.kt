/*
 * Runs block on a fresh HeadersBuilder and returns the built Headers.
 */
package com.symetec

object ObjectBuilders
{
    @JvmStatic
    fun build(block: HeadersBuilder.() -> Unit): Headers
    {
        val builder = HeadersBuilder()
        builder.block()
        return builder.build()
    }
}
