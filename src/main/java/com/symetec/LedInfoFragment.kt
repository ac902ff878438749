/*
 * Hosts a Compose screen inside a classic Fragment: onCreateView builds a white ComposeView whose
 * content is FountainLedInfoScreen wrapped in the app theme, and newInstance is the factory
 * callers use to create the fragment.
 */
package com.symetec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme

/**
 * The fountain's light indicators guide, shown over the device page.
 */
class LedInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not each
            // time the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setBackgroundColor(android.graphics.Color.WHITE)
            setContent {
                AlnorelTheme {
                    FountainLedInfoScreen()
                }
            }
        }

    companion object {
        fun newInstance(): LedInfoFragment = LedInfoFragment()
    }
}
