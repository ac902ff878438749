package com.symetec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

/**
 * Finds the deserializer registered for [klassName], failing if there is none.
 */
public fun <T> AbstractPolymorphicSerializer<T>.findDecoderSerializer(decoder: CompositeDecoder, klassName: String?): Deserializer<T> {
    // failUnknownSubtype is reached only when no deserializer matches klassName, and klassName may
    // be null.
    return findPolymorphicSerializerOrNull(decoder, klassName)
        ?: throwSubtypeNotRegistered(
            klassName, baseClass
        )
}

/**
 * Finds the serializer registered for the class of [value], failing if there is none.
 */
public fun <T : Any> AbstractPolymorphicSerializer<T>.findEncoderSerializer(encoder: Encoder, value: T): SerializationStrategy<T> {
    // The lookup uses the runtime class of value, not the static type T.
    return findPolymorphicSerializerOrNull(encoder, value)
        ?: throwSubtypeNotRegistered(
            value::class,
            baseClass
        )
}
