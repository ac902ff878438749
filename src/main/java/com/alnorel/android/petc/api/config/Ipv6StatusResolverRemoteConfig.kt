/*
 * Decides whether IPv6 is used from a JSON remote-config value, answering false when the value is
 * empty, unparseable or lacks ranges. A true prefersIPv6 answers true with no network call.
 * Otherwise the public IP is fetched by a coroutine wrapped as a Single, which runs only on
 * subscription, and is matched against the ranges.
 */
package com.alnorel.android.petc.api.config

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import kotlinx.coroutines.rx2.rxSingle
import com.alnorel.logger.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alnorel.android.petc.api.PetcLogScopes

class Ipv6StatusResolverRemoteConfig(
    private val remoteConfig: FirebaseRemoteConfig,
    private val publicIpApi: PublicIpApi,
    private val gson: Gson,
) : Ipv6StatusResolver {

    override fun isIpv6Enabled(): Single<Boolean> {
        val json = remoteConfig.getString("signaling__IPv6config")
        if (json.isEmpty()) return Single.just(false)

        val ipV6Config = runCatching {
            gson.fromJson(json, Ipv6Config::class.java)
        }.getOrNull() ?: return Single.just(false)

        if (ipV6Config.prefersIPv6) return Single.just(true)

        // Null ranges give false; an empty list also gives false because any() over nothing is
        // false.
        val ranges = ipV6Config.ranges ?: return Single.just(false)

        // Enabled only when the public IP falls into an enabled range
        return SingleMap(rxSingle { publicIpApi.getPublicIp() }) { publicIp ->
            when {
                publicIp.ip == null -> {
                    Logger.warn(PetcLogScopes.SCOPE_PETC, "Ipv6StatusResolver", "Resolved public IP is null.", null)
                    false
                }
                else -> {
                    ranges.any {
                        // A range that CIDRUtils throws on counts as no match rather than failing
                        // the Single.
                        val isInRange = runCatching {
                            CIDRUtils(it.range).isInRange(publicIp.ip)
                        }.getOrDefault(false)

                        if (isInRange) {
                            Logger.info(
                                PetcLogScopes.SCOPE_PETC,
                                "Ipv6StatusResolver",
                                "Found applicable IPv6 range(enabled=${it.enabled}): ${it.name}",
                                null
                            )
                        }

                        // A match in a disabled range is logged but yields false, so any() keeps
                        // checking later ranges.
                        isInRange && it.enabled
                    }
                }
            }
        }
    }
}
