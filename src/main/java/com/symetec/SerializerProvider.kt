/*
 * Returns a Format2 for the requested DataFormat.
 */
package com.symetec

public interface SerializerProvider {
    public fun serializerFor(format: DataFormat): Format2
}
