/*
 * Shows one tracker's Wi-Fi zones as a list, driven by a view model that takes events and sends
 * back UI state and one-off effects. The config parcelled into the arguments supplies the imei for
 * injection and the deviceId for each Load event. onCreate sends the first Load; state renders
 * either a spinner or the list, and effects hand navigation, errors and editing to the host
 * activity, which must implement WifiZoneHost. Leaving for an add or edit screen sets a flag so
 * the next onStart reloads the zones. The Add button listener lives only between onResume and
 * onPause.
 */
package com.symetec
import com.alnorel.android.R.drawable as BatteryIconRes

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.settings.wifi.WifiZoneConfig
import com.alnorel.tracker.settings.wifi.WifiZoneHost
import javax.inject.Inject
import javax.inject.Provider
import dev.chrisbanes.insetter.Insetter

class WifiZoneFragment : BaseFragment2<WifiZoneFragmentBinding>() {
    @Inject
    lateinit var viewModelProvider: Provider<WifiZonesViewModel>

    /**
     * The factory lambda reads the lateinit viewModelProvider, so injection in
     * onTrackerComponentReady must happen before viewModel is first read, or the read throws.
     */
    private val viewModel: WifiZonesViewModel by viewModels {
        createSavedStateFactory(this, null) { viewModelProvider }
    }

    /**
     * Starts false so the first onStart does not repeat the Load sent in onCreate; a plain field,
     * so it is lost if the fragment is recreated.
     */
    private var needsConfigResend = false

    /**
     * Fails with an exception if there are no arguments or no Zones parcel under EXTRA_CONFIG;
     * newInstance is the shown way to put it there.
     */
    private val config: WifiZoneConfig.Zones by lazy {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                EXTRA_CONFIG,
                WifiZoneConfig.Zones::class.java
            )
        )
    }
    /**
     * Tapping a row only sends an event; the view model then opens that zone.
     */
    private val adapter: ZoneAdapter by lazy {
        ZoneAdapter { viewModel.sendEvent(WifiZonesEvent.Edit(it)) }
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_wifi_zone, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Only the FAQ item is handled here; returning false leaves other items to other menu
            // providers.
            if (menuItem.itemId == R.id.action_faq) {
                requireActivity().trackerAlnorelDevice()
                    .openAlnorelHelp(
                        requireContext(),
                        Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.WIFI_ZONE_FAQ
                    )
                return true
            }

            return false
        }
    }

    override fun createBinding(): WifiZoneFragmentBinding {
        return WifiZoneFragmentBinding.inflate(/* inflater = */ layoutInflater)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        WifiZoneComponents.factory().create(trackerComponent, config.imei).inject(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation, including recreation, so the list is always loaded again from
        // the device id.
        viewModel.sendEvent(WifiZonesEvent.Load(config.deviceId))
    }

    override fun onPause() {
        super.onPause()

        // Clearing the listener keeps taps while paused from sending Add; onResume sets it again.
        binding.vBottomButtons.setPositiveActionClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as WifiZoneHost).updateToolbar(
            resId = null,
            hasBackAction = true,
        )

        binding.vBottomButtons.setPositiveActionClickListener {
            viewModel.sendEvent(WifiZonesEvent.Add)
        }
    }

    override fun onStart() {
        super.onStart()

        if (needsConfigResend) {
            viewModel.sendEvent(WifiZonesEvent.Load(config.deviceId))
            needsConfigResend = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not add the menu twice.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

        // Pads the bottom buttons by the navigation bar inset so they stay above the system bar.
        Insetter.builder()
            .padding(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vBottomButtons)
    }

    private fun observeViewModel() {
        collectUiState(viewModel) { state ->
            when (state) {
                WifiZoneUiState.Initial -> showLoading()
                is WifiZoneUiState.Loaded -> renderState(state)
            }
        }

        collectUiEffect(viewModel) { event ->
            when (event) {
                is WifiZoneEvent.OpenNew -> {
                    // Set before leaving so that returning to this screen triggers a reload in
                    // onStart.
                    needsConfigResend = true
                    (requireActivity() as WifiZoneHost)
                        .openNetworks(event.index)
                }
                is WifiZoneEvent.Error -> {
                    // Retry resends the event that failed, carried inside the Error; cancel ends
                    // the whole host flow.
                    ErrorReporter.showError(
                        error = event.error,
                        context = requireContext(),
                        onRetry = { viewModel.sendEvent(event.event) },
                        onCancel = { (requireActivity() as WifiZoneHost).finishFlow() },
                    )
                }
                is WifiZoneEvent.Edit -> {
                    needsConfigResend = true
                    (requireActivity() as WifiZoneHost).onLocationPinned(
                        event.location,
                        event.description,
                        event.name,
                        event.id,
                        event.index,
                        event.macAddress,
                        event.macAddressData,
                    )
                }
            }
        }
    }

    private fun showLoading() {
        binding.vProgress.visibility = View.VISIBLE
        binding.rvZones.visibility = View.GONE
        // Add stays disabled until a loaded state says whether a new zone is allowed.
        binding.vBottomButtons.setButtonEnabled(BottomButtonsView.ButtonType.POSITIVE, false)
    }

    private fun renderState(state: WifiZoneUiState.Loaded) {
        binding.vProgress.visibility = View.GONE
        binding.vBottomButtons.setButtonEnabled(BottomButtonsView.ButtonType.POSITIVE, state.canAddNewZone)
        with(binding.rvZones) {
            // Inside with, adapter is the RecyclerView's own, null only on the first render for
            // this view, so the layout manager and divider are set up once and decorations do not
            // stack.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@WifiZoneFragment.adapter
                addItemDecoration(
                    DividerDecoration(
                        requireNotNull(ContextCompat.getDrawable(requireContext(), BatteryIconRes.divider)),
                        false,
                    )
                )
            }
            // An empty list hides the RecyclerView entirely; the progress view stays hidden as
            // well.
            visibility = if (state.zones.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // Outside with, adapter is the fragment's ZoneAdapter; submitting an empty list still
        // clears rows left from an earlier state.
        adapter.submitList(state.zones)
    }

    companion object {
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"

        /**
         * Puts the config in the arguments so it survives recreation and is read back lazily by
         * config.
         */
        fun newInstance(
            config: WifiZoneConfig.Zones
        ): Fragment {
            return WifiZoneFragment().apply {
                arguments = bundleOf(
                    EXTRA_CONFIG to config,
                )
            }
        }
    }
}
