package com.symetec

import java.nio.charset.Charset

/**
 * Converter responsible for serialization/deserialization of objects.
 */
interface ContentConverter {
    /**
     * Deserialize [content] to object of corresponding Kotlin class specified by [typeInfo]
     */
    suspend fun deserialize(
        charset: Charset,
        typeInfo: TypeInfo,
        content: ByteReadChannel,
    ): Any?

    /**
     * Serialize [value] of corresponding Kotlin class specified by [typeInfo]
     */
    suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?,
    ): OutgoingContent?
}
