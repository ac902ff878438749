/*
 * Declares the attribute key under which a map of engine capabilities is stored, plus a private
 * set holding HttpTimeout.
 */
package com.symetec

import io.ktor.util.AttributeKey
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.plugins.HttpTimeout

public val capabilitiesKey: AttributeKey<Map<HttpClientEngineCapability<*>, Any>> = AttributeKey("EngineCapabilities")

private val capabilityFlags: Set<HttpTimeout.Plugin> = setOf(
    HttpTimeout
)
