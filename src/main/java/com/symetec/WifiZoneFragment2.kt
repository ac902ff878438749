/*
 * Shows the Wi-Fi networks for a tracker's Wi-Fi zone and lets the user pick one and confirm it.
 * The screen reads a Networks config from its arguments. It injects the view model provider
 * through a per-device component built from the config's IMEI. Every user action (select, refresh
 * from the menu or swipe, confirm) is sent to the view model as an event. State updates are drawn
 * as either an empty view or a list with a refresh indicator. One-off effects either open the
 * pin-location step or show an error with retry and cancel.
 */
package com.symetec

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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.symetec.WifiNetworksUiState.Initial
import com.symetec.WifiNetworksUiState.Loaded
import com.symetec.WifiNetworksEffect.Selected
import com.symetec.WifiNetworksEffect.Error
import com.symetec.WifiNetworksEvent.LoadNetworks
import com.symetec.WifiNetworksEvent.SelectNetwork
import com.symetec.WifiNetworksEvent.Retry
import com.symetec.WifiNetworksEvent.ConfirmSelection
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.settings.wifi.WifiZoneConfig.Networks
import com.alnorel.tracker.settings.wifi.WifiZoneHost
import javax.inject.Inject
import javax.inject.Provider
import dev.chrisbanes.insetter.Insetter

public class WifiZoneFragment2 : BaseFragment2<WifiZoneNetworksBinding>() {

    @Inject
    public lateinit var viewModelProvider: Provider<WifiZoneNetworksViewModel>

    /**
     * The factory closure reads viewModelProvider, so the view model must not be first accessed
     * before onTrackerComponentReady has injected it.
     */
    private val viewModel by viewModels<WifiZoneNetworksViewModel> {
        createSavedStateFactory(this, null) { viewModelProvider }
    }

    /**
     * Parsed once, on first use. Reading it before arguments are set (see newInstance) throws.
     */
    private val networksConfig by lazy(LazyThreadSafetyMode.NONE) { readNetworksArgument() }

    private val networksAdapter = NetworksAdapter(
        onNetworkSelected = ::onNetworkSelected
    )

