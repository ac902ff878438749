package com.alnorel.android.petc.api.config

import io.reactivex.Single

private const val IP_V6_CONFIG_NAME = "signaling__IPv6config"
private const val LOG_TAG = "Ipv6StatusResolver"

/**
 * Decides whether IPv6 is used; the answer comes wrapped in Single rather than returned directly.
 */
interface Ipv6StatusResolver {

    fun isIpv6Enabled(): Single<Boolean>
}
