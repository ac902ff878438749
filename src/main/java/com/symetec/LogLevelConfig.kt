package com.symetec

/**
 * Default log level.
 */
internal val defaultLevel: LogLevel2 = LogLevel2.Verbose
