/*
 * Shows the first screen of the Wi-Fi zone flow for a WifiZoneConfig.Entry passed in its
 * arguments, and hands every user action to the hosting activity through WifiZoneHost. The
 * positive button moves the host to the networks screen, the negative one ends the flow, and each
 * resume sets the host toolbar's title and back arrow again.
 */
package com.alnorel.tracker.settings.wifi

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.symetec.BaseFragment2
import com.symetec.FragmentWifiZoneEntryBinding
import com.symetec.R
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import kotlinx.parcelize.Parcelize

class WifiZoneEntryFragment : BaseFragment2<FragmentWifiZoneEntryBinding>() {

    companion object {

        /**
         * The config is stored under EXTRA_CONFIG, the same key resolveConfig reads back, so a
         * fragment built any other way has no config to resolve.
         */
        fun create(config: WifiZoneConfig.Entry): Fragment {
            return WifiZoneEntryFragment().apply {
                arguments = bundleOf(
                    "EXTRA_CONFIG" to config,
                )
            }
        }
    }

    /**
     * Resolved on first use rather than at construction, because arguments are only readable after
     * create has set them; NONE skips locking, so reads are expected on the main thread only.
     */
    private val configLazy = lazy(LazyThreadSafetyMode.NONE, ::resolveConfig)
    private val config: WifiZoneConfig.Entry
        get() = configLazy.value

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.vBottomButtons.setPositiveActionClickListener(::onPositiveAction)
        binding.vBottomButtons.setNegativeActionClickListener(::onNegativeAction)
        // The progress view is shown only when the flow runs inside device setup.
        binding.vProgress.setVisibleOrGone(config.isFromDeviceSetup)
    }

    override fun createBinding() = FragmentWifiZoneEntryBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        (requireActivity() as WifiZoneHost).updateToolbar(
            resId = R.string.se_automated_feeding_middle_head,
            hasBackAction = true
        )
    }

    private fun resolveConfig(): WifiZoneConfig.Entry {
        return requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "EXTRA_CONFIG", WifiZoneConfig.Entry::class.java)
        )
    }

    /**
     * Always opens the networks screen for zone index 0.
     */
    private fun onPositiveAction(view: View) {
        (requireActivity() as WifiZoneHost).openNetworks(0)
    }

    private fun onNegativeAction(view: View) {
        (requireActivity() as WifiZoneHost).finishFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the bottom buttons clear of the navigation bar
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vBottomButtons)
    }

    sealed interface FlowType : Parcelable {

        @Parcelize
        data class Setup(
            val alnorelId: Long,
        ) : FlowType

        @Parcelize
        data object Operational : FlowType
    }
}
