/*
 * Runs a tracker onboarding scenario as a paged ViewPager2 walkthrough and finishes with RESULT_OK
 * once the user confirms on the last page. The base activity's callbacks drive setup: the tracker
 * component injects the view model provider, the toolbar gets a title for the action type, and the
 * pager is filled with steps from OnboardingStepsProvider. Each page change recomputes a progress
 * bar and the bottom action button. Inline step actions open settings screens through result
 * launchers, and every successful result advances the pager one page via moveToNextPage. Upsell
 * actions open a subscription flow and advance the pager whenever a subscription result later
 * arrives on the device's incoming events.
 */
package com.alnorel.tracker.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnorel.android.R.drawable as CommonIcons
import com.symetec.DeviceOnboardingScenarioBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import dev.chrisbanes.insetter.Insetter
import com.symetec.Navigation
import com.symetec.OnboardingScenarioViewModel
import com.symetec.R as SR
import com.alnorel.android.R.drawable as SettingsIcons
import com.symetec.ConnectEffect.UiEffect.SubscriptionFinished as SubscriptionFlowResult
import com.symetec.TrackerDeviceComponent
import com.symetec.TrackerOnboardingActionType
import com.symetec.TrackerScreenMode
import javax.inject.Provider
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import com.symetec.finishActionText
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.symetec.ToolbarHelper.setupToolbar
import com.symetec.trackerAlnorelDevice
import com.alnorel.android.libstyle.view.AlnorelSnackbarFactory
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.settings.activitygoal.ActivityGoalArguments
import com.alnorel.tracker.settings.activitygoal.SettingsActivityGoalActivity
import com.alnorel.tracker.settings.fence.management.VirtualFenceManagementActivity
import com.alnorel.tracker.settings.frequencyconfig.SettingsFrequencyConfigActivity
import com.alnorel.tracker.settings.lostmode.SettingsLostModeActivity
import com.alnorel.tracker.settings.wifi.WifiZoneConfig
import com.alnorel.tracker.settings.wifi.WifiZoneHostActivity
import kotlinx.parcelize.Parcelize

