package com.symetec

internal fun encodeParameters(builder: StringValuesBuilder, parameters: StringValues) {
    builder.encodeInto(parameters)
}

/**
 * Decodes each name and value. Only values read '+' as a space.
 */
private fun StringValuesBuilder.encodeFormInto(parameters: StringValuesBuilder) {
    for (name in parameters.names()) {
        // A name with no value list is still appended, with no values.
        val values = parameters.getValues(name) ?: listOf()
        appendValues(name.decodeUrlQueryComponent(), values.map { it.decodeUrlQueryComponent(plusIsSpace = true) })
    }
}

private fun StringValuesBuilder.encodeInto(parameters: StringValues) {
    for (name in parameters.names()) {
        val values = parameters.getValues(name) ?: listOf()
        // Names and values go through different encoders.
        appendValues(name.encodeUrlParameter(), values.map { it.encodeUrlParameterValue() })
    }
}

internal fun toEncodedParameters(parameters: StringValuesBuilder): EncodedParameters {
    val builder = configBuilder()
    builder.encodeFormInto(parameters)
    return builder.build()
}

internal fun toParametersBuilder(parameters: StringValues): ConfigBuilder {
    val builder = configBuilder()
    builder.encodeInto(parameters)
    return builder
}
