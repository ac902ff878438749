/*
 * Declares a decoder that reads a structure one element at a time. Each call is identified by a
 * SerialDescriptor and an element index. Primitive elements have typed getters. Nested values go
 * through a Deserializer. Inline elements hand back a Decoder for further reading.
 */
package com.symetec

public interface CompositeDecoder {
    public val serializersModule: SerializersModule

    /**
     * Returns -1 unless an implementation overrides it.
     */
    public fun decodeCollectionSize(descriptor: SerialDescriptor): Int = -1

    /**
     * Returns false unless an implementation overrides it.
     */
    public fun decodeSequentially(): Boolean = false

    public fun decodeElementIndex(descriptor: SerialDescriptor): Int

    public fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    public fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte

    public fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short

    public fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    public fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    public fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    public fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    public fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    public fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    /**
     * Returns a Decoder instead of a value, so the caller reads the inline element through it.
     */
    public fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder

    /**
     * previousValue defaults to null here, while the nullable variant below requires it.
     */
    public fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer<out T>,
        previousValue: T? = null
    ): T

    /**
     * Result may be null, unlike decodeSerializableElement.
     */
    public fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: Deserializer<out T>,
        previousValue: T?
    ): T?

    public fun endStructure(descriptor: SerialDescriptor)
}
