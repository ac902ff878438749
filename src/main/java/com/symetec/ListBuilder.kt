/*
 * Collects string values and builds them into ktor Parameters.
 */
package com.symetec

import io.ktor.http.Parameters
import io.ktor.http.ParametersImpl

internal class ListBuilder(size:Int) : StringValuesBuilderImpl(true, size), ConfigBuilder {

    override fun build(): Parameters {
        return ParametersImpl(values)
    }
}
