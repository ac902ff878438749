/*
 * Resolves a host name to ServerAddress values on the IO context from ServiceDefaults, tagging
 * each as IP6 or IP4 by its address class.
 */
package com.alnorel.android.petc.api.config

import kotlinx.coroutines.withContext
import com.symetec.ServiceDefaults
import com.alnorel.android.petc.api.config.IpAddressResolver.ServerAddress
import java.net.Inet6Address
import java.util.concurrent.CancellationException

/**
 * Default implementation of the DNS resolver that uses the system default resolver.
 */
class DefaultDnsResolver : IpAddressResolver.DnsResolver {
    override suspend fun resolveAddresses(host: String): List<IpAddressResolver.ServerAddress> = withContext(ServiceDefaults.ioContext) {
        val result = runCatching {
            // Blocking lookup; it throws for unknown hosts, which runCatching turns into a failed
            // result.
            val addresses = java.net.InetAddress.getAllByName(host)
            addresses.mapNotNull {
                // Addresses whose text is null or blank are skipped, so the list may be shorter
                // than the lookup result, or empty.
                val hostAddress = it.hostAddress.takeUnless { address -> address.isNullOrBlank() }
                if (hostAddress.isNullOrBlank()) {
                    null
                } else {
                    // Any address that is not an Inet6Address, normally an Inet4Address, is marked
                    // IP4.
                    val iType = if (it is Inet6Address) {
                        ServerAddress.Type.IP6
                    } else {
                        ServerAddress.Type.IP4
                    }
                    ServerAddress(hostAddress, iType)
                }
            }
        }
        // Cancellation must propagate; any other failure yields an empty list.
        val error = result.exceptionOrNull()
        if (error is CancellationException) {
            throw error
        }
        result.getOrDefault(emptyList())
    }
}
