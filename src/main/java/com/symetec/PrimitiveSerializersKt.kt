/*
 * Builds a SerialDescriptor for an inline class called name that wraps one primitive value, using
 * kotlinx.serialization's internal InlineClassDescriptor.
 */
package com.symetec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.InlineClassDescriptor

fun <T> wrapPrimitive(name: String, primitiveSerializer: KSerializer<T>): SerialDescriptor =
    InlineClassDescriptor(name, object : GeneratedSerializer<T> {
        override val descriptor: SerialDescriptor get() = error("unsupported")

        override fun serialize(encoder: Encoder, value: T) {
            error("unsupported")
        }

        override fun deserialize(decoder: Decoder): T {
            error("unsupported")
        }

        // The only member that returns normally: it names primitiveSerializer as the single child,
        // while descriptor, serialize and deserialize throw IllegalStateException through error,
        // so this object only describes the wrapped value.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(primitiveSerializer)
        }
    })
