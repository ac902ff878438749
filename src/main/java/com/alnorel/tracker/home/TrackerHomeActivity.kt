/*
 * Hosts a tracker home screen with a map tab and a history tab, reading a TrackerHomeConfig from
 * the launching intent and getting its HomeViewModel through a component built in
 * onTrackerComponentReady. Tab changes go through the view model: bottom navigation and openTab
 * send SelectTab events, and a collector of Content states calls showTab, which hides every
 * fragment and shows or adds the target. Permission state from TrackerPermissionsDelegate gates
 * the content: missing bluetooth or location replaces it with an empty-state screen. Once both are
 * granted while the view model is still Loading, basic data is posted. An optional onboarding
 * scenario is launched after permissions and a subscription are known, and its result may finish
 * the activity.
 */
package com.alnorel.tracker.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.symetec.DeeplinkHandler
import com.symetec.Navigation
import com.symetec.Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode
import com.symetec.EmptyStateBinding
import com.symetec.HistoryFragment
import com.symetec.MapHistoryMode
import com.symetec.PermissionsSheetDialogFragment
import com.symetec.TabNavigator
import com.symetec.TrackerDeviceComponent as TrackerComponent
import com.symetec.TrackerHomeBinding
import com.symetec.TrackerHomeFragment
import javax.inject.Provider
import dev.chrisbanes.insetter.applyInsetter
import com.symetec.defaultLocale
import com.symetec.isFinishing
import com.symetec.ErrorReporter.showError
import com.symetec.trackerAlnorelDevice
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate
import com.alnorel.tracker.domain.model.Subscription
import com.alnorel.tracker.home.map.TrackerMapConfig
import com.alnorel.tracker.onboarding.OnboardingScenarioActivity
import com.alnorel.tracker.onboarding.OnboardingScenarioArguments
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

internal class TrackerHomeActivity : BaseActivity<TrackerHomeBinding>(), TabNavigator {

    companion object {
        /**
         * Key for the Parcelable TrackerHomeConfig extra, written by createIntent and read back by
         * readConfigFromIntent.
         */
        private const val KEY_CONFIG = "KEY_CONFIG"
        /**
         * Saved-state key that lets a recreated activity know onboarding was already started, so
         * launchOnboardingIfNeeded is skipped.
         */
        private const val KEY_ONBOARDING_LAUNCHED = "KEY_ONBOARDING_LAUNCHED"

        /**
         * readConfigFromIntent requires this extra, so an intent built without it makes the first
         * access to config throw.
         */
        fun createIntent(ctx: Context, config: TrackerHomeConfig): Intent {
            return Intent(ctx, TrackerHomeActivity::class.java).apply {
                putExtra(KEY_CONFIG, config)
            }
        }
    }

    /**
     * Filled by the inject call in onTrackerComponentReady; the viewModels factory only asks it
     * for an instance on first access to viewModel, so viewModel must not be touched before
     * injection.
     */
    @Inject
    lateinit var viewModelProvider: Provider<HomeViewModel>
    private val viewModel: HomeViewModel by viewModels { createSavedStateFactory(this, null) { viewModelProvider } }

    private lateinit var permissionsDelegate: TrackerPermissionsDelegate

    /**
     * Null until showEmptyState first runs; configureEmptyState requires it to be set.
     */
    private var emptyStateBinding: EmptyStateBinding? = null

    /**
     * Set to true just before onboarding starts and persisted in onSaveInstanceState.
     */
    private var isOnboardingLaunched = false

