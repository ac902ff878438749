/*
 * Builder contract that applies a settings block and returns a CoroutineScopeHolder.
 */
package com.symetec

interface ConfigurableBuilder<T : ClientSettings> {
	fun configure(block: T.() -> Unit): CoroutineScopeHolder
}
