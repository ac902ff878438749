package com.symetec

import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * A factory that creates a [MainCoroutineDispatcher].
 */
interface ComponentFactory2 {
    val order: Int

    val name: String

    /**
     * Construct a component instance.
     *
     * @param allFactories All available factories.
     * @return A component object.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun instantiate(allFactories: List<ComponentFactory2>): MainCoroutineDispatcher
}