    /**
     * Resolved on first use and not synchronized, so it is meant for main-thread access only.
     */
    private val config by lazy(LazyThreadSafetyMode.NONE) { readConfigFromIntent() }
    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onOnboardingResult(it) }

    override fun onViewReady() {
        super.onViewReady()
        // Draws edge to edge; the empty-state views restore their spacing with applyInsetter in
        // configureEmptyState.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun createBinding() = TrackerHomeBinding.inflate(layoutInflater)

    override fun onTrackerComponentReady(trackerComponent: TrackerComponent) {
        super.onTrackerComponentReady(trackerComponent)

        HomeComponents.factory()
            .create(trackerComponent)
            .inject(this)

        // Lateinit: onActivityReady and the onStart, onResume and onStop callbacks all use it, so
        // this must have run before them.
        permissionsDelegate = TrackerPermissionsDelegate(this, supportFragmentManager)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        binding.tabBottomNavigation.setOnItemSelectedListener(::onBottomNavItemSelected)

        // repeatOnLifecycle stops collection below STARTED and restarts it on the next start, and
        // collectLatest drops a render still in progress when a newer permission state arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                permissionsDelegate.observeState().collectLatest { renderPermissionsState(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChangedBy means showTab runs only when selectedTab changes:
                // Content(MAP) followed by Content(MAP) with new featuresAvailability does not
                // call showTab again.
                viewModel.observeState()
                    .filterIsInstance<HomeUiState.Content>()
                    .distinctUntilChangedBy { it.selectedTab }
                    .collectLatest { showTab(it.selectedTab, it) }
            }
        }

        collectUiState(viewModel) { renderState(it) }
        collectUiEffect(viewModel) { onUiEvent(it) }

        // A null bundle (fresh start) yields false, so onboarding is only considered on a fresh
        // start or when the saved flag is false.
        isOnboardingLaunched = savedInstanceState?.getBoolean(KEY_ONBOARDING_LAUNCHED) ?: false
        if (!isOnboardingLaunched) {
            launchOnboardingIfNeeded()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_ONBOARDING_LAUNCHED, isOnboardingLaunched)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume picks up permissions changed while the activity was in the
        // background, such as from system settings.
        permissionsDelegate.refreshState()
    }

    override fun onStart() {
        super.onStart()
        // Receivers are registered here and unregistered in onStop, so they are only active while
        // the activity is started.
        permissionsDelegate.registerStateReceivers()
    }

    override fun onStop() {
        super.onStop()
        permissionsDelegate.unregisterStateReceivers()
    }

    /**
     * The tab switch itself happens later, when the state collector calls showTab; the deeplink
     * lookup below runs right away.
     */
    override fun openTab(tab: MapHistoryMode, deeplink: HomeMode?) {
        viewModel.sendEvent(HomeEvent.SelectTab(tab))

        deeplink?.let {
            when (it) {
                HomeMode.StartWalkMode -> {
                    // If no fragment with the tab's tag exists yet, or it is not a
                    // DeeplinkHandler, nothing happens.
                    supportFragmentManager
                        .findFragmentByTag(getFragmentTag(tab))
                        .let { fragment ->
                            (fragment as? DeeplinkHandler)?.handleDeeplink()
                        }
                }
            }
        }
    }

    // Starts the onboarding scenario once all permissions are granted and the subscription is known.
    private fun launchOnboardingIfNeeded() = lifecycleScope.launch {
        // Without an action type in the config there is nothing to onboard.
        val onboardingActionType = config.trackerOnboardingActionType ?: return@launch

        // Started with async so the wait for a Content state with a subscription runs while the
        // permission wait below suspends.
        val targetState = async {
            viewModel.observeState()
                .filterIsInstance<HomeUiState.Content>()
                .filter { it.subscription != null }
                .firstOrNull()
        }

        // Suspends until a state with allGranted arrives; if the flow completes without one,
        // onboarding is skipped.
        permissionsDelegate.observeState()
            .firstOrNull { it.allGranted }
            ?: return@launch

        val homeState = targetState.await() ?: return@launch

        // Set before launching so a save during onboarding records it and a recreated activity
        // does not start it again.
        isOnboardingLaunched = true
        resultLauncher.launch(
            OnboardingScenarioActivity.createIntent(
                this@TrackerHomeActivity,
                OnboardingScenarioArguments(
                    trackerOnboardingActionType = onboardingActionType,
                    imei = homeState.imei,
                    deviceId = homeState.deviceId,
                    alnorelId = homeState.alnorelId,
                    petId = homeState.petId,
                    petName = homeState.petName,
                    isEfSubscriptionUpsellable = homeState.subscription?.hasNoSubscription() ?: true,
                )
            )
        )
    }

    /**
     * RESULT_OK posts a completion event and finishes only for finishing action types; any other
     * result code, such as a cancel, finishes the home screen too.
     */
    private fun onOnboardingResult(result: ActivityResult) {
        val actionType = config.trackerOnboardingActionType ?: return

        if (result.resultCode == Activity.RESULT_OK) {
            trackerAlnorelDevice().postOutgoing(Navigation.UiEvent.OnboardingActionCompletedEvent(actionType))

            if (actionType.isFinishing) {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Returning true accepts the selection in the navigation view; unknown item ids return false
     * and the selection is rejected.
     */
    private fun onBottomNavItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.tabMap -> {
                viewModel.sendEvent(HomeEvent.SelectTab(MapHistoryMode.MAP))
                true
            }

            R.id.tabHistory -> {
                viewModel.sendEvent(HomeEvent.SelectTab(MapHistoryMode.HISTORY))
                true
            }

            else -> {
                false
            }
        }
    }

    private fun onUiEvent(it: HomeEffect) {
        when (it) {
            is HomeEffect.ShowErrorOnDeviceInit -> {
                // Passes a lambda that resends the effect's retryEvent and ::finish as the two
                // callbacks.
                showError(
                    it.exception,
                    this,
                    { viewModel.sendEvent(it.retryEvent) },
                    ::finish
                )
            }

            is HomeEffect.ShowInactiveSubscriptionUpsell -> trackerAlnorelDevice().openTrackerSubscriptionFlow(
                context = this,
                deviceId = it.deviceId,
                mode = TrackerSubscriptionMode.CreateMode(
                    alnorelId = it.alnorelId,
                    source = TrackerSubscriptionMode.CreateMode.CreateSource.HOME,
                    isUpsellFlow = true,
                )
            )

            HomeEffect.Finish -> finish()
        }
    }

    private fun showTab(
        tab: MapHistoryMode,
        state: HomeUiState.Content,
    ) {
        val targetItemId = when (tab) {
            MapHistoryMode.MAP -> R.id.tabMap
            MapHistoryMode.HISTORY -> R.id.tabHistory
        }

        // The guard avoids a redundant selection; if setting it fires the listener from
        // onActivityReady, the resulting SelectTab carries the same tab and is dropped by
        // distinctUntilChangedBy.
        if (targetItemId != binding.tabBottomNavigation.selectedItemId) {
            binding.tabBottomNavigation.selectedItemId = targetItemId
        }

        // Reuses a fragment found by tag, including ones the fragment manager restored after
        // recreation, and only otherwise builds one from the current state.
        val targetFragment = supportFragmentManager.findFragmentByTag(getFragmentTag(tab))
            ?: createTabFragment(tab, state)

        (targetFragment as? TrackerHomeFragment)?.let { trackerFragment ->
            val isBlockingFeaturesEnabled = state.featuresAvailability.isEnabled()

            // Only for TrackerHomeFragment: isEnabled true shows the bottom navigation and
            // disables the map, false hides it and enables the map. On the history tab the
            // navigation visibility is left as it was.
            binding.tabBottomNavigation.setVisibleOrGone(isBlockingFeaturesEnabled)
            trackerFragment.setMapEnabled(!isBlockingFeaturesEnabled)
        }

        supportFragmentManager
            .beginTransaction()
            .apply {
                // Allows the fragment manager to optimize the hide, add and show operations of
                // this transaction together.
                setReorderingAllowed(true)

                // Every fragment is hidden first, the target is added if needed and shown in the
                // same transaction, so only the target remains visible after a switch.
                supportFragmentManager.fragments.forEach { hide(it) }
                if (!targetFragment.isAdded) {
                    add(R.id.fragmentContainer, targetFragment, getFragmentTag(tab))
                }

                show(targetFragment)
            }
            .commit()
    }

    private fun showEmptyState(
        @DrawableRes iconId: Int,
        @StringRes titleId: Int,
        description: String,
        @StringRes buttonTextId: Int,
        action: () -> Unit,
    ) {
        // The stub is replaced by its inflated layout, so this lookup finds it only on the first
        // call; later calls take the path below.
        val emptyState = binding.root.findViewById<ViewStub>(R.id.vsEmptyState)

        if (emptyState != null) {
            // The listener is set before inflate so emptyStateBinding is assigned before
            // configureEmptyState reads it.
            emptyState.setOnInflateListener { _, inflated ->
                emptyStateBinding = EmptyStateBinding.bind(inflated)
                configureEmptyState(
                    iconId,
                    titleId,
                    description,
                    buttonTextId,
                    action,
                )
            }

            if (emptyState.inflate() != null) {
                return
            }
        }

        // Reuses the already inflated view and makes it visible again, because
        // renderPermissionsState hides it with GONE.
        val presentEmptyState = binding.root.findViewById<View>(R.id.emptyState)
            .let { EmptyStateBinding.bind(it).apply { root.visibility = View.VISIBLE } }
        configureEmptyState(
            iconId,
            titleId,
            description,
            buttonTextId,
            action,
        )
        // configureEmptyState above runs before this assignment, so it uses the binding stored on
        // inflation, which wraps the same view.
        emptyStateBinding = presentEmptyState
    }

    private fun configureEmptyState(
        @DrawableRes iconId: Int,
        @StringRes titleId: Int,
        description: String,
        @StringRes buttonTextId: Int,
        action: () -> Unit,
    ) {
        // Throws IllegalArgumentException if no empty-state binding has been stored yet.
        requireNotNull(emptyStateBinding).let { binding ->
            with(binding) {
                // Bottom padding for the navigation bar and top padding for the status bar keep
                // the buttons clear of system bars under edge-to-edge drawing.
                vBottomButtons.applyInsetter {
                    type(navigationBars = true) {
                        padding(bottom = true)
                    }
                }

                bBack.applyInsetter {
                    type(statusBars = true) {
                        padding(top = true)
                    }
                }

                icon.setImageResource(iconId)
                title.setText(titleId)
                this.description.text = description

                vBottomButtons.setPositiveButtonText(buttonTextId)
                vBottomButtons.setPositiveActionClickListener { action.invoke() }
                // Back is routed through the dispatcher so registered back callbacks handle it
                // before the activity's default behavior.
                bBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            }
        }
    }

    /**
     * Map tab gets imei, alnorelId and the firmware-update flag from config; history tab gets only
     * deviceId.
     */
    private fun createTabFragment(
        tab: MapHistoryMode,
        state: HomeUiState.Content,
    ): Fragment {
        return when (tab) {
            MapHistoryMode.MAP -> TrackerHomeFragment.newInstance(
                TrackerMapConfig(
                    state.imei,
                    state.alnorelId,
                    config.ignoreForceFirmwareUpdate
                )
            )

            MapHistoryMode.HISTORY -> HistoryFragment.newInstance(
                state.deviceId
            )
        }
    }

    /**
     * These tags must stay the same across showTab, openTab and fragment-manager lookups, or
     * existing fragments are not found and duplicates get added.
     */
    private fun getFragmentTag(tab: MapHistoryMode): String {
        return when (tab) {
            MapHistoryMode.MAP -> "TrackerMapFragment"
            MapHistoryMode.HISTORY -> "HistoryFragment"
        }
    }

    private fun renderState(state: HomeUiState) {
        // The blocking loader is visible only while the state is Loading.
        binding.vBlockingLoading.setVisibleOrGone(state is HomeUiState.Loading)

        if (state !is HomeUiState.Content) return

        // A payment issue takes precedence over permission screens; the subscription must then be
        // non-null, otherwise requireNotNull throws.
        if (state.showPaymentIssue) {
            val subscription = requireNotNull(state.subscription) { "Must not be null at this point!" }
            showEmptyState(
                iconId = R.drawable.icon_subscription,
                titleId = R.string.trackerSubscriptionTitle,
                description = getString(R.string.trackerSubscriptionMessage, subscription.name),
                buttonTextId = R.string.trackerSubscriptionAction,
            ) {
                openSubscriptionScreen(state, subscription)
            }

            return
        }

        // Reads the delegate's current value so permission gating is also re-applied on every
        // Content state, not only on permission changes.
        renderPermissionsState(permissionsDelegate.observeState().value)
    }

    /**
     * Checks run in order bluetooth, then location, each showing its screen and returning; with
     * both denied only the bluetooth screen appears. Denied notifications never block the content.
     */
    private fun renderPermissionsState(state: TrackerPermissionsDelegate.PermissionState) {
        val isBluetoothGranted = state.bluetooth.isGranted
        val isLocationGranted = state.location.isGranted
        val isNotificationsGranted = state.notifications.isGranted

        if (!isBluetoothGranted) {
            showEmptyState(
                iconId = R.drawable.icon_bluetooth,
                titleId = R.string.trackerBluetoothDeniedTitle,
                description = getString(R.string.trackerBluetoothDeniedMessage),
                buttonTextId = R.string.trackerBluetoothDeniedTitle,
            ) {
                requestPermissions()
            }

            return
        }

        if (!isLocationGranted) {
            showEmptyState(
                iconId = R.drawable.icon_location,
                titleId = R.string.trackerLocationDeniedTitle,
                description = getString(R.string.trackerLocationDeniedMessage),
                buttonTextId = R.string.trackerSettingsAction,
            ) {
                openAppSettings()
            }

            return
        }

        if (!isNotificationsGranted) {
            val fragmentTag = "NotificationsPermissionsExplanationDialogFragment"
            // The tag check keeps repeated renders from stacking several copies of the
            // notifications sheet.
            val shouldShowPermissionDialog = supportFragmentManager.findFragmentByTag(fragmentTag) == null
            if (shouldShowPermissionDialog) {
                PermissionsSheetDialogFragment().show(supportFragmentManager, fragmentTag)
            }
        }

        if (isLocationGranted && isBluetoothGranted) {
            emptyStateBinding?.root?.visibility = View.GONE
            // Basic data is posted only while the view model is still Loading, so later permission
            // updates do not post it again.
            if (viewModel.currentState is HomeUiState.Loading) {
                viewModel.sendEvent(HomeEvent.PostBasicData(config.alnorelId, config.ignoreForceFirmwareUpdate, defaultLocale()))
            }
        }
    }

    private fun requestPermissions() {
        // On denial the delegate is told to use its SHOW_SETTINGS strategy.
        permissionsDelegate.requestBluetoothPermissions(TrackerPermissionsDelegate.DeniedStrategy.SHOW_SETTINGS)
    }

    private fun openAppSettings() {
        // Asks the delegate for location permissions with the SHOW_SETTINGS denied strategy.
        permissionsDelegate.requestLocationPermissions(TrackerPermissionsDelegate.DeniedStrategy.SHOW_SETTINGS)
    }

    private fun openSubscriptionScreen(
        state: HomeUiState.Content,
        subscription: Subscription,
    ) {
        trackerAlnorelDevice().openTrackerSubscriptionFlow(
            context = this,
            deviceId = state.deviceId,
            mode = TrackerSubscriptionMode.OverviewMode(subscription.id)
        )
    }

    private fun readConfigFromIntent(): TrackerHomeConfig {
        // Throws IllegalArgumentException when the extra is missing.
        return requireNotNull(IntentCompat.getParcelableExtra(intent, KEY_CONFIG, TrackerHomeConfig::class.java))
    }
}
