package com.symetec

import kotlinx.coroutines.withContext

/**
 * Decodes the content of [stream] as a lazy sequence of values of the first
 * type argument of [typeInfo]. Reading happens on the IO context.
 *
 * @param stream the [ByteReadChannel] with JSON-formatted content.
 * @param typeInfo type information whose first type argument selects the deserializer.
 */
internal suspend fun Json.decodeStreamSequence(
    stream: ByteReadChannel,
    typeInfo: TypeInfo,
): Sequence<Any?> {
    // The element type is typeInfo's first type argument, so for List<Item> each element decodes
    // as Item.
    return withContext(ServiceDefaults.ioContext) {
        this@decodeStreamSequence.decodeRepetiteSequenceFromStream(
            stream.toInputStream(),
            this@decodeStreamSequence.serializersModule.serializerFor(typeInfo.firstTypeArgument)
        )
    }
}
