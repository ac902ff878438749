package com.symetec

internal class JsonTreeMapDecoder(json: Json, private val value: JsonObject) :
    AbstractJsonTreeDecoder2(json, value) {
    private val keys = objectValue().keys.toList()
    /**
     * Each entry yields two elements, key then value; three keys give indices 0 to 5.
     */
    private val elementCount: Int = keys.size * 2
    /**
     * Starts at -1 so the first decodeElementIndex returns 0.
     */
    private var currentIndex = -1

    override fun elementName(descriptor: SerializedValue, index: Int): String {
        // Key and value share one slot: index 5 maps to keys[2].
        val i = index / 2
        return keys[i]
    }

    override fun endStructure(descriptor: SerializedValue) = Unit

    // Even indices decode the key itself, odd indices the value stored under it.
    override fun currentElement(tag: String): JsonElement =
        if (currentIndex % 2 == 0) JsonElements.primitive(tag) else objectValue().getValue(tag)

    /**
     * An empty object has no elements and returns -1 on the first call.
     */
    override fun decodeElementIndex(descriptor: SerializedValue): Int {
        if (currentIndex < elementCount - 1) {
            currentIndex++
            return currentIndex
        }
        // All keys and values have been read.
        return -1
    }

    override fun objectValue(): JsonObject {
        return value
    }
}
