package com.symetec

import io.ktor.util.AttributeKey

/**
 * Ktor attribute key under which the engine capability map is stored.
 */
public val capabilitiesKey: AttributeKey<Map<gq4<*>, Any>> = AttributeKey("EngineCapabilities")

private val capabilityFlags: Set<qs4.b> = setOf(
    qs4.d
)
