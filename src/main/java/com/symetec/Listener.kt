/*
 * Declares a single callback, onEvent, that carries no data.
 */
package com.symetec

interface Listener {
  fun onEvent()
}
