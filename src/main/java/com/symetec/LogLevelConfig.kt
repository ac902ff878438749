package com.symetec

import co.touchlab.kermit.Severity

/**
 * Default log level.
 */
internal val defaultLevel: Severity = Severity.Verbose
