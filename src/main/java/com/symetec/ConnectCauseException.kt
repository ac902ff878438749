/*
 * A connection failure exception that also carries its underlying cause.
 */
package com.symetec

import java.net.ConnectException

class ConnectCauseException(message: String, override val cause: Throwable?) :
    ConnectException(message)
