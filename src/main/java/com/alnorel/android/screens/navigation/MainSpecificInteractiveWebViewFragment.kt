/*
 * Interactive web view fragment for the main screen. It hides the cube settings menu item and
 * inflates its own layout. Its factories put the URI and two display flags into the arguments
 * bundle.
 */
package com.alnorel.android.screens.navigation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.alnorel.android.R
import com.alnorel.android.common.old.BundleBuilder
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewFragment

class MainSpecificInteractiveWebViewFragment : InteractiveWebViewFragment() {
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The parent builds the menu first, so the item can be found here; a null result leaves
        // the menu unchanged.
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.cube_settings)?.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_specific_web_view, container, false)
    }

    companion object {

        @JvmOverloads
        fun newInstance(uri: Uri): MainSpecificInteractiveWebViewFragment {
            // Uses the defaults: action bar changes allowed, not fullscreen.
            return newInstanceWithOptions(uri)
        }

        @JvmOverloads
        fun newInstanceWithOptions(
            uri: Uri,
            allowActionBarChanges: Boolean = true,
            isFullscreen: Boolean = false
        ): MainSpecificInteractiveWebViewFragment {
            val fragment = MainSpecificInteractiveWebViewFragment()
            // Keys must match what the reading side expects, since arguments are looked up by
            // these exact strings.
            val args = BundleBuilder()
                .putParcelable("uri_key", uri)
                .putBoolean("ALLOW_ACTION_BAR_CHANGES", allowActionBarChanges)
                .putBoolean("IS_FULLSCREEN", isFullscreen)
                .build()
            fragment.arguments = args
            return fragment
        }
    }
}
