package com.symetec

/**
 * Change payload of a list row whose only change is its selection, so the row updates its checked
 * state without a full rebind.
 */
object SelectionPayload
