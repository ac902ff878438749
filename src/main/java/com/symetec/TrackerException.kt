package com.symetec

/**
 * An Exception subclass that takes only a message and adds no other state.
 */
class TrackerException(message: String) : Exception(message)
