/*
 * An Error, not an Exception, so catch (e: Exception) blocks miss it.
 */
package com.symetec

class TrackerError(message: String?, cause: Throwable?): Error(message, cause) {
}
