/*
 * Sealed root type whose serialization is done entirely by SerializedValueSerializer.
 */
package com.symetec

import kotlinx.serialization.Serializable

@Serializable(with = SerializedValueSerializer::class)
sealed class SerializedValue