class OnboardingScenarioActivity :
    BaseActivity<DeviceOnboardingScenarioBinding>() {

    // Passes on only subscription flow results from the wrapped flow.
    private class FilteredFlow<T>(
        private val flow: Flow<T>
    ) : Flow<T> {

        /**
         * Wraps the downstream collector so that every upstream value goes through emit first; the
         * when has no else branch, so any value that is not a subscription result is dropped
         * without error.
         */
        class FilteredCollector<T>(
            private val collector: FlowCollector<T>
        ) : FlowCollector<T> {
            override suspend fun emit(
                value: T
            ) {
                when (value) {
                    is SubscriptionFlowResult ->
                        collector.emit(value)
                }
            }
        }

        /**
         * Each collect call starts a new collection of the wrapped flow, with the downstream
         * collector hidden behind the filter.
         */
        override suspend fun collect(
            collector: FlowCollector<T>
        ) {
            flow.collect(FilteredCollector(collector))
        }
    }

    /**
     * Parcelable holder for the scenario's action type, so it can travel in a Bundle or Intent.
     */
    @Parcelize
    data class Result(
        val trackerOnboardingActionType: TrackerOnboardingActionType
    ) : Parcelable

    companion object {
        private const val KEY_ARGUMENTS = "KEY_ARGUMENTS"

        /**
         * Stores the arguments under KEY_ARGUMENTS, which is the only key the lazy arguments
         * property reads back.
         */
        fun createIntent(
            ctx: Context,
            arguments: OnboardingScenarioArguments
        ): Intent =
            Intent(ctx, OnboardingScenarioActivity::class.java).apply {
                putExtra(KEY_ARGUMENTS, arguments)
            }
    }

    /**
     * The view model factory returns this provider, so reading viewModel before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProvider: Provider<OnboardingScenarioViewModel>

    /**
     * requireNotNull throws IllegalArgumentException when the intent lacks the extra, so the
     * activity must be started through createIntent. NONE skips synchronization, so the first read
     * must not race across threads.
     */
    private val arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            IntentCompat.getParcelableExtra(
                intent,
                KEY_ARGUMENTS,
                OnboardingScenarioArguments::class.java
            )
        )
    }

    /**
     * The factory is built on first access to viewModel and is handed viewModelProvider, so
     * injection has to happen before onActivityReady calls isFirstSync.
     */
    private val viewModel: OnboardingScenarioViewModel by viewModels {
        createSavedStateFactory(this, null) {
            viewModelProvider
        }
    }

    /**
     * The adapter calls handleStepAction when the user triggers an inline action on a step.
     */
    private val stepsAdapter =
        OnboardingStepAdapter(::handleStepAction)

    /**
     * Holds the running subscription-result collector so that openEfUpsell can cancel it before
     * starting a new one.
     */
    private var upsellResultJob: Job? = null

    /**
     * Registered in onResume and removed in onPause, so the progress bar and button only follow
     * swipes while the activity is resumed.
     */
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(
                position: Int
            ) {
                updateStepUi(position)
            }
        }

    /**
     * On RESULT_OK shows a zone-saved snackbar and advances the pager; any other result code
     * leaves the user on the same step.
     */
    private val wifiZoneLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                lifecycleScope.launch {
                    AlnorelSnackbarFactory.createSnackbar(
                        binding.root,
                        getString(SR.string.tracker_device_zone_saved),
                        CommonIcons.zone,
                        0,
                        InlinedNotification.Type.SUCCESS
                    ).show()
                    // The page change starts 100 ms after the snackbar's show call.
                    delay(100)
                    moveToNextPage()
                }
            }
        }

    /**
     * Same handling as the Wi-Fi zone launcher: zone-saved snackbar, then the next page on
     * RESULT_OK.
     */
    private val virtualFenceLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                lifecycleScope.launch {
                    AlnorelSnackbarFactory.createSnackbar(
                        binding.root,
                        getString(SR.string.tracker_device_zone_saved),
                        CommonIcons.zone,
                        0,
                        InlinedNotification.Type.SUCCESS
                    ).show()
                    delay(100)
                    moveToNextPage()
                }
            }
        }

    /**
     * On RESULT_OK shows a settings-saved snackbar with the lost-mode icon before advancing.
     */
    private val lostModeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                lifecycleScope.launch {
                    AlnorelSnackbarFactory.createSnackbar(
                        binding.root,
                        getString(SR.string.tracker_device_settings_saved),
                        SettingsIcons.lostMode,
                        0,
                        InlinedNotification.Type.SUCCESS
                    ).show()
                    delay(100)
                    moveToNextPage()
                }
            }
        }

    /**
     * Advances on RESULT_OK without showing any snackbar, unlike the other launchers.
     */
    private val activityGoalLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                lifecycleScope.launch {
                    delay(100)
                    moveToNextPage()
                }
            }
        }

    /**
     * Clamps to the last index so the pager never runs past the final step; with 4 steps on page
     * 3, nextIndex is 4, lastIndex is 3, and the pager stays on 3.
     */
    private fun moveToNextPage() {
        val nextIndex =
            binding.vpSteps.currentItem + 1
        val finalIndex =
            minOf(nextIndex, stepsAdapter.currentList.lastIndex)
        binding.vpSteps.setCurrentItem(finalIndex, true)
    }

    /**
     * On RESULT_OK shows a settings-saved snackbar with the updates-frequency icon, then advances.
     */
    private val frequencyConfigLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                lifecycleScope.launch {
                    AlnorelSnackbarFactory.createSnackbar(
                        binding.root,
                        getString(SR.string.tracker_device_settings_saved),
                        SettingsIcons.updatesFrequency,
                        0,
                        InlinedNotification.Type.SUCCESS
                    ).show()
                    delay(100)
                    moveToNextPage()
                }
            }
        }

    /**
     * Draws edge to edge and then pads the toolbar by the status bar height and the action button
     * by the navigation bar height, so neither sits under system bars.
     */
    override fun onViewReady() {
        super.onViewReady()
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.bAction)
    }

    /**
     * Builds the scenario component from the tracker component and the launch arguments, so the
     * intent extra must already be present here.
     */
    override fun onTrackerComponentReady(
        trackerComponent: TrackerDeviceComponent
    ) {
        OnboardingComponents.factory()
            .create(
                trackerComponent,
                arguments
            )
            .inject(this)
    }

    /**
     * The title is chosen per action type; the navigation button finishes without setResult, so
     * the caller receives the default RESULT_CANCELED.
     */
    override fun onComponentReady() {
        super.onComponentReady()
        binding.toolbar.apply {
            setupToolbar(
                this@OnboardingScenarioActivity,
                this,
                when (arguments.trackerOnboardingActionType) {
                    TrackerOnboardingActionType.WALK -> {
                        SR.string.tracker_device_onboarding_scenario_walk_title
                    }

                    TrackerOnboardingActionType.LOST_DOG -> {
                        SR.string.tracker_device_onboarding_scenario_lost_pet_title
                    }

                    TrackerOnboardingActionType.HOME -> {
                        SR.string.tracker_device_onboarding_scenario_home_title
                    }
                },
                true
            )
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    override fun onActivityReady(
        savedInstanceState: Bundle?
    ) {
        binding.vpSteps.apply {
            // The adapter is attached only once, so later calls keep the pager's state; child 0 of
            // ViewPager2 is its internal RecyclerView, whose overscroll glow is turned off.
            if (binding.vpSteps.adapter == null) {
                adapter = stepsAdapter
                (getChildAt(0) as RecyclerView)
                    .overScrollMode =
                    RecyclerView.OVER_SCROLL_NEVER
            }
        }
        // The step list depends on the action type, the pet name and whether this is the first
        // sync.
        stepsAdapter.submitList(
            OnboardingStepsProvider.getSteps(
                this,
                arguments.trackerOnboardingActionType,
                arguments.petName,
                viewModel.isFirstSync()
            )
        ) {
            // Runs in the commit callback so the indicator and step UI read the newly applied list
            // rather than the previous one.
            binding.indicator.attachToPager(binding.vpSteps)
            updateStepUi(binding.vpSteps.currentItem)
        }
    }

    /**
     * Progress grows in equal integer steps and the last page is forced to 100; with 3 steps the
     * width is 33, so page 0 shows 100 - 33 * 2 = 34, page 1 shows 67 and page 2 shows 100 instead
     * of 99.
     */
    private fun updateStepUi(
        itemPosition: Int
    ) {
        val length =
            stepsAdapter.itemCount
        val progressBar =
            binding.pbSteps
        val remaining =
            length - itemPosition - 1
        val stepWidth =
            100.div(length)
        progressBar.progress =
            when (remaining) {
                0 -> 100
                else -> 100 - (stepWidth * remaining)
            }
        val currentPage =
            stepsAdapter.currentList[itemPosition]
        val upsellPage =
            currentPage as? OnboardingPage.UpsellPage
        // Posts the shown event every time an upsell page is selected, including revisits and the
        // initial call after submitList.
        if (upsellPage != null) {
            trackerAlnorelDevice().postOutgoing(
                Navigation.UiEvent.OnboardingUpsellShownEvent(
                    arguments.trackerOnboardingActionType
                )
            )
        }
        binding.bAction.apply {
            when (itemPosition) {
                // On the last page the button always shows the finish text; on other pages it is
                // visible only for an upsell page with an action, and INVISIBLE keeps its layout
                // space while the null text clears the label.
                length - 1 -> {
                    visibility = View.VISIBLE
                    text = finishActionText(
                        arguments.trackerOnboardingActionType
                    )
                }

                else -> {
                    visibility =
                        if (upsellPage?.action != null) View.VISIBLE else View.INVISIBLE
                    text = upsellPage?.action?.text
                }
            }
        }
    }

    override fun createBinding(): DeviceOnboardingScenarioBinding =
        DeviceOnboardingScenarioBinding.inflate(
            layoutInflater
        )

    /**
     * Removes the page callback and click listener so neither fires while paused; onResume adds
     * both back, keeping the two calls paired.
     */
    override fun onPause() {
        super.onPause()
        binding.vpSteps.unregisterOnPageChangeCallback(
            pageChangeListener
        )
        binding.bAction.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.vpSteps.registerOnPageChangeCallback(
            pageChangeListener
        )
        // The current item is read at click time, so the action follows whatever page the user has
        // swiped to.
        binding.bAction.setOnClickListener {
            val currentItem = binding.vpSteps.currentItem
            when {
                // Finishing from the last page is the only path in this activity that returns
                // RESULT_OK.
                currentItem == stepsAdapter.itemCount - 1 -> {
                    setResult(RESULT_OK)
                    finish()
                }

                else -> {
                    // Clicks on pages that are not upsell pages, or upsell pages without an action
                    // type, do nothing.
                    val item =
                        stepsAdapter.currentList[currentItem]
                    val upsellPage =
                        item as? OnboardingPage.UpsellPage
                    upsellPage?.action?.type?.apply {
                        openEfUpsell(this)
                    }
                }
            }
        }
    }

    /**
     * Opens the subscription flow for the device in upsell mode and then starts listening for its
     * result, so a result emitted before collection starts is not seen by this collector.
     */
    private fun openEfUpsell(
        upsellType: OnboardingPage.UpsellPage.UpsellAction.UpsellActionType
    ) {
        when (upsellType) {
            OnboardingPage.UpsellPage.UpsellAction.UpsellActionType.OPEN_EF_UPSELL -> {
                trackerAlnorelDevice().openTrackerSubscriptionFlow(
                    this,
                    arguments.deviceId,
                    Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.EfUpsellMode
                )
                // Each call replaces the previous collector in lifecycleScope, and the active one
                // lives until the activity is destroyed. Every subscription result it sees
                // advances the pager by one page.
                upsellResultJob?.cancel()
                val events = trackerAlnorelDevice().incoming
                // buffer(1) runs collection of the filter in its own coroutine with room for one
                // pending result; a second result arriving while one is still queued suspends the
                // upstream until the pager step consumes it.
                upsellResultJob = FilteredFlow(events)
                    .buffer(1)
                    .onEach {
                        moveToNextPage()
                    }
                    .launchIn(
                        lifecycleScope
                    )
            }
        }
    }

    /**
     * Maps each inline action to a screen; every action except attachment tips goes through a
     * result launcher whose RESULT_OK advances the pager, while attachment tips opens help and
     * leaves the page unchanged.
     */
    private fun handleStepAction(
        inlinedActionType: OnboardingPage.DefaultPage.InlinedAction.InlinedActionType
    ) {
        when (inlinedActionType) {
            OnboardingPage.DefaultPage.InlinedAction.InlinedActionType.ATTACHMENT_TIPS -> {
                trackerAlnorelDevice().openAlnorelHelp(
                    this,
                    Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.COLLAR_ATTACHMENT_FAQ
                )
            }

            // The frequency screen is opened in onboarding mode with the device's IMEI and id.
            OnboardingPage.DefaultPage.InlinedAction.InlinedActionType.UPDATES_FREQUENCY -> {
                val frequencyArguments = SettingsFrequencyConfigActivity.Arguments(
                    arguments.imei,
                    arguments.deviceId,
                    TrackerScreenMode.ONBOARDING
                )
                frequencyConfigLauncher.launch(
                    SettingsFrequencyConfigActivity.createIntent(
                        this,
                        frequencyArguments
                    )
                )
            }

            OnboardingPage.DefaultPage.InlinedAction.InlinedActionType.SET_GOAL -> {
                // The first argument is passed as null, and the pet comes from the launch
                // arguments.
                val goalArguments = ActivityGoalArguments(
                    null,
                    arguments.petName,
                    arguments.petId
                )
                activityGoalLauncher.launch(
                    SettingsActivityGoalActivity.createIntent(
                        this,
                        arguments.deviceId,
                        goalArguments
                    )
                )
            }

            // A successful return shows a settings-saved snackbar and moves to the next step
            // through lostModeLauncher.
            OnboardingPage.DefaultPage.InlinedAction.InlinedActionType.UPDATE_LOST_MODE_DURATION -> {
                lostModeLauncher.launch(
                    SettingsLostModeActivity.createIntent(
                        this,
                        arguments.deviceId,
                        false
                    )
                )
            }

            // This action is served by the Wi-Fi zone setup, which checks zone limits before
            // launching.
            OnboardingPage.DefaultPage.InlinedAction.InlinedActionType.SET_PSM -> {
                launchWifiZoneConfig()
            }

            OnboardingPage.DefaultPage.InlinedAction.InlinedActionType.ADD_VIRTUAL_FENCE -> {
                // Pet data is loaded in a coroutine; when it comes back null the fence screen is
                // not opened and the user sees no message.
                lifecycleScope.launch {
                    val selectedPetData = viewModel.loadSelectedPetData()
                        ?: return@launch
                    virtualFenceLauncher.launch(
                        VirtualFenceManagementActivity.createIntent(
                            this@OnboardingScenarioActivity,
                            arguments.deviceId,
                            null,
                            selectedPetData,
                            arguments.petName
                        )
                    )
                }
            }
        }
    }

    /**
     * Checks the zone rules in order: an error snackbar when zones cannot be added, a silent
     * return when zones fail to load, an error snackbar when the maximum is reached, otherwise the
     * Wi-Fi zone screen.
     */
    private fun launchWifiZoneConfig() {
        lifecycleScope.launch {
            if (viewModel.canAddZones().not()) {
                AlnorelSnackbarFactory.createSnackbar(
                    binding.root,
                    getString(SR.string.tracker_device_zones_unable_to_add_places),
                    CommonIcons.zone,
                    0,
                    InlinedNotification.Type.ERROR
                ).show()
                return@launch
            }
            val zones = viewModel.loadZones()
                ?: return@launch
            // With a maximum of 3, loading 3 zones counts as reached, so the limit is inclusive.
            val sizeReached =
                zones.size >= viewModel.maxZonesCount()
            when (sizeReached) {
                true -> {
                    AlnorelSnackbarFactory.createSnackbar(
                        binding.root,
                        getString(SR.string.tracker_device_zones_maximum_reached),
                        CommonIcons.zone,
                        0,
                        InlinedNotification.Type.ERROR
                    ).show()
                }

                else -> {
                    // zones.lastIndex + 1 equals the zone count, so with 2 existing zones the new
                    // zone is given index 2, and with none it is given 0.
                    wifiZoneLauncher.launch(
                        WifiZoneHostActivity.createIntent(
                            this@OnboardingScenarioActivity,
                            WifiZoneConfig.Networks(
                                arguments.imei,
                                arguments.deviceId,
                                arguments.alnorelId,
                                false,
                                zones.lastIndex + 1
                            )
                        )
                    )
                }
            }
        }
    }
}
