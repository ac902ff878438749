package com.symetec

/**
 * Enum describing the logging environment
 *
 */
public enum class LogEnvironment(
    override val number: Int,
) : NumberedEnum {
    /**
     * Default value
     */
    LOG_ENVIRONMENT_UNKNOWN(0),

    /**
     * Autopush environment
     */
    LOG_ENVIRONMENT_AUTOPUSH(1),

    /**
     * Staging environment
     */
    LOG_ENVIRONMENT_STAGING(2),

    /**
     * Production environment
     */
    LOG_ENVIRONMENT_PROD(3),
    /**
     * Numbers follow declaration order, with the unknown default at 0.
     */
    ;
}
