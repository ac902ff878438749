package com.symetec

import kotlinx.coroutines.CancellationException

/**
 * Cancels the remaining requests of a [BindingScope] once one of them has failed.
 */
object BindingCancellationException : CancellationException("A bound request failed")
