package com.symetec

internal class ListBuilder(size:Int) : StringValuesBuilderImpl(true, size), ConfigBuilder {

    /**
     * size and true are passed unchanged to StringValuesBuilderImpl.
     */
    override fun build(): Config {
        return ConfigImpl(values)
    }
}