    private val menuProvider = object : MenuProvider {
        public override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_wifi_zone_networks, menu)
        }

        public override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_refresh -> {
                    // The refresh menu item sends the same Retry event as the swipe gesture in
                    // onRefresh.
                    viewModel.sendEvent(Retry(networksConfig.isFromDeviceSetup))
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Builds a per-device component from the tracker component and the IMEI in the arguments, then
     * injects viewModelProvider into this fragment.
     */
    protected override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        WifiZoneComponents.factory()
            .create(trackerComponent, networksConfig.imei)
            .inject(this)
    }

    protected override fun createBinding(): WifiZoneNetworksBinding {
        return WifiZoneNetworksBinding.inflate(layoutInflater)
    }

    protected override fun onViewReady() {
        super.onViewReady()
        // Load is sent every time onViewReady runs; the progress view is shown only in the
        // device-setup flow.
        viewModel.sendEvent(LoadNetworks(networksConfig.isFromDeviceSetup))
        binding.vProgress.setVisibleOrGone(networksConfig.isFromDeviceSetup)
        binding.vRefresh.setColorSchemeResources(R.color.swipe_refresh)

        observeViewModel()
    }

    public override fun onPause() {
        super.onPause()
        // Listeners are cleared while paused, so clicks and swipe refreshes reach the view model
        // only while the screen is resumed; onResume attaches them again.
        binding.vBottomButtons.setPositiveActionClickListener(null)
        binding.vRefresh.setOnRefreshListener(null)
    }

    public override fun onResume() {
        super.onResume()
        (requireActivity() as WifiZoneHost).updateToolbar(R.string.wifi_zone_networks_title, true)
        binding.vBottomButtons.setPositiveActionClickListener(::onPositiveClick)
        binding.vRefresh.setOnRefreshListener(::onRefresh)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the menu provider to viewLifecycleOwner removes it when the view is destroyed, so
        // it is not added twice when the view is recreated.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vBottomButtons)
    }

    private fun onNetworkSelected(ssid: String) {
        viewModel.sendEvent(SelectNetwork(ssid))
    }

    private fun onPositiveClick(view: View) {
        viewModel.sendEvent(ConfirmSelection)
    }

    private fun onRefresh() {
        viewModel.sendEvent(Retry(networksConfig.isFromDeviceSetup))
    }

    private fun showEmptyState() {
        binding.vEmpty.isVisible = true
        binding.vContent.isVisible = false
    }

    private fun showNetworks(networksState: Loaded) {
        binding.vEmpty.isVisible = false
        binding.vContent.isVisible = true
        binding.vRefresh.isRefreshing = networksState.isLoading

        // The layout manager, adapter and divider are attached only on the first Loaded state.
        // Later updates skip this block, so no second divider is stacked on.
        if (binding.vNetworks.adapter == null) {
            with(binding.vNetworks) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = networksAdapter
                addItemDecoration(
                    DividerDecoration(
                        drawable = requireNotNull(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.divider
                            )
                        ),
                        useChildrenHorizontalPadding = true
                    )
                )
            }
        }

        // Decorations are invalidated only after the list diff is applied, so dividers redraw for
        // rows that moved, appeared or were removed.
        networksAdapter.submitList(networksState.networks) { refreshItemDecorations() }
        // Confirm is enabled only when some network is selected. For example, three networks with
        // none selected disable it; one selected enables it.
        binding.vBottomButtons.setButtonEnabled(
            buttonType = BottomButtonsView.ButtonType.POSITIVE,
            enabled = networksState.networks.any { it.isSelected }
        )
    }

    private fun refreshItemDecorations() {
        binding.vNetworks.invalidateItemDecorations()
    }

    /**
     * Collects state updates, which drive rendering, and effects, which drive navigation and
     * errors, from the same view model.
     */
    private fun observeViewModel() = with(viewModel) {
        collectUiState(viewModel, ::onNetworksStateChanged)
        collectUiEffect(viewModel, ::onNavigationEvent)
    }

    /**
     * Initial shows the empty view; Loaded shows the list and refresh indicator.
     */
    private fun onNetworksStateChanged(state: WifiNetworksUiState) = when (state) {
        Initial -> showEmptyState()
        is Loaded -> showNetworks(state)
    }

    /**
     * Selected passes the zone's MAC address data and the setup flag on to the host. Error shows
     * an error whose retry resends the effect's retryEvent and whose cancel navigates back.
     */
    private fun onNavigationEvent(event: WifiNetworksEffect) = when (event) {
        is Selected -> {
            (requireActivity() as WifiZoneHost).openPinLocation(
                macAddress = event.zone.macAddress,
                macAddressData = event.zone.macAddressData,
                isFromSetup = networksConfig.isFromDeviceSetup
            )
        }

        is Error -> ErrorReporter.showError(
            error = event.error,
            context = requireContext(),
            onRetry = { sendPendingAction(event) },
            onCancel = { navigateBack() }
        )
    }

    /**
     * Resends the retryEvent carried inside the error effect, so retry repeats the event the view
     * model attached to that error.
     */
    private fun sendPendingAction(event: Error): Unit =
        viewModel.sendEvent(event.retryEvent)

    /**
     * Goes through the back dispatcher, so any registered back callbacks run as they would for a
     * system back press.
     */
    private fun navigateBack(): Unit =
        requireActivity().onBackPressedDispatcher.onBackPressed()

    /**
     * The key must match the one written in newInstance; a missing value makes requireNotNull
     * throw.
     */
    private fun readNetworksArgument(): Networks = requireNotNull(
        BundleCompat.getParcelable(
            requireArguments(),
            "EXTRA_CONFIG",
            Networks::class.java
        )
    )

    public companion object {
        // Stores the config under the key that readNetworksArgument reads. Because it lives in the
        // arguments bundle, it survives fragment recreation.
        public fun newInstance(config: Networks): Fragment {
            return WifiZoneFragment2().apply {
                arguments = bundleOf("EXTRA_CONFIG" to config)
            }
        }
    }
}
