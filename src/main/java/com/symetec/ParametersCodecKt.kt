/*
 * Copies string values between builders, decoding URL query components in one direction and
 * URL-encoding names and values in the other.
 */
package com.symetec

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder

internal fun encodeParameters(builder: StringValuesBuilder, parameters: StringValues) {
    builder.encodeInto(parameters)
}

/**
 * Despite its name, this decodes: names plainly and values with '+' read as a space.
 */
private fun StringValuesBuilder.encodeFormInto(parameters: StringValuesBuilder) {
    for (name in parameters.names()) {
        val values = parameters.getAll(name) ?: listOf()
        appendAll(name.decodeUrlQueryComponent(), values.map { it.decodeUrlQueryComponent(plusIsSpace = true) })
    }
}

private fun StringValuesBuilder.encodeInto(parameters: StringValues) {
    for (name in parameters.names()) {
        val values = parameters.getAll(name) ?: listOf()
        // Names and values use separate encoding functions.
        appendAll(name.encodeUrlParameter(), values.map { it.encodeUrlParameterValue() })
    }
}

internal fun toParameters(parameters: StringValuesBuilder): Parameters {
    val builder = ParametersBuilder()
    builder.encodeFormInto(parameters)
    return builder.build()
}

/**
 * Returns the encoded ParametersBuilder typed as ConfigBuilder.
 */
internal fun toParametersBuilder(parameters: StringValues): ConfigBuilder {
    val builder = ParametersBuilder()
    builder.encodeInto(parameters)
    return builder
}
