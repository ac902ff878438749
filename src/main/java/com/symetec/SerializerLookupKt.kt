/*
 * Resolves a KSerializer for a KType or KClass. serializerForTypeInternal tries built-in
 * serializers first. For a generic type it then resolves one serializer per type argument and
 * passes them to findSerializer. findSerializer checks the fixed collection, map, pair, triple and
 * array serializers before the platform lookup. The module's contextual serializers are the last
 * fallback, and the requested type's nullability is applied at the end.
 */
package com.symetec

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.Pair
import kotlin.Triple
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * serializers holds the type-argument serializers in declaration order; maps, entries and pairs
 * read two entries and Triple reads three, so the list must be at least that long. Arrays take
 * their element class from elementClassifierIfArray, which is called only in that branch.
 */
private fun KClass<Any>.builtinSerializerOrNull(serializers: List<KSerializer<Any>>, elementClassifierIfArray: () -> KClassifier?): KSerializer<out Any>? =
    when (this)
    {
        Collection::class, List::class, MutableList::class, ArrayList::class -> ArrayListSerializer(serializers[0])
        HashSet::class -> HashSetSerializer(serializers[0])
        Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
        HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
        Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
        Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        Pair::class -> PairSerializer(serializers[0], serializers[1])
        Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        else -> if (isArrayClass(this)) ArraySerializer(
            elementClassifierIfArray() as KClass<Any>,
            serializers[0]
        ) else null
    }

private fun KClass<Any>.createSerializerForClass(serializers: List<KSerializer<Any>>): KSerializer<out Any>? =
    platformSerializerFor(*serializers.toTypedArray())


@Suppress("UNCHECKED_CAST")
private fun <T : Any> KSerializer<T>.makeNullableIf(shouldBeNullable: Boolean): KSerializer<T?> =
    if (shouldBeNullable) this.makeNullable() else this as KSerializer<T?>

fun KClass<Any>.findSerializer(serializers: List<KSerializer<Any>>, elementClassifierIfArray: () -> KClassifier?): KSerializer<out Any>? {
    return builtinSerializerOrNull(serializers, elementClassifierIfArray) // built-in collection, map, pair, triple and array serializers first
        ?: createSerializerForClass(serializers)
}

fun SerializersModule.serializerForType(type: KType): KSerializer<Any> {
    return serializerForTypeInternal(type, failOnMissingTypeArgSerializer = true)
        ?: throwSerializerNotFound(type.classOf())
}

fun <T : Any> KClass<T>.serializerForClass(): KSerializer<T> =
    serializerOrDefault() ?: throwNotFound()

@Suppress("UNCHECKED_CAST")
private fun SerializersModule.serializerForTypeInternal(
    type: KType,
    failOnMissingTypeArgSerializer: Boolean,
): KSerializer<Any>? {
    val kc = type.classOf()
    val isNullable = type.isMarkedNullable
    // Star projections carry no type, so they fail here with IllegalArgumentException instead of
    // producing a serializer.
    val args = type.arguments.map { requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had $type" } }
    // getOrNull turns a failed generic built-in lookup into null, so the code falls through to the
    // argument-based search below.
    val serializer = if (args.isEmpty()) builtinSerializer(kc, isNullable) else builtinGenericSerializer(kc, args, isNullable).getOrNull()
    if (serializer != null) return serializer as KSerializer<Any>?

    val result = if (args.isEmpty()) getContextual(kc)
        else typeArgSerializers(args, failOnMissingTypeArgSerializer)?.let { typeArgsSerializers ->
            kc.findSerializer(typeArgsSerializers) { args[0].classifier }
                ?: getContextual(kc, typeArgsSerializers)
        }
    // For a type marked nullable, the serializer that was found is wrapped with makeNullable;
    // otherwise it is only cast, which the unchecked cast in makeNullableIf allows.
    return (result as KSerializer<Any>?)?.makeNullableIf(isNullable) as KSerializer<Any>?
}

// Like serializerForType, but returns null instead of throwing when no serializer is found
fun SerializersModule.serializerForTypeOrNull(type: KType): KSerializer<Any>? {
    return serializerForTypeInternal(type, failOnMissingTypeArgSerializer = false)
}

fun <T : Any> KClass<T>.serializerOrDefault(): KSerializer<T>? =
    platformSerializerOrNull(this) ?: defaultSerializer(this)

fun SerializersModule.typeArgSerializers(
    typeArguments: List<KType>,
    failOnMissingTypeArgSerializer: Boolean,
): List<KSerializer<Any>>? {
    // In failing mode, each missing argument throws from serializerForType. Otherwise the
    // non-local return inside the inline map makes the whole result null at the first argument
    // without a serializer; e.g. Map<String, X> with no serializer for X gives null.
    return if (failOnMissingTypeArgSerializer) typeArguments.map { serializerForType(it) }
    else typeArguments.map { serializerForTypeOrNull(it) ?: return null }
}
