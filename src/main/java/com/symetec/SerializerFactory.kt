/*
 * Gives two ways to produce a serializer. One returns a stored serializer and ignores the type
 * arguments. The other passes the type-argument serializers to a stored builder function.
 */
package com.symetec

/**
 * Ways to obtain a serializer, optionally built from the serializers of the type arguments
 */
internal sealed class SerializerFactory {
    abstract fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>

    class ConstantFactory private constructor() : SerializerFactory() {
        // This must be assigned before create, equals or hashCode are called. Reading it while
        // unset throws UninitializedPropertyAccessException.
        lateinit var serializer: KSerializer<*>

        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = serializer
        // Equality and hash follow the held serializer, so factories holding equal serializers
        // compare equal.
        override fun equals(other: Any?): Boolean = other is ConstantFactory && other.serializer == serializer
        override fun hashCode(): Int = serializer.hashCode()
    }

    class FunctionFactory private constructor() : SerializerFactory() {
        /**
         * This must be assigned before create is called, or the read throws.
         */
        lateinit var builder: (List<KSerializer<*>>) -> KSerializer<*>
        override fun create(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = builder(typeArgumentsSerializers)
    }
}
