/*
 * Serializes a single fixed object as an empty structure of kind OBJECT. On decoding, it checks
 * that the input holds no elements and then returns the same instance it was given. The descriptor
 * is built once, on first use.
 */
package com.symetec

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal class ObjectSerializer<T : Any>(serialName: String, private val objectInstance: T) : KSerializer<T> {
    /**
     * Copied into the descriptor when that is first built, so changing it later does not alter a
     * descriptor that already exists.
     */
    private var annotations: List<Annotation> = emptyList()

    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(serialName, StructureKind.OBJECT) {
            annotations = this@ObjectSerializer.annotations
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode has no elements to read. Otherwise the only index accepted is
        // DECODE_DONE, so any field present in the input throws SerializationException.
        if (compositeDecoder.decodeSequentially()) {
            Unit
        } else {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) throw SerializationException("Unexpected index $index")
        }
        compositeDecoder.endStructure(descriptor)
        return objectInstance
    }
}
