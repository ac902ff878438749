/*
 * Singleton JSON primitive for null. Its content is the text null, it never counts as a string,
 * and it serializes through JsonNullSerializer.
 */
package com.symetec
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonPrimitive

/**
 * Represents JSON null value.
 */
@Serializable(with = JsonNullSerializer::class)
public object JsonNullValue : JsonPrimitive() {
    private const val NULL_TEXT = "null"

    /**
     * PUBLICATION mode may run the initializer on several threads, but only the first result is
     * kept; the cast only retypes the same serializer.
     */
    private val cachedSerializer: Lazy<KSerializer<Any>> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        @Suppress("UNCHECKED_CAST")
        JsonNullSerializer as KSerializer<Any>
    }

    override val isString: Boolean
        get() = false

    override val content: String
        get() = NULL_TEXT

    @Suppress("UNCHECKED_CAST")
    public fun serializer(): KSerializer<JsonNullValue> = cachedSerializer.value as KSerializer<JsonNullValue>
}
