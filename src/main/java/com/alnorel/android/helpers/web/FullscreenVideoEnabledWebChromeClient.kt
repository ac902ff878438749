/*
 * Extends WebChromeClient so web video can go fullscreen and a JavaScript confirm shows a Compose
 * dialog. onShowCustomView puts the supplied view over the activity's decor view, hides the system
 * bars (a swipe shows them briefly) and unlocks orientation, after saving the previous orientation
 * and the callback. onHideCustomView undoes each of these steps, notifies the saved callback and
 * clears the saved state. The activity is fetched again from activityProvider on every call, so
 * the provider must return a live activity whenever the WebView calls back.
 */
package com.alnorel.android.helpers.web

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.symetec.PlottLogger
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme

abstract class FullscreenVideoEnabledWebChromeClient(
    private val activityProvider: () -> Activity
) : WebChromeClient() {

    /**
     * Orientation requested before fullscreen, restored on hide; it stays 0 until the first show.
     */
    private var originalOrientation = 0
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A show request while a view is already fullscreen exits fullscreen instead, so the new
        // view is not added and its callback is not stored.
        if (customView != null) {
            onHideCustomView()
            return
        }
        val activityWindow = activityProvider().window
        customView = view
        originalOrientation = activityProvider().requestedOrientation
        customViewCallback = callback

        val decorView = activityWindow.decorView as ViewGroup
        decorView.addView(customView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val insetsController =
            WindowCompat.getInsetsController(activityWindow, requireNotNull(customView))
        insetsController.apply {
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
        activityProvider().requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onHideCustomView() {
        val activityWindow = activityProvider().window
        val decorView = activityWindow.decorView as ViewGroup
        decorView.removeView(customView)
        // Called with no custom view showing, for example a hide without a prior show,
        // requireNotNull throws IllegalArgumentException here.
        val insetsController =
            WindowCompat.getInsetsController(activityWindow, requireNotNull(customView))
        insetsController.show(WindowInsetsCompat.Type.systemBars())
        activityProvider().requestedOrientation = originalOrientation
        // The WebView is told only after the window state is restored; the fields are then cleared
        // so that a later show starts fresh.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        customView = null
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        PlottLogger.debugLazy("FullscreenWebChromeClient") { "onJsConfirm" }
        val activity = activityProvider()
        val activityWindow = activity.window
        // Returning true tells the WebView that this client will answer the confirm through
        // result; returning false leaves it to the default handling.
        return with(activityWindow.decorView as? ViewGroup) {
            if (result == null || this == null) {
                PlottLogger.errorWithThrowable(
                    "FullscreenWebChromeClient",
                    IllegalStateException("onJsConfirm: Received null result or rootView was not found"),
                    "onJsConfirm: Received null result or rootView was not found"
                )
                return@with false
            }
            // The dialog lives in its own ComposeView added to the decor view. Each button answers
            // the JsResult and removes that same view, which takes the dialog away with it.
            val composeView = ComposeView(activity).apply {
                id = View.generateViewId()
                setContent {
                    AlnorelTheme {
                        JsConfirmAlertDialog(
                            onConfirm = {
                                result.confirm()
                                this@with.removeView(this@apply)
                            },
                            onDismiss = {
                                result.cancel()
                                this@with.removeView(this@apply)
                            }
                        )
                    }
                }
            }
            this.addView(composeView)
            true
        }
    }

    /**
     * The buttons and title have empty content, so no text is shown. Dismissing from outside the
     * dialog behaves like the cancel button and cancels the result.
     */
    @Composable private fun JsConfirmAlertDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) {} },
            dismissButton = { TextButton(onClick = onDismiss) {} },
            title = {},
            tonalElevation = 0.dp
        )
    }
}
