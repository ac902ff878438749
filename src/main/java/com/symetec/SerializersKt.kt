package com.symetec

/**
 * Finds the deserializer registered for [klassName], failing if there is none.
 */
public fun <T> PolymorphicSerializerBase<T>.findDecoderSerializer(decoder: StructureDecoder, klassName: String?): Deserializer<T> {
    // failUnknownSubtype is reached only when no deserializer matches klassName, and klassName may
    // be null.
    return findDeserializer(decoder, klassName)
        ?: failUnknownSubtype(
            klassName, baseClass
        )
}

/**
 * Finds the serializer registered for the class of [value], failing if there is none.
 */
public fun <T : Any> PolymorphicSerializerBase<T>.findEncoderSerializer(encoder: ValueEncoder, value: T): Serializer<T> {
    // The lookup uses the runtime class of value, not the static type T.
    return findSerializer(encoder, value)
        ?: failUnregisteredSubclass(
            value::class,
            baseClass
        )
}
