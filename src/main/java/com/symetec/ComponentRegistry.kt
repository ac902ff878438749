/*
 * Keeps ordered lists of components, each paired with the data class it accepts, and resolves data
 * through them. map passes data through every matching mapper in turn, and key returns the first
 * non-null key. fetch and decode return the first component a factory produces, together with that
 * factory's index, so a caller can resume the search after it. New registries come from Builder,
 * which starts from the current lists and creates a fresh registry on build.
 */
package com.symetec

/**
 * The primary constructor is private, so instances come only from the empty constructor or from
 * Builder.build.
 */
internal class ComponentRegistry private constructor(
    val interceptors: List<Interceptor2>,
    val mappers: List<kotlin.Pair<Mapper2<out Any, *>, Class<out Any>>>,
    val keyers: List<kotlin.Pair<Keyer<out Any>, Class<out Any>>>,
    val fetcherFactories: List<kotlin.Pair<Fetcher.Factory<out Any>, Class<out Any>>>,
    val decoderFactories: List<ImageDecoder.Factory>,
) {
    /**
     * An empty registry, used as the starting point for newBuilder.
     */
    constructor() : this(
        interceptors = emptyList(),
        mappers = emptyList(),
        keyers = emptyList(),
        fetcherFactories = emptyList(),
        decoderFactories = emptyList(),
    )

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    fun key(data: Any, options: ImageOptions): String? {
        repeat(keyers.size) { index ->
            val (keyer, type) = keyers[index]
            if (type.isAssignableFrom(data.javaClass)) {
                (keyer as Keyer<Any>).key(data, options)?.let { return it }
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    fun map(data: Any, options: ImageOptions): Any {
        var mappedData = data
        repeat(mappers.size) { index ->
            val (mapper, type) = mappers[index]
            if (type.isAssignableFrom(mappedData.javaClass)) {
                (mapper as Mapper2<Any, *>).map(mappedData, options)?.let { mappedData = it }
            }
        }
        return mappedData
    }

    fun newBuilder(): Builder {
        return Builder(this)
    }

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    @JvmOverloads
    fun fetch(
        data: Any,
        options: ImageOptions,
        imageLoader: ImageLoader,
        startIndex: Int = 0,
    ): kotlin.Pair<Fetcher, Int>? {
        // The returned index lets a caller whose fetcher fails call again with startIndex = index
        // + 1 to try the next matching factory.
        for (index in startIndex until fetcherFactories.size) {
            val (factory, type) = fetcherFactories[index]
            if (type.isAssignableFrom(data.javaClass)) {
                val fetcher =
                    (factory as Fetcher.Factory<Any>).create(data, options, imageLoader)
                if (fetcher != null) return fetcher to index
            }
        }
        return null
    }

    @JvmOverloads
    fun decode(
        result: SourceResult,
        options: ImageOptions,
        imageLoader: ImageLoader,
        startIndex: Int = 0,
    ): kotlin.Pair<ImageDecoder, Int>? {
        // Unlike fetch there is no type filter, so each factory decides by returning null or a
        // decoder.
        for (index in startIndex until decoderFactories.size) {
            val decoder = decoderFactories[index].create(result, options, imageLoader)
            if (decoder != null) return decoder to index
        }
        return null
    }

    class Builder(registry: ComponentRegistry) {

        private val interceptors = registry.interceptors.toMutableList()
        private val mappers = registry.mappers.toMutableList()
        private val keyers = registry.keyers.toMutableList()
        /**
         * These two lists are public and mutable, so callers can edit them directly, unlike the
         * three private lists.
         */
        val fetcherFactories = registry.fetcherFactories.toMutableList()
        val decoderFactories = registry.decoderFactories.toMutableList()

        fun <T : Any> add(mapper: Mapper2<T, *>, type: Class<T>) = apply {
            mappers.add(mapper to type)
        }

        fun <T : Any> add(keyer: Keyer<T>, type: Class<T>) = apply {
            keyers.add(keyer to type)
        }

        fun <T : Any> add(factory: Fetcher.Factory<T>, type: Class<T>) = apply {
            fetcherFactories.add(factory to type)
        }

        fun addDecoder(factory: ImageDecoder.Factory) = apply {
            decoderFactories.add(factory)
        }

        /**
         * A fresh registry is built from the builder's current lists.
         */
        fun build(): ComponentRegistry {
            return ComponentRegistry(
                interceptors = interceptors.copy(),
                mappers = mappers.copy(),
                keyers = keyers.copy(),
                fetcherFactories = fetcherFactories.copy(),
                decoderFactories = decoderFactories.copy(),
            )
        }
    }
}
