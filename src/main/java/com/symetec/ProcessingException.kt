/*
 * Processing failure with an optional cause; JvmOverloads adds a message-only Java constructor.
 */
package com.symetec

class ProcessingException @JvmOverloads constructor(
    message: String, cause: Throwable? = null
) : BaseException(message, cause)
