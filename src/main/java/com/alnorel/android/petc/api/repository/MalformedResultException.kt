/*
 * Message-only error, raised here when a successful cube reply has an empty message.
 */
package com.alnorel.android.petc.api.repository

class MalformedResultException(message: String) : Throwable(message)
