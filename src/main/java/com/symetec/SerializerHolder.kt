/*
 * Private wrapper exposing a KSerializer as a plain JVM field.
 */
package com.symetec

import kotlin.jvm.JvmField

@Suppress("unchecked_cast")
private class SerializerHolder<T : Any>(
    @JvmField val serializer: KSerializer<T>
)
