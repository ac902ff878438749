package com.symetec

import java.net.SocketTimeoutException

/**
 * A subclass of java.net.SocketTimeoutException that allows including a cause
 */
class SocketTimeoutWithCause(message: String, override val cause: Throwable?) :
    SocketTimeoutException(message)
