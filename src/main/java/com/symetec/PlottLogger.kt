package com.symetec

@Suppress("TooManyFunctions")
object PlottLogger {
    /**
     * Stays null until init; before that, the level functions write only a WARN about missing
     * init, and the caller's message is lost.
     */
    private var logger: TaggedConfigBase? = null
    private val fallbackLogger: DefaultPlottWriter = DefaultPlottWriter()
    private var activeConfig: MutableLogConfig? = null

    @JvmStatic
    fun init(config: LogConfig) {
        // Calling init again replaces the whole config, so writers added earlier through addWriter
        // are dropped.
        activeConfig = buildConfig(config)

        // activeConfig was assigned on the previous line, so requireNotNull only narrows the type
        // here.
        logger = TaggedConfigBase(
            config = requireNotNull(activeConfig)
        )
    }

    private fun buildConfig(
        config: LogConfig,
    ): MutableLogConfig = MutableLogConfig(
        writers = config.writers.map {
            // Each configured writer is wrapped so it can be emitted through TaggedConfigBase.
            PlottWriterLogger(delegate = it)
        },
        minSeverity = config.rootSeverity.toLogSeverity()
    )

    // *** Logging functions ***

    /** Logs a debug message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun debugWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            // Without init, only the warning from logFallbackIsNotInitialised is written; this
            // message is discarded.
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= LogSeverity.Debug) {
                this.emit(LogSeverity.Debug, tag, throwable, message)
            }
        }

    /** Logs a debug message. */
    @JvmStatic
    fun debug(tag: String, message: String) =
        debugWithThrowable(tag, message = message)

    /** Logs a debug message with an exception detail. */
    fun debugLazy(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ): Unit = with(logger) {
        // message() is invoked only after the severity check, so filtered or uninitialised calls
        // never build the string.
        if (this == null) {
            logFallbackIsNotInitialised()
        } else if (this.config.minSeverity <= LogSeverity.Debug) {
            this.emit(LogSeverity.Debug, tag, throwable, message())
        }
    }


    /** Logs an info message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun infoWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= LogSeverity.Info) {
                this.emit(LogSeverity.Info, tag, throwable, message)
            }
        }

    /** Logs an info message. */
    @JvmStatic
    fun info(tag: String, message: String) = infoWithThrowable(tag, message = message)

    /** Logs an info message with an exception detail. */
    fun infoLazy(tag: String, throwable: Throwable? = null, message: () -> String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= LogSeverity.Info) {
                this.emit(LogSeverity.Info, tag, throwable, message())
            }
        }

    /** Logs an error message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun errorWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= LogSeverity.Error) {
                this.emit(LogSeverity.Error, tag, throwable, message)
            }
        }

    /** Logs an error message. */
    @JvmStatic
    fun error(tag: String, message: String) = errorWithThrowable(tag, message = message)

    /** Logs an error message with an optional exception detail. */
    fun errorLazy(tag: String, throwable: Throwable? = null, message: () -> String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= LogSeverity.Error) {
                this.emit(LogSeverity.Error, tag, throwable, message())
            }
        }

    /** Logs a verbose message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun verboseWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= LogSeverity.Verbose) {
                this.emit(LogSeverity.Verbose, tag, throwable, message)
            }
        }

    /** Logs a verbose message. */
    @JvmStatic
    fun verbose(tag: String, message: String) = verboseWithThrowable(tag, message = message)

    /** Logs a verbose message with an optional exception detail. */
    fun verboseLazy(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ): Unit = with(logger) {
        if (this == null) {
            logFallbackIsNotInitialised()
        } else if (this.config.minSeverity <= LogSeverity.Verbose) {
            this.emit(LogSeverity.Verbose, tag, throwable, message())
        }
    }

    /** Logs a warn message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun warnWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= LogSeverity.Warn) {
                this.emit(LogSeverity.Warn, tag, throwable, message)
            }
        }

    /** Logs a warn message. */
    @JvmStatic
    fun warn(tag: String, message: String) = warnWithThrowable(tag, message = message)

    /** Logs a warn message with an optional exception detail. */
    fun warnLazy(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ): Unit = with(logger) {
        if (this == null) {
            logFallbackIsNotInitialised()
        } else if (this.config.minSeverity <= LogSeverity.Warn) {
            this.emit(LogSeverity.Warn, tag, throwable, message())
        }
    }


    /** Logs a message with the specified log severity. This is merely
     * a convenience that lets you choose the severity programmatically.
     *
     * @param severity The severity of the message to be logged.
     * @param message The message to be logged.
     * @param tag The log tag.
     */
    fun log(
        severity: LogLevel,
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        // The property is read once into a local, so the null check and its use see the same
        // instance and smart casting works.
        val logger = this.logger

        if (logger != null) {
            with(logger) {
                val logLevel = severity.toLogSeverity()
                // Converts the LogLevel to a LogSeverity first, so it is filtered like the
                // fixed-severity functions.
                if (config.minSeverity <= logLevel) {
                    emit(logLevel, tag, throwable, message())
                }
            }
        } else {
            // Unlike the other functions, this path still writes the caller's message, through
            // fallbackLogger and without severity filtering.
            with(fallbackLogger) {
                this.log(severity, message(), tag, throwable)
            }
        }
    }

    fun addWriter(writer: PlottWriter) {
        // Fails with IllegalArgumentException if init has not run yet.
        val config = requireNotNull(this.activeConfig) {
            "Plott is not initialized! Have you called Plott.init() before the config update?"
        }

        val plottWriter = PlottWriterLogger(writer)

        // toSet drops a wrapper that equals one already registered and keeps first-seen order; a
        // new list is assigned instead of mutating the old one.
        config.writers = (config.writers + plottWriter).toSet().toList()
    }

    /**
     * Written at WARN on every log call made before init.
     */
    private fun logFallbackIsNotInitialised() {
        with(fallbackLogger) {
            this.log(
                severity = LogLevel.WARN,
                message = "Plott is not initialized! Have you called Plott.init() before logging started?",
                tag = "Plott"
            )
        }
    }
}
