package com.symetec

fun <T> wrapPrimitive(name: String, primitiveSerializer: KSerializer<T>): SerialDescriptor =
    InlineClassDescriptor(name, object : GeneratedSerializer<T> {
        // Only childSerializers is usable; every other member throws, so this serializer serves
        // solely to describe shape.
        override val descriptor: SerialDescriptor get() = error("unsupported")

        override fun serialize(encoder: ObjectEncoder, value: T) {
            error("unsupported")
        }

        override fun deserialize(decoder: ObjectDecoder): T {
            error("unsupported")
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(primitiveSerializer)
        }
    })
