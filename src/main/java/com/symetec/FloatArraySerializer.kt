/*
 * Serializes a FloatArray as a list of float elements through kotlinx.serialization's primitive
 * array base class, which calls these hooks. On encoding, writeContent emits each element by its
 * index. On decoding, readElement appends each decoded float to a growable builder, and the
 * builder is then turned into the array.
 */
package com.symetec

import kotlin.PublishedApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.FloatArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

/**
 * Serializer for [FloatArray].
 */
@PublishedApi internal object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(Float.serializer()), KSerializer<FloatArray> {
    override fun FloatArray.collectionSize(): Int = size
    override fun empty(): FloatArray = FloatArray(0)
    /**
     * checkIndex is not used: floats are appended in the order they are decoded.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: FloatArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeFloatElement(descriptor, index))
    }
    override fun writeContent(encoder: CompositeEncoder, content: FloatArray, size: Int) {
        for (i in 0 until size) encoder.encodeFloatElement(descriptor, i, content[i])
    }
    /**
     * Seeds the builder with this array's existing contents.
     */
    override fun FloatArray.toBuilder(): FloatArrayBuilder = FloatArrayBuilder(this)
}
