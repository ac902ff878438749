package com.alnorel.android.petc.api.config

import com.hl.symetec.g37
import com.hl.symetec.i47
import com.hl.symetec.mj8
import com.hl.symetec.oo2
import com.hl.symetec.u53
import com.alnorel.android.petc.api.PetcLogScopes

class Ipv6StatusResolverRemoteConfig(
    private val remoteConfig: oo2,
    private val publicIpApi: PublicIpApi,
    private val gson: u53,
) : Ipv6StatusResolver {

    override fun isIpv6Enabled(): g37<Boolean> {
        val json = remoteConfig.b("signaling__IPv6config")
        // A missing or empty config leaves IPv6 off.
        if (json.isEmpty()) return g37.e(false)

        // Unparseable JSON also leaves IPv6 off instead of throwing.
        val ipV6Config = runCatching {
            gson.d(Ipv6Config::class.java, json)
        }.getOrNull() ?: return g37.e(false)

        // prefersIPv6 wins outright and skips the public IP lookup.
        if (ipV6Config.prefersIPv6) return g37.e(true)

        val ranges = ipV6Config.ranges ?: return g37.e(false)

        // Enabled only when the public IP falls into an enabled range
        return i47(publicIpApi.getPublicIp()) { publicIp ->
            when {
                publicIp.ip == null -> {
                    mj8.g(PetcLogScopes.SCOPE_PETC, "Ipv6StatusResolver", "Resolved public IP is null.", null)
                    false
                }
                else -> {
                    ranges.any {
                        val isInRange = runCatching {
                            // A malformed range string counts as no match.
                            CIDRUtils(it.range).isInRange(publicIp.ip)
                        }.getOrDefault(false)

                        if (isInRange) {
                            mj8.e(
                                PetcLogScopes.SCOPE_PETC,
                                "Ipv6StatusResolver",
                                "Found applicable IPv6 range(enabled=${it.enabled}): ${it.name}",
                                null
                            )
                        }

                        // A matching but disabled range is logged yet doesn't count, and any keeps
                        // checking later ranges.
                        isInRange && it.enabled
                    }
                }
            }
        }
    }
}
