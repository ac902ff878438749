/*
 * Lazily supplies one shared ImageLoader. The first build takes it from a pending provider if set,
 * else from the application context when it implements ComponentProvider, else from
 * ComponentFactory, then caches it.
 */
package com.symetec

import android.content.Context

object DependencyProvider {
    private var componentProvider: ComponentProvider? = null
    private var component: ImageLoader? = null

    /**
     * Reads the cached instance without locking; only on a miss does the synchronized builder
     * re-check and create it.
     */
    @JvmStatic fun getComponent(context: Context): ImageLoader =
        component ?: createComponent(context)

    // Builds the shared instance once; a pending provider is used at most once.
    @Synchronized
    private fun createComponent(context: Context): ImageLoader {
        return component ?: (componentProvider?.getComponent()
            ?: (context.applicationContext as? ComponentProvider)?.getComponent()
            ?: ComponentFactory.create(context))
            .also {
                componentProvider = null
                component = it
            }
    }
}
