/*
 * Creates a standard Snackbar and lifts its message TextView's line limit to 10, so longer
 * messages get more lines.
 */
package com.alnorel.android.libstyle.view

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.R.id as Ids

@StabilityInferred(parameters = 1)
object SnackbarHelper {

    fun makeSnackbar(view: View, message: String, @com.google.android.material.snackbar.BaseTransientBottomBar.Duration duration: Int): Snackbar =
        Snackbar.make(view, message, duration).apply {
            // If the Material snackbar_text view isn't found, the safe call leaves the snackbar
            // unchanged.
            this.view.findViewById<TextView?>(Ids.snackbar_text)?.maxLines = 10
        }
}
