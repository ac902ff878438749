/*
 * Extension that renders a string with clickable, underlined phrases; the JvmName lets Java
 * callers reach it as LinkSpan.setTextWithLinks(textView, text, links).
 */
@file:JvmName("LinkSpan")

package com.alnorel.android.screens.login.ui.terms

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

fun TextView.setTextWithLinks(text: String, links: Map<String, View.OnClickListener>) {
    val ss = SpannableString(text)
    links.forEach { (key, listener) ->
        val start = text.indexOf(key, ignoreCase = true)
        if (start == -1) return@forEach
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { listener.onClick(widget) }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }, start, start + key.length, 0)
        ss.setSpan(object : UnderlineSpan() {}, start, start + key.length, 0)
    }
    setText(ss, TextView.BufferType.SPANNABLE)
    // Without LinkMovementMethod, taps would not reach the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}
