/*
 * Holds an optional delay and a callback returning a ByteReadChannel; both can be set only within
 * the class.
 */
package com.symetec

class TimedCallback {
    var delayMillis: Long? = null
        private set
    var callback: (() -> ByteReadChannel)? = null
        private set
}
