/*
 * Converts byte arrays to and from composite encoders and decoders: writing emits the first size
 * bytes one at a time, each at its own index, and reading appends every decoded byte to a builder
 * that toBuilder seeds from an existing array.
 */
package com.symetec

/**
 * Serializer for [ByteArray] that reads and writes its elements as primitive bytes.
 */
@PublishedApi
internal object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(Byte.serializer()),
    KSerializer<ByteArray> {

    override fun ByteArray.collectionSize(): Int =
        size

    override fun writeContent(
        encoder: CompositeEncoder,
        content: ByteArray,
        size: Int
    ) {
        // content must hold at least size bytes, or indexing throws.
        for (i in 0 until size) {
            encoder.encodeByteElement(this.descriptor, i, content[i])
        }
    }

    override fun ByteArray.toBuilder(): ByteArrayBuilder =
        ByteArrayBuilder(this)

    override fun empty(): ByteArray =
        ByteArray(0)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ByteArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeByteElement(this.descriptor, index))
    }

}
