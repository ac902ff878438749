/*
 * Declares a typed registry in which each AttributeKey's type parameter fixes the type of value
 * stored and returned under that key.
 */
package com.symetec

interface ServiceRegistry {
    operator fun <T : Any> get(key: AttributeKey<T>): T?
    fun contains(key: AttributeKey<*>): Boolean
    fun <T> remove(key: AttributeKey<T>)
    fun <T> find(key: AttributeKey<T>): T?
    fun <T> set(key: AttributeKey<T>, value: T)
    fun <T> getOrPut(key: AttributeKey<T>, block: () -> T): T
    fun keys(): List<AttributeKey<*>>

    companion object {
        // Throws IllegalStateException naming the key when get returns null, so callers always
        // receive a non-null T.
        fun <T : Any> getRequired(registry: ServiceRegistry, key: AttributeKey<T>): T =
            registry[key] ?: throw IllegalStateException("No instance for key $key")
    }
}
