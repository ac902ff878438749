/*
 * Builds styled Material Snackbars anchored to a view. createSnackbar sets long duration, side and
 * bottom margins, a rounded background and white message text. show adds a colored action, and
 * showWithIcon puts an icon before the message. Neither calls Snackbar.show(), so the caller must
 * display the returned Snackbar.
 */
package com.alnorel.android.helpers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.alnorel.android.R

object SnackbarFactory {

    private fun createSnackbar(
        view: View,
        text: String,
        @DimenRes marginBottomRes: Int = R.dimen.universal_32dp
    ): Snackbar {
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        // Assumes the snackbar view's layout params carry margins; otherwise the cast throws
        // ClassCastException.
        val params = snackbarView.layoutParams as ViewGroup.MarginLayoutParams
        val horizontalMargin = snackbarView.resources
                .getDimensionPixelOffset(R.dimen.universal_16dp)
        val bottomMargin = snackbarView.resources
                .getDimensionPixelOffset(marginBottomRes)
        // The top margin is kept. The left and right margins take the universal_16dp dimension,
        // and the bottom margin takes marginBottomRes.
        params.setMargins(horizontalMargin, params.topMargin, horizontalMargin, bottomMargin)
        snackbarView.layoutParams = params
        snackbarView.setBackgroundResource(R.drawable.bg_rounded_ppl)
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        // If no view with that id exists, the color change is skipped.
        textView?.setTextColor(ContextCompat.getColor(view.context, R.color.white))
        return snackbar
    }

    private fun dismiss(snackbar: Snackbar, view: View) {
        snackbar.dismiss()
    }

    fun show(
            view: View,
            text: String,
            actionText: String,
            actionClickListener: View.OnClickListener
    ): Snackbar {
        val snackbar = createSnackbar(view, text)
        snackbar.setAction(actionText, actionClickListener)
        snackbar.setActionTextColor(ContextCompat.getColor(view.context, R.color.light_blue))
        // Replaces any click listener already on the anchor view, so tapping it dismisses this
        // snackbar.
        view.setOnClickListener { dismiss(snackbar, it) }
        return snackbar
    }

    fun showWithIcon(
            view: View,
            text: String,
            @DrawableRes icon: Int,
            @DimenRes marginBottomRes: Int = R.dimen.universal_32dp
    ): Snackbar {
        val snackbar = createSnackbar(view, text, marginBottomRes)
        val textView = snackbar.view
                .findViewById<TextView>(R.id.snackbar_text)
        // Unlike createSnackbar, this assumes the text view exists. The icon is placed at the
        // start with its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        textView.setCompoundDrawablePadding(
                view.resources.getDimensionPixelOffset(R.dimen.universal_8dp))
        return snackbar
    }
}
