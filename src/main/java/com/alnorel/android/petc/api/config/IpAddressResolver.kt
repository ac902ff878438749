package com.alnorel.android.petc.api.config

import io.reactivex.Single

private const val IP_V6_CONFIG_NAME = "signaling__IPv6config"
private const val LOG_TAG = "DefaultIpAddressResolver"
/**
 * Kept equal to the numberOfRetries default in Ip6Config.
 */
private const val NUMBER_OF_RETRIES_DEFAULT = 1

interface IpAddressResolver {

    /**
     * @param forceUpdate Flag, which determines is new data should be fetched from origin
     * or it's possible to use cached value
     *
     * @return [Single] that emits the server's IP address
     */
    fun getIpAddressSingle(forceUpdate: Boolean): Single<String>

    /**
     * Suspendable version of [getIpAddressSingle]
     */
    suspend fun getIpAddress(forceUpdate: Boolean): String

    /**
     * Each result carries its own family, so one host lookup can return IPv4 and IPv6 addresses
     * together.
     */
    interface DnsResolver {
        suspend fun resolveAddresses(host: String): List<ServerAddress>
    }

    /**
     * Holds one fixed address per family alongside the host name.
     */
    data class DefaultConfig(
        val serverHost: String,
        val defaultServerAddressIp4: String,
        val defaultServerAddressIp6: String
    )

    data class ServerAddress(
        val address: String,
        val type: Type
    ) {
        enum class Type {
            IP4,
            IP6
        }
    }
}
