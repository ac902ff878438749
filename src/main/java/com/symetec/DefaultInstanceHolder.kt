/*
 * Declares a singleton object with no members or state.
 */
package com.symetec

object DefaultInstanceHolder
