package com.symetec

public interface ByteStringFormat : DataFormat {
    /**
     * The in/out variance lets a supertype serializer or subtype deserializer be passed.
     */
    public fun <T : Any> encode(serializer: Serializer<in T>, value: T): ByteArray
    public fun <T : Any> decode(deserializer: Deserializer<out T>, bytes: ByteArray): T
}
