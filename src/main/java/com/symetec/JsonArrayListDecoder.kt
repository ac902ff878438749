/*
 * Decodes a JSON array element by element, using each element's position as its tag. elementName
 * turns an index into a string, and currentElement parses that string back to fetch the array
 * element.
 */
package com.symetec

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.internal.AbstractJsonTreeDecoder

internal class JsonArrayListDecoder(json: Json, override val value: JsonArray) :
    AbstractJsonTreeDecoder(json, value) {
    private val size: Int = value.size
    private var index = -1

    override fun elementName(descriptor: SerialDescriptor, index: Int) = index.toString()
    override fun currentElement(tag: String) = value[tag.toInt()]

    /**
     * Each call returns the next index, from 0 to size - 1, and then -1 to end decoding. The while
     * returns inside its body, so it works as an if. An empty array gives -1 at once.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        while (index < size - 1) {
            index++
            return index
        }
        // No more elements
        return -1
    }
}
