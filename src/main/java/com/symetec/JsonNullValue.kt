package com.symetec
import kotlinx.serialization.Serializable

/**
 * Represents JSON null value.
 */
@Serializable(with = JsonNullSerializer::class)
public object JsonNullValue : JsonElementBase() {
    private const val NULL_TEXT = "null"

    /**
     * Built once on first use; PUBLICATION may run the initializer on several threads, but only
     * one result is kept.
     */
    private val cachedSerializer: Lazy<lb5<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        @Suppress("UNCHECKED_CAST")
        JsonNullSerializer as lb5<Any>
    }

    override val content: String
        get() = NULL_TEXT

    @Suppress("UNCHECKED_CAST")
    public fun serializer(): lb5<JsonNullValue> = cachedSerializer.value as lb5<JsonNullValue>
}
