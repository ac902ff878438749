/*
 * Declares the image-loading service contract, with a builder that collects optional settings
 * before creating the loader. The builder keeps the application context and starts from the
 * default request values. It holds the caches and call factory as lazy values, so nothing heavy is
 * built until first use. Each setter returns the builder so calls can be chained. build fills any
 * unset piece with a lazily created default, a no-op listener factory or an empty registry, and
 * hands everything to the concrete loader.
 */
package com.symetec

import android.content.Context
import coil.memory.MemoryCache
import okhttp3.Call
import okhttp3.OkHttpClient
import coil.request.ImageRequest
import coil.disk.DiskCache
import coil.request.CachePolicy

/**
 * A service class that executes [ImageRequest]s.
 */
interface ImageLoader {

    /** The default [ImageRequest] values. */
    val defaults: ImageRequestDefaults

    /** The in-memory cache. */
    val memoryCache: MemoryCache

    /** The component registry. */
    val components: ComponentRegistry

    /**
     * Enqueue [request] to be executed asynchronously.
     */
    fun enqueue(request: ImageRequest): RequestDisposable

    /**
     * Execute [request] and return its result.
     */
    suspend fun execute(request: ImageRequest): ImageResult

    class Builder(context: Context) {

        /**
         * Stores the application context so the builder, and the loader it builds, do not keep a
         * short-lived context such as an activity alive.
         */
        private val context = context.applicationContext
        private var defaults = ImageLoaderDefaults.requestDefaults()
        /**
         * A null Lazy means "not set", so build supplies a default. A set Lazy that holds null is
         * different: it explicitly turns that cache off.
         */
        private var memoryCacheLazy: Lazy<MemoryCache?>? = null
        private var diskCacheLazy: Lazy<DiskCache?>? = null
        private var callFactoryLazy: Lazy<Call.Factory>? = null
        private var eventListenerFactory: EventListener.Factory? = null
        private var componentRegistry: ComponentRegistry? = null
        private var imagePipelineOptions = ImagePipelineOptions()
        private var logger: LogSink? = null

        private fun createMemoryCache() = MemoryCache.Builder(context).build()
        private fun createDiskCache() = DiskCacheProvider.get(context)
        private fun createCallFactory(): Call.Factory = OkHttpClient()

        /**
         * lazyOf wraps an existing value, so passing null records an explicit absence instead of
         * falling back to createDiskCache.
         */
        fun diskCache(diskCache: DiskCache?) = apply { this.diskCacheLazy = lazyOf(diskCache) }
        /**
         * Each policy setter copies the request defaults and changes only its own field, so memory
         * and disk policies can be set in any order.
         */
        fun diskCachePolicy(policy: CachePolicy) = apply {
            this.defaults = this.defaults.copy(diskCachePolicy = policy)
        }
        fun memoryCache(memoryCache: MemoryCache?) = apply { this.memoryCacheLazy = lazyOf(memoryCache) }
        fun logger(logger: LogSink?) = apply { this.logger = logger }
        fun memoryCachePolicy(policy: CachePolicy) = apply {
            this.defaults = this.defaults.copy(memoryCachePolicy = policy)
        }

        /**
         * Unset caches and the HTTP client get fresh lazy wrappers on every build call, so each
         * built loader creates its own defaults, and only when first read.
         */
        fun build(): ImageLoader {
            return RealImageLoader(
                context = context,
                defaults = defaults,
                memoryCacheLazy = memoryCacheLazy ?: lazy(::createMemoryCache),
                diskCacheLazy = diskCacheLazy ?: lazy(::createDiskCache),
                callFactoryLazy = callFactoryLazy ?: lazy(::createCallFactory),
                eventListenerFactory = eventListenerFactory ?: EventListener.Factory.NONE,
                componentRegistry = componentRegistry ?: ComponentRegistry(),
                options = imagePipelineOptions,
                logger = logger,
            )
        }
    }
}
