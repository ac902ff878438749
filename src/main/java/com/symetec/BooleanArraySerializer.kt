/*
 * Serializes a BooleanArray element by element, using the Boolean serializer for the element
 * descriptor. Decoding appends each element to a BooleanArrayBuilder seeded from the array.
 */
package com.symetec

import kotlin.PublishedApi

@PublishedApi
internal object BooleanArraySerializer : PrimitiveArraySerializer<Boolean, BooleanArray, BooleanArrayBuilder>(Boolean.serializer()), KSerializer<BooleanArray> {
    override fun BooleanArray.collectionSize(): Int = size

    override fun BooleanArray.toBuilder(): BooleanArrayBuilder = BooleanArrayBuilder(this)

    override fun empty(): BooleanArray = BooleanArray(0)

    /**
     * The index and checkIndex values are not used, so elements land in the order they are
     * decoded.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: BooleanArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    /**
     * Writes only the first size elements, each at its position i.
     */
    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        for (i in 0 until size) encoder.encodeBooleanElement(descriptor, i, content[i])
    }
}
