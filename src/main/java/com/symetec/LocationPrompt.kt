/*
 * Contract for a dialog attached to an activity, then shown, dismissed or cancelled.
 */
package com.symetec

import android.app.Activity

interface LocationPrompt {
    val content: DialogContent

    fun show()

    fun dismiss()

    fun cancel()

    fun setListener(listener: DialogListener)

    fun attachTo(activity: Activity)
}
