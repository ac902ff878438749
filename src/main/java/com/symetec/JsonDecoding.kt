/*
 * Runs a deserializer over already-parsed JSON trees by wrapping the element in the matching
 * kotlinx.serialization internal tree decoder, either as an object carrying a type-tag key or by
 * choosing the decoder from the element's shape.
 */
package com.symetec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteral
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.JsonPrimitiveDecoder
import kotlinx.serialization.json.internal.JsonTreeDecoder
import kotlinx.serialization.json.internal.JsonTreeListDecoder

/**
 * The element is always decoded as an object; discriminator and the deserializer's descriptor go
 * to JsonTreeDecoder together.
 */
internal fun <T> Json.decodePolymorphic(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<out T>
): T = JsonTreeDecoder(this, element, discriminator, deserializer.descriptor)
    .decodeSerializableValue(deserializer)

/**
 * JsonLiteral is matched by type but JsonNull by equality. Both are cast to JsonPrimitive for JsonPrimitiveDecoder.
 */
internal fun <T> decodeJsonElement(
    json: Json,
    element: JsonElement,
    deserializer: DeserializationStrategy<out T>,
): T {
    // Used as an expression, this when must cover every JsonElement subtype, so it has no else
    // branch; arrays get the list decoder and objects the tree decoder.
    val decoder =
        when (element) {
            is JsonObject -> JsonTreeDecoder(json, element)
            is JsonArray -> JsonTreeListDecoder(json, element)
            is JsonLiteral, JsonNull -> JsonPrimitiveDecoder(json, element as JsonPrimitive)
        }

    return decoder.decodeSerializableValue(deserializer)
}
