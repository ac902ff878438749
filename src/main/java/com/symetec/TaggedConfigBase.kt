/*
 * A Kermit BaseLogger that holds a tag. Its companion is itself an instance with a mutable config
 * and the platform log writer, so the class name works directly as a logger.
 */
package com.symetec

import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.mutableLoggerConfigInit
import co.touchlab.kermit.platformLogWriter

open class TaggedConfigBase(config: LoggerConfig, private val tag: String = "") :
    BaseLogger(config) {
    companion object : TaggedConfigBase(mutableLoggerConfigInit(listOf(platformLogWriter())), "")
}
