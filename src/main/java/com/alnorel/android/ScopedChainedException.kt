package com.alnorel.android

import com.alnorel.logger.LogScope

/**
 *
 * Class that's supposed to be used both as exception and logger in [com.hl.symetec.ScopedLogger] chainable loggers.
 * Its main purpose is to preserve scope information when passing exceptions in contexts like
 * "onError" callbacks of Publisher's. Scope/debug info should used only for logging.
 *
 */
class ScopedChainedException @JvmOverloads constructor(
        scope: LogScope,
        logTag: String,
        message: String,
        cause: Throwable? = null) : RuntimeException("${scope.scopeName}:$logTag:$message", cause)
