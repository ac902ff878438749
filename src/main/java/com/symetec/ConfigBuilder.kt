/*
 * Builder form of ConfigOrBuilder whose build call produces a Config.
 */
package com.symetec

interface ConfigBuilder : ConfigOrBuilder {

    fun build(): Config
}
