package com.symetec

open class TaggedConfigBase(config: ConfigSource, private val tag: String = "") :
    BaseConfig(config) {
    /**
     * The companion is itself an instance built from one config item with no tag.
     */
    companion object : TaggedConfigBase(createConfig(listOf(createConfigItem())), "")
}
