/*
 * Collects HTTP client setup and replays it on an HttpClient through applyTo: engine config blocks
 * are chained into configBlock, plugins get one installer per key with their configure lambdas
 * stacked in pluginConfigs, and custom client blocks are stored by string key. Installers read
 * their stacked configuration back from client.config at apply time, so the client must carry this
 * config when applyTo runs.
 */
package com.symetec

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST

class ClientConfig<T : HttpClientEngineConfig> {
    var configBlock: (T) -> Unit = {}
        private set

    var customized = false

    /**
     * Mapping installed plugin key -> installing function.
     */
    private val pluginInstallers = mutableMapOf<AttributeKey<*>, (HttpClient) -> Unit>()

    /**
     * Plugin configuration functions.
     * Mapping installed plugin key -> configuring function.
     */
    private val pluginConfigs = mutableMapOf<AttributeKey<*>, (Any) -> Unit>()

    private val customBlocks = mutableMapOf<String, (HttpClient) -> Unit>()

    var enableDefaults: Boolean = true
        private set
    var enableValidation: Boolean = true
        private set

    /**
     * Flag that indicates wasm platform.
     */
    public var wasmPlatform: Boolean = PlatformFlags.isWasm
        private set

    /**
     * Add configuration [block] to the current [ClientConfig].
     */
    fun addBlock(block: (T) -> Unit) {
        val oldBlock = configBlock
        // Captures the previous block before reassigning so blocks run in the order added: adding
        // A then B runs A, then B.
        configBlock = { oldBlock(it); block(it) }
    }

    fun applyTo(client: HttpClient) {
        // Plugins install in first-install order, then custom blocks, because mutableMapOf keeps
        // insertion order.
        for (plugin in pluginInstallers.values) {
            plugin.invoke(client)
        }

        for (block in customBlocks.values) {
            block.invoke(client)
        }
    }

    fun <TBuilder : Any, TPlugin : Any> install(
        plugin: HttpClientPlugin<TBuilder, TPlugin>,
        configure: TBuilder.() -> Unit = {}
    ) {
        val prevConfig = pluginConfigs[plugin.key]
        // Repeat installs of one plugin stack configure lambdas, each running after the earlier
        // ones on the same builder.
        pluginConfigs[plugin.key] = { config ->
            prevConfig?.invoke(config)
            @Suppress("UNCHECKED_CAST")
            configure(config as TBuilder)
        }

        if (pluginInstallers.containsKey(plugin.key)) return

        // The !! throws if the client's config lacks this key; otherwise the plugin is prepared,
        // installed and recorded in the installed-plugin registry.
        pluginInstallers[plugin.key] = { client ->
            val registry = client.attributes.getOrPut(PLUGIN_INSTALLED_LIST) { ServiceRegistry(true) }
            val config = client.config.pluginConfigs[plugin.key]!!
            val instance = plugin.prepare(config)

            plugin.install(instance, client)
            registry.set(plugin.key, instance)
        }
    }

    fun addClientBlock(key: String, block: HttpClient.() -> Unit) {
        customBlocks[key] = block
    }

    /**
     * Takes all parameters from [other] and adds them to the current config.
     */
    fun merge(other: ClientConfig<out T>) {
        enableDefaults = other.enableDefaults
        enableValidation = other.enableValidation
        customized = other.customized

        // putAll replaces entries with the same key, so other's installers, configs and blocks win
        // on clashes.
        pluginInstallers.putAll(other.pluginInstallers)
        pluginConfigs.putAll(other.pluginConfigs)
        customBlocks.putAll(other.customBlocks)
    }
}
