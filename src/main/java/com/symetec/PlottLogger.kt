package com.symetec

import co.touchlab.kermit.Logger
import co.touchlab.kermit.MutableLoggerConfig
import co.touchlab.kermit.Severity
import co.touchlab.kermit.mutableLoggerConfigInit

@Suppress("TooManyFunctions")
object PlottLogger {
    /**
     * Stays null until init; before that, the level functions write only a WARN about missing
     * init, and the caller's message is lost.
     */
    private var logger: Logger? = null
    private val fallbackLogger: ConsoleLogWriter = ConsoleLogWriter()
    private var activeConfig: MutableLoggerConfig? = null

    /** The logger itself, for callers that reach it through an instance. */
    val instance: PlottLogger
        get() = this

    @JvmStatic
    fun init(config: LogConfig) {
        // Calling init again replaces the whole config, so writers added earlier through addWriter
        // are dropped.
        activeConfig = buildConfig(config)

        // activeConfig was assigned on the previous line, so requireNotNull only narrows the type
        // here.
        logger = Logger(
            config = requireNotNull(activeConfig)
        )
    }

    private fun buildConfig(
        config: LogConfig,
    ): MutableLoggerConfig = mutableLoggerConfigInit(
        logWriters = *config.writers.map {
            // Each configured writer is wrapped so it can be emitted through Kermit's Logger.
            PlottWriterLogger(plottWriter = it)
        }.toTypedArray(),
        minSeverity = config.minSeverity.toLogSeverity()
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
            } else if (this.config.minSeverity <= Severity.Debug) {
                this.log(Severity.Debug, tag, throwable, message)
            }
        }

    /** Logs a debug message. */
    @JvmStatic
    fun debug(tag: String, message: String) =
        debugWithThrowable(tag, message = message)

    /** Logs a debug message built only when it is written, with an optional exception detail. */
    fun debug(tag: String, throwable: Throwable? = null, message: () -> String) =
        debugLazy(tag, throwable, message)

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
        } else if (this.config.minSeverity <= Severity.Debug) {
            this.log(Severity.Debug, tag, throwable, message())
        }
    }


    /** Logs an info message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun infoWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= Severity.Info) {
                this.log(Severity.Info, tag, throwable, message)
            }
        }

    /** Logs an info message. */
    @JvmStatic
    fun info(tag: String, message: String) = infoWithThrowable(tag, message = message)

    /** Logs an info message built only when it is written, with an optional exception detail. */
    fun info(tag: String, throwable: Throwable? = null, message: () -> String) =
        infoLazy(tag, throwable, message)

    /** Logs an info message with an exception detail. */
    fun infoLazy(tag: String, throwable: Throwable? = null, message: () -> String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= Severity.Info) {
                this.log(Severity.Info, tag, throwable, message())
            }
        }

    /** Logs an error message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun errorWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= Severity.Error) {
                this.log(Severity.Error, tag, throwable, message)
            }
        }

    /** Logs an error message. */
    @JvmStatic
    fun error(tag: String, message: String) = errorWithThrowable(tag, message = message)

    /** Logs an error message built only when it is written, with an optional exception detail. */
    fun error(tag: String, throwable: Throwable? = null, message: () -> String) =
        errorLazy(tag, throwable, message)

    /** Logs an error message with an optional exception detail. */
    fun errorLazy(tag: String, throwable: Throwable? = null, message: () -> String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= Severity.Error) {
                this.log(Severity.Error, tag, throwable, message())
            }
        }

    /** Logs a verbose message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun verboseWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= Severity.Verbose) {
                this.log(Severity.Verbose, tag, throwable, message)
            }
        }

    /** Logs a verbose message. */
    @JvmStatic
    fun verbose(tag: String, message: String) = verboseWithThrowable(tag, message = message)

    /** Logs a verbose message built only when it is written, with an optional exception detail. */
    fun verbose(tag: String, throwable: Throwable? = null, message: () -> String) =
        verboseLazy(tag, throwable, message)

    /** Logs a verbose message with an optional exception detail. */
    fun verboseLazy(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ): Unit = with(logger) {
        if (this == null) {
            logFallbackIsNotInitialised()
        } else if (this.config.minSeverity <= Severity.Verbose) {
            this.log(Severity.Verbose, tag, throwable, message())
        }
    }

    /** Logs a warn message with an optional exception detail. */
    @JvmStatic
    @JvmOverloads
    fun warnWithThrowable(tag: String, throwable: Throwable? = null, message: String): Unit =
        with(logger) {
            if (this == null) {
                logFallbackIsNotInitialised()
            } else if (this.config.minSeverity <= Severity.Warn) {
                this.log(Severity.Warn, tag, throwable, message)
            }
        }

    /** Logs a warn message. */
    @JvmStatic
    fun warn(tag: String, message: String) = warnWithThrowable(tag, message = message)

    /** Logs a warn message built only when it is written, with an optional exception detail. */
    fun warn(tag: String, throwable: Throwable? = null, message: () -> String) =
        warnLazy(tag, throwable, message)

    /** Logs a warn message with an optional exception detail. */
    fun warnLazy(
        tag: String,
        throwable: Throwable? = null,
        message: () -> String
    ): Unit = with(logger) {
        if (this == null) {
            logFallbackIsNotInitialised()
        } else if (this.config.minSeverity <= Severity.Warn) {
            this.log(Severity.Warn, tag, throwable, message())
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
                // Converts the LogLevel to a Kermit Severity first, so it is filtered like the
                // fixed-severity functions.
                if (config.minSeverity <= logLevel) {
                    this.log(logLevel, tag, throwable, message())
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

    fun addWriter(writer: LogWriter) {
        // Fails with IllegalArgumentException if init has not run yet.
        val config = requireNotNull(this.activeConfig) {
            "Plott is not initialized! Have you called Plott.init() before the config update?"
        }

        val plottWriter = PlottWriterLogger(writer)

        // toSet drops a wrapper that equals one already registered and keeps first-seen order; a
        // new list is assigned instead of mutating the old one.
        config.logWriterList = (config.logWriterList + plottWriter).toSet().toList()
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
