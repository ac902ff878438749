package com.symetec

import android.content.Intent

/** The intent of the app's screen that a tracker notification opens. */
class ActivityIntentMessage(private val intent: Intent) {
    fun toIntent(): Intent = Intent(intent)
}
