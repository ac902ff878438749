/*
 * Decodes a JSON object as a map by exposing it as a flat run of elements, where index 2i is key i
 * as a primitive and 2i+1 is that key's value. For {"a":1,"b":2} there are four elements, indices
 * 0 to 3, and the fifth call ends decoding.
 */
package com.symetec

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.JsonTreeDecoder

internal class JsonTreeMapDecoder(json: Json, private val value: JsonObject) :
    JsonTreeDecoder(json, value) {
    /**
     * Key order is fixed here once, so each index maps to the same key on every call.
     */
    private val keys = objectValue().keys.toList()
    private val elementCount: Int = keys.size * 2
    /**
     * Starts at -1 so the first decodeElementIndex call yields 0; currentElement reads this to
     * tell keys from values.
     */
    private var currentIndex = -1

    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        // Both the key index and the value index of a pair divide to the same key, for example 2
        // and 3 to key 1.
        val i = index / 2
        return keys[i]
    }

    /**
     * Closing the map needs no checks here, so this does nothing.
     */
    override fun endStructure(descriptor: SerialDescriptor) = Unit

    // Even indices decode the key itself, odd indices the value stored under it.
    override fun currentElement(tag: String): JsonElement =
        if (currentIndex % 2 == 0) JsonPrimitive(tag) else objectValue().getValue(tag)

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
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
