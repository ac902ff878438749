/*
 * Shows Material snackbars over a view and hands back the shown bar, or null when nothing could be
 * shown. Every public overload ends in make, which returns null for a null view. Otherwise make
 * builds the bar on that view and turns a null text into an empty one. The resource overloads
 * resolve their strings through the view's context first, so a null view stops them before any
 * lookup. The showMessage, showSnackbar, showError and showWithAction names forward to show
 * unchanged, and only showActionSnackbar tints for errors.
 */
package com.alnorel.android.helpers

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.alnorel.android.R

/**
 * Shows snackbars anchored to a view. A null view (a fragment without its view) shows nothing and
 * returns null. Texts are given either as strings or as string resources.
 */
object SnackbarHelper {

    /**
     * Plain messages use Snackbar.LENGTH_LONG; the returned bar lets the caller dismiss it early
     * or attach callbacks.
     */
    @JvmStatic
    fun show(view: View?, text: CharSequence?): Snackbar? = make(view, text, Snackbar.LENGTH_LONG)?.apply { show() }

    /**
     * With a null view the string is never looked up and comes through as null, and make then
     * returns null.
     */
    @JvmStatic
    fun show(view: View?, @StringRes textRes: Int): Snackbar? = show(view, view?.context?.getString(textRes))

    @JvmStatic
    fun show(
        view: View?,
        text: CharSequence?,
        duration: Int,
        actionText: CharSequence,
        actionListener: View.OnClickListener
    ): Snackbar? = make(view, text, duration)?.apply {
        // The action goes on before show, so the button is there when the bar appears; a tap runs
        // the listener and dismisses the bar.
        setAction(actionText, actionListener)
        show()
    }

    @JvmStatic
    fun show(
        view: View?,
        @StringRes textRes: Int,
        duration: Int,
        @StringRes actionTextRes: Int,
        actionListener: View.OnClickListener
    ): Snackbar? {
        // Returns null before either string is resolved, since both lookups need the view's
        // context.
        val context = view?.context ?: return null
        return show(view, context.getString(textRes), duration, context.getString(actionTextRes), actionListener)
    }

    @JvmStatic
    fun showMessage(view: View?, text: CharSequence?): Snackbar? = show(view, text)

    @JvmStatic
    fun showSnackbar(view: View?, text: CharSequence?): Snackbar? = show(view, text)

    @JvmStatic
    fun showSnackbar(view: View?, @StringRes textRes: Int): Snackbar? = show(view, textRes)

    /**
     * Shows a title with its text below it.
     */
    @JvmStatic
    fun showSnackbar(
        view: View?,
        title: CharSequence,
        text: CharSequence,
        duration: Int
    ): Snackbar? = make(view, "$title\n$text", duration)?.apply { show() }

    @JvmStatic
    fun showSnackbar(
        view: View?,
        text: CharSequence?,
        duration: Int,
        actionText: CharSequence,
        actionListener: View.OnClickListener
    ): Snackbar? = show(view, text, duration, actionText, actionListener)

    /**
     * Behaves exactly like show; no error colour is applied here, unlike showActionSnackbar with
     * isError set.
     */
    @JvmStatic
    fun showError(view: View?, text: CharSequence?): Snackbar? = show(view, text)

    @JvmStatic
    fun showError(view: View?, @StringRes textRes: Int): Snackbar? = show(view, textRes)

    @JvmStatic
    fun showErrorMessage(view: View?, text: CharSequence?): Snackbar? = show(view, text)

    @JvmStatic
    fun showErrorSnackbar(view: View?, text: CharSequence?): Snackbar? = show(view, text)

    @JvmStatic
    fun showWithAction(
        view: View?,
        text: CharSequence?,
        duration: Int,
        actionText: CharSequence,
        actionListener: View.OnClickListener
    ): Snackbar? = show(view, text, duration, actionText, actionListener)

    @JvmStatic
    fun showWithAction(
        view: View?,
        @StringRes textRes: Int,
        duration: Int,
        @StringRes actionTextRes: Int,
        actionListener: View.OnClickListener
    ): Snackbar? = show(view, textRes, duration, actionTextRes, actionListener)

    /**
     * Stays until dismissed or until the action is taken.
     */
    @JvmStatic
    fun showWithAction(
        view: View?,
        text: CharSequence?,
        actionText: CharSequence,
        actionListener: View.OnClickListener
    ): Snackbar? = show(view, text, Snackbar.LENGTH_INDEFINITE, actionText, actionListener)

    @JvmStatic
    fun showAction(
        view: View?,
        @StringRes textRes: Int,
        duration: Int,
        @StringRes actionTextRes: Int,
        actionListener: View.OnClickListener
    ): Snackbar? = show(view, textRes, duration, actionTextRes, actionListener)

    /**
     * As showAction; an error snackbar gets the theme's error colour as its background.
     */
    @JvmStatic
    fun showActionSnackbar(
        view: View?,
        @StringRes textRes: Int,
        duration: Int,
        @StringRes actionTextRes: Int,
        isError: Boolean,
        actionListener: View.OnClickListener
    ): Snackbar? {
        val context = view?.context ?: return null
        return make(view, context.getString(textRes), duration)?.apply {
            if (isError) {
                // The colour comes from the colorError attribute of the theme on the view's
                // context, so it follows whatever theme that screen uses.
                setBackgroundTint(MaterialColors.getColor(view, com.google.android.material.R.attr.colorError))
            }
            // Unlike the message, the action text stays a resource id here and Snackbar's own
            // resource overload resolves it.
            setAction(actionTextRes, actionListener)
            show()
        }
    }

    /**
     * An indefinite "Something went wrong" snackbar whose "Retry" action runs the given listener.
     */
    @JvmStatic
    fun showRetrySnackbar(view: View?, retryListener: View.OnClickListener): Snackbar? {
        // With the indefinite duration the bar stays until Retry is tapped, which also dismisses
        // it, or until it is dismissed in another way.
        val context = view?.context ?: return null
        return show(
            view,
            context.getString(R.string.snackbar_retry_text),
            Snackbar.LENGTH_INDEFINITE,
            context.getString(R.string.retry),
            retryListener
        )
    }

    /**
     * Snackbar.make walks up from the given view to find a parent to show in; the elvis turns a
     * null text into an empty message instead of passing null.
     */
    private fun make(view: View?, text: CharSequence?, duration: Int): Snackbar? =
        view?.let { Snackbar.make(it, text ?: "", duration) }
}
