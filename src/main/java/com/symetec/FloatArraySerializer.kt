package com.symetec

import kotlin.PublishedApi

/**
 * Serializer for [FloatArray].
 */
@PublishedApi internal object FloatArraySerializer : az7<Float, FloatArray, qq3>(Float.E()), lb5<FloatArray> {
    override fun FloatArray.e(): Int = size
    override fun r(): FloatArray = FloatArray(0)
    /**
     * checkIndex is unused; each decoded float is appended to the builder.
     */
    override fun h(decoder: fh1, index: Int, builder: qq3, checkIndex: Boolean) {
        builder.e(decoder.C(descriptor, index))
    }
    override fun u(encoder: hh1, content: FloatArray, size: Int) {
        // Encodes only the first size elements.
        for (i in 0 until size) encoder.o(descriptor, i, content[i])
    }
    override fun FloatArray.k(): qq3 = qq3(this)
}
