/*
 * Opens the Alexa companion app, falling back to its Play Store page. It also turns the app name
 * inside a message into a tappable link that does the same. openAlexa tries each intent in order
 * and stops at the first one that starts. setupAlexaAppLinkText builds the text and wires the span
 * to openAlexa.
 */
package com.alnorel.android.avs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alnorel.android.R

object AlexaUtils {

    /**
     * Pinned to the Alexa package, so starting it throws ActivityNotFoundException when that app
     * is not installed.
     */
    private fun alexaAppIntent() = Intent(Intent.ACTION_VIEW).apply {
        setPackage("com.amazon.dee.app")
        data = Uri.parse("https://alexa.amazon.com/")
    }

    private fun playStoreIntent() = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app")
    }

    fun openAlexa(context: Context) {
        listOf(alexaAppIntent(), playStoreIntent()).forEach { intent ->
            try {
                context.startActivity(intent)
                // Because forEach is inline, this returns from openAlexa itself and skips the
                // error below.
                return
            } catch (e: ActivityNotFoundException) {
            }
        }
        // Throws IllegalStateException when neither intent can start, so callers that need to
        // survive this must catch it.
        error("Can not open neither alexa app nor store.")
    }

    fun setupAlexaAppLinkText(textView: TextView) {
        val alexaApp = textView.context.getString(R.string.alexa_app_name)
        val text = textView.context.getString(R.string.alexa_store_app_message, alexaApp)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                openAlexa(v.context)
            }
        }

        SpannableString(text).apply {
            setSpan(
                clickableSpan,
                text.indexOf(alexaApp),
                text.indexOf(alexaApp) + alexaApp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = this
        }
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
