package com.symetec

internal fun <T> y75.decodePolymorphic(
    discriminator: String,
    element: w95,
    deserializer: oo2<out T>
): T = ta5(this, element, discriminator, deserializer.descriptor)
    .H(deserializer)

/**
 * o95 is matched by type but t95 by equality. Both are cast to ea5 for ga5.
 */
internal fun <T> decodeJsonElement(
    json: y75,
    element: u85,
    deserializer: oo2<out T>,
): T {
    val decoder =
        when (element) {
            is w95 -> ta5(json, element)
            is b85 -> va5(json, element)
            is o95, t95 -> ga5(json, element as ea5)
        }

    return decoder.H(deserializer)
}
