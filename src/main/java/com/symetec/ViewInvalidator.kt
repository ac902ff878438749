/*
 * Builds an InvalidatingProperty whose callback invalidates this View for redraw.
 */
package com.symetec

import android.view.View

fun <T> View.invalidatingState(defaultValue: T) = InvalidatingProperty(defaultValue) { invalidate() }
