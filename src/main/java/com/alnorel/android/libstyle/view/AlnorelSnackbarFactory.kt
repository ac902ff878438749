/*
 * Builds a Material Snackbar whose visible content is an InlinedNotificationView rather than the
 * snackbar's own message text. createSnackbar makes a snackbar with empty text and clears its
 * padding and background. It sets side and bottom margins from dimension resources, optionally
 * narrows it to wrap-content width, then inserts the notification view as the first child of the
 * snackbar's view group. setWrapContentWidth runs only for WRAP_CONTENT, and it accepts only
 * CoordinatorLayout or FrameLayout layout params.
 */
package com.alnorel.android.libstyle.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.alnorel.android.libstyle.R.dimen as Dimens
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.Type
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.WidthType
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotificationView

@StabilityInferred(parameters = 1)
object AlnorelSnackbarFactory {

    @JvmStatic
    fun createSnackbar(
        container: View,
        text: CharSequence,
        @DrawableRes iconRes: Int,
        @com.google.android.material.snackbar.BaseTransientBottomBar.Duration duration: Int,
        type: Type,
        widthType: WidthType = WidthType.MATCH_PARENT,
        @DimenRes cornerRadiusRes: Int = Dimens.snackbarCornerRadius
    ): Snackbar {
        // The text is empty because the message is shown by the inlined notification view, not by
        // the snackbar's own text view.
        val snackbar = Snackbar.make(container, "", duration)

        val inlinedNotificationView = InlinedNotificationView(snackbar.view.context).apply {
            backgroundCornerRadius = snackbar.view.context.resources.getDimension(cornerRadiusRes)
        }
        // The single text is wrapped in a one-element list, as InlinedNotification takes a list of
        // texts.
        inlinedNotificationView.show(InlinedNotification(listOf(text), iconRes, type))
        snackbar.view.setPadding(0, 0, 0, 0)
        snackbar.view.background = null
        (snackbar.view as ViewGroup).run {
            // The cast assumes MarginLayoutParams; any other params type throws ClassCastException
            // here.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val sideMarginPixels = snackbar.view.context.resources.getDimensionPixelSize(Dimens.snackbarHorizontalMargin)
            params.marginStart = sideMarginPixels
            params.marginEnd = sideMarginPixels
            params.bottomMargin = snackbar.view.context.resources.getDimensionPixelSize(Dimens.snackbarBottomMargin)
            // The params are assigned back so the snackbar view picks up the changed margins.
            layoutParams = params

            if (widthType == WidthType.WRAP_CONTENT) {
                setWrapContentWidth(this)
            }
            // Index 0 puts the notification ahead of the snackbar's existing children in layout
            // and drawing order.
            addView(inlinedNotificationView, 0)
        }
        return snackbar
    }

    /**
     * Any params other than CoordinatorLayout or FrameLayout throw IllegalArgumentException, so
     * WRAP_CONTENT fails for other snackbar parents.
     */
    private fun setWrapContentWidth(view: View) {
        if (view.layoutParams is CoordinatorLayout.LayoutParams) {
            with(view.layoutParams as CoordinatorLayout.LayoutParams) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Once the snackbar is narrower than its parent, this gravity keeps it at the
                // bottom and centred horizontally.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                view.layoutParams = this
            }
        } else if (view.layoutParams is FrameLayout.LayoutParams) {
            with(view.layoutParams as FrameLayout.LayoutParams) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                view.layoutParams = this
            }
        } else {
            throw IllegalArgumentException("Unsupported Layout Params ${view.layoutParams}")
        }
    }
}
