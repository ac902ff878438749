/*
 * Hands out server IP addresses one at a time from a cached queue, and rebuilds the queue when it
 * is empty or a refresh is forced. The queue is built by DNS-resolving the configured host, or
 * using the two default addresses when that returns nothing. IPv6 entries may then be dropped,
 * based on a remote JSON config and the device's public IP. The rest are interleaved by type and
 * each is repeated numberOfRetries + 1 times. A failure while building falls back to the defaults,
 * except coroutine cancellation, which is rethrown; getIpAddressSingle exposes the same call as an
 * RxJava Single.
 */
package com.alnorel.android.petc.api.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.PlottLogger
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.CancellationException
import com.google.gson.Gson
import com.alnorel.android.petc.api.config.IpAddressResolver.ServerAddress

/**
 * 1) Try to resolve IP6 and IP4 addresses, this should have 2 results assuming the DNS is configured properly
 * 2) When both IP6 and IP4 addresses are present, drop the IP6 ones unless IPv6 is preferred
 *    or the public IP is in an enabled configured range
 * 3) Then interleave them by type: one address of each type, repeat...
 *    Each address is repeated numberOfRetries + 1 times.
 */
internal class DefaultIpAddressResolver(
    private val dnsResolver: IpAddressResolver.DnsResolver,
    private val remoteConfig: FirebaseRemoteConfig,
    private val publicIpApi: PublicIpApi,
    private val gson: Gson,
    private val defaultConfig: IpAddressResolver.DefaultConfig
) : IpAddressResolver {

    /**
     * Each call consumes one entry, so retrying an address means reaching its next duplicate in
     * the queue.
     */
    private var configuredAddresses: ArrayDeque<ServerAddress> = ArrayDeque()

    override suspend fun getIpAddress(forceUpdate: Boolean): String {
        if (forceUpdate || configuredAddresses.isEmpty()) {
            PlottLogger.instance.infoLazy(TAG) { "Create server addresses, forceUpdate=$forceUpdate" }
            configuredAddresses = ArrayDeque(configureServerAddresses())
        }

        // Null is reached only if the rebuilt list came back empty.
        return configuredAddresses.removeFirstOrNull()?.address ?: throw IllegalStateException(
            "currentAddress is null in $TAG which is close to impossible, no recovery."
        )
    }

    override fun getIpAddressSingle(forceUpdate: Boolean) = rxSingle {
        getIpAddress(forceUpdate)
    }

    private suspend fun configureServerAddresses(): List<ServerAddress> {
        return try {
            val ip6Config: Ip6Config
            val resolved = dnsResolver.resolveAddresses(defaultConfig.serverHost)
                .let { if (it.isEmpty()) getDefaultAddresses() else it }
                .let {
                    // Assigned inside let, which runs exactly once, so the val is initialised
                    // before the repeat count below reads it.
                    ip6Config = getIp6Config()
                    filterIp6Addresses(it, ip6Config)
                }
            // Sorting by type before groupBy fixes which type's queue comes first, and so which
            // type leads each round. With x1, x2 of the leading type and y1 of the other, the
            // rounds yield x1, y1, then x2.
            val sorted = resolved
                .sortedByDescending { it.type }
                .groupBy { it.type }
                .mapValues { ArrayDeque(it.value) }
                .let { grouped ->
                    val interleaved = mutableListOf<ServerAddress>()
                    while (grouped.values.any { it.isNotEmpty() }) {
                        grouped.values.forEach { queue ->
                            if (queue.isNotEmpty()) {
                                interleaved += queue.removeFirst()
                            }
                        }
                    }
                    interleaved
                }
            PlottLogger.instance.infoLazy(TAG) { "Created server addresses." }
            // Example: interleaved [a, b] with numberOfRetries = 2 becomes a, a, a, b, b, b.
            sorted.map { address ->
                List(ip6Config.numberOfRetries + 1) { address }
            }.flatten().also {
                PlottLogger.instance.debugLazy(TAG) { "Created server addresses: ${it.joinToString()}" }
            }
        } catch (ex: Throwable) {
            // Cancellation must propagate so a cancelled caller stops instead of receiving default
            // addresses.
            if (ex is CancellationException) throw ex
            PlottLogger.instance.errorLazy(TAG, ex) { "Cannot resolve IP address!" }
            // This fallback is neither interleaved nor repeated: IPv6 default first, then IPv4,
            // once each.
            getDefaultAddresses()
        }
    }

    private suspend fun filterIp6Addresses(
        addresses: List<ServerAddress>,
        ip6Config: Ip6Config,
    ): List<ServerAddress> {
        // Filtering happens only when both families are present and IPv6 is not preferred; a
        // single-family list is returned unchanged.
        if (
            addresses.any { it.type != ServerAddress.Type.IP6 }
            && addresses.any { it.type == ServerAddress.Type.IP6 }
            && !ip6Config.prefersIPv6
        ) {
            // The helper never returns null, so the elvis branch runs only when ranges is null or
            // empty, dropping every IPv6 address.
            return ip6Config.ranges.takeIf { it.isNullOrEmpty().not() }?.let { publicIpRanges ->
                filterIp6AddressesByPublicIp(addresses, publicIpRanges)
            } ?: addresses.filter { it.type != ServerAddress.Type.IP6 }
        }
        return addresses
    }

    private suspend fun filterIp6AddressesByPublicIp(
        addresses: List<ServerAddress>,
        publicIpRanges: List<Ip6Config.Range>
    ): List<ServerAddress> {
        val publicIp: PublicIp? = try {
            publicIpApi.getPublicIp()
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            PlottLogger.instance.errorLazy(TAG, ex) { "Cannot resolve public IP address!" }
            null
        }
        // Without a known public IP there is no range to check against, so IPv6 is dropped.
        if (publicIp == null) {
            return addresses.filter { it.type != ServerAddress.Type.IP6 }
        }
        val isPublicIpInRanges = publicIpRanges.any {
            // An unparsable range counts as not matching
            val isInRange = runCatching { CIDRUtils(it.range).isInRange(publicIp.ip) }.getOrDefault(false)
            // A range matches only if it is enabled and its CIDR contains the public IP.
            it.enabled && isInRange
        }

        return if (isPublicIpInRanges) {
            addresses
        } else {
            addresses.filter { it.type != ServerAddress.Type.IP6 }
        }
    }

    private fun getDefaultAddresses() = listOf(
        ServerAddress(
            address = defaultConfig.defaultServerAddressIp6,
            type = ServerAddress.Type.IP6
        ),
        ServerAddress(
            address = defaultConfig.defaultServerAddressIp4,
            type = ServerAddress.Type.IP4
        )
    )

    private fun getIp6Config(): Ip6Config {
        val default = Ip6Config()
        val value = remoteConfig.getString("signaling__IPv6config")
        // An empty string from remote config is treated as not configured.
        if (value.isEmpty()) {
            return default
        }

        // Malformed JSON, or JSON that parses to null, falls back to the default Ip6Config.
        return try {
            gson.fromJson(value, Ip6Config::class.java)
        } catch (e: Throwable) {
            null
        }.takeIf {
            it != null
        } ?: default
    }

    companion object {
        private const val TAG = "DefaultIpAddressResolver"
    }
}
