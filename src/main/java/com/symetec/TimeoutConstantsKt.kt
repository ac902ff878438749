/*
 * Shared timeout of five seconds, held as a kotlin.time Duration.
 */
package com.symetec

import kotlin.time.Duration.Companion.seconds

val TIMEOUT = 5.seconds
