/*
 * This activity shows a tracker's settings as a sectioned list and opens the matching screen,
 * dialog or flow when a row is tapped. It reads a SettingsScreenConfig from its launch intent and,
 * once the tracker component is ready, builds a settings component that injects the provider the
 * view model factory uses. Each onStart asks the view model to load, and collected states switch
 * between the loading view and the list, with LoadedSettings flattened into header and row items.
 * Taps go to the view model as events, and OpenSettings effects come back to navigateTo, which
 * reads ids from the view model's current state and from the config. The view model must not be
 * first accessed before injection, because its factory reads the lateinit provider.
 */
package com.alnorel.tracker.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.ErrorReporter
import com.symetec.FrequencyConfigType
import com.symetec.LiveDurationType
import com.symetec.MeasurementUnit
import com.symetec.Navigation
import com.symetec.Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType as HelpType
import com.symetec.Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode
import com.alnorel.android.R.string as StringRes
import com.symetec.ToolbarHelper
import com.symetec.TrackerDeviceComponent
import com.symetec.TrackerScreenMode
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.trackerAlnorelDevice
import com.alnorel.android.libstyle.view.SnackbarHelper
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.settings.SettingsAdapter.AdapterItem.HeaderItem
import com.alnorel.tracker.settings.SettingsAdapter.AdapterItem.SettingsItem
import com.alnorel.tracker.settings.SettingsState.LoadedSettings.SettingItem.SettingType
import com.alnorel.tracker.settings.devsettings.SettingsDeveloperActivity
import com.alnorel.tracker.settings.fence.VirtualFencesActivity
import com.alnorel.tracker.settings.frequencyconfig.SettingsFrequencyConfigActivity
import com.alnorel.tracker.settings.lostmode.SettingsLostModeActivity
import com.alnorel.tracker.settings.measurement.SettingsMeasurementActivity
import com.alnorel.tracker.settings.notifications.SettingsNotificationsActivity
import com.alnorel.tracker.settings.permissions.SettingsPermissionsActivity
import com.alnorel.tracker.settings.sharing.SettingsSharingUpsellActivity
import com.alnorel.tracker.settings.wifi.WifiZoneConfig
import com.alnorel.tracker.settings.wifi.WifiZoneHostActivity
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    /**
     * Read once, on first access, from the extra that createIntent stores; requireNotNull throws
     * IllegalArgumentException if the activity was started without it. The lazy has no locking, so
     * it expects access from a single thread.
     */
    private val config: SettingsScreenConfig by lazy(NONE) {
        requireNotNull(
            IntentCompat.getParcelableExtra(
                intent,
                KEY_CONFIG,
                SettingsScreenConfig::class.java
            )
        )
    }

    /**
     * The factory ignores its argument and hands back the injected provider, so the first access
     * to viewModel before onTrackerComponentReady has run would throw
     * UninitializedPropertyAccessException.
     */
    private val viewModel: SettingsViewModel by viewModels(
        factoryProducer = {
            createSavedStateFactory { _ ->
                viewModelProvider
            }
        }
    )

    /**
     * Rows do not navigate themselves; the value the adapter reports for a click is wrapped in
     * RequestOpenSettings and sent to the view model.
     */
    private val adapter = SettingsAdapter {
        viewModel.sendEvent(SettingsEvent.RequestOpenSettings(it))
    }

    /**
     * Set by component.inject in onTrackerComponentReady.
     */
    @Inject
    lateinit var viewModelProvider: Provider<SettingsViewModel>

    override fun createBinding(): ActivitySettingsBinding =
        ActivitySettingsBinding.inflate(layoutInflater)

    override fun onViewReady() {
        super.onViewReady()

        // Drawing behind the system bars means the toolbar would sit under the status bar, so
        // Insetter adds top padding equal to the status bar inset to the toolbar only.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val viewAttacher = Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
        viewAttacher.applyToView(binding.toolbar)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        // Passing config here is the first read of the lazy property, so a missing intent extra
        // fails at this point.
        val component = SettingsComponent.create().create(trackerComponent, config)
        component.inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(
            this,
            binding.toolbar,
            null,
            true
        )

        // The toolbar's navigation icon closes this screen rather than going through the default
        // back handling.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Both collectors are started here, before onStart sends the first load event.
     */
    override fun onActivityReady(savedInstanceState: Bundle?) {
        observeState()
        observeEffect()
    }

    override fun onStart() {
        super.onStart()

        // Sent on every start, so the list is requested again each time the screen becomes
        // visible, for example after returning from one of the child settings screens.
        viewModel.sendEvent(SettingsEvent.LoadSettingsConfig)
    }

    private fun observeState() {
        collectUiState(viewModel) {
            when (it) {
                is SettingsState.LoadedSettings -> showSettings(it)
                SettingsState.Loading -> {
                    binding.loadingView.isVisible = true
                    binding.recyclerView.isVisible = false
                }
                // The list stays visible with whatever items it already holds and is only marked
                // disabled; showSettings shows it again but does not change isEnabled.
                SettingsState.Empty -> {
                    binding.loadingView.isVisible = false

                    binding.recyclerView.isVisible = true
                    binding.recyclerView.isEnabled = false
                }
            }
        }
    }

    private fun observeEffect() {
        collectUiEffect(viewModel) {
            when (it) {
                is SettingsEffect.OpenSettings -> navigateTo(it)
                SettingsEffect.ShowErrorOnConnectedDeviceRequired -> {
                    val snackbar = SnackbarHelper.makeSnackbar(
                        binding.root,
                        getString(StringRes.error_connected_device_required),
                        Snackbar.LENGTH_LONG
                    )

                    snackbar.show()
                }
                is SettingsEffect.ShowErrorOnLoadSettings -> {
                    // Retry resends the event carried by the effect, so the view model decides
                    // what to repeat; cancelling closes the activity.
                    ErrorReporter.showError(
                        error = it.exception,
                        context = this,
                        onRetry = {
                            viewModel.sendEvent(it.retryEvent)
                        },
                        onCancel = ::finish
                    )
                }
                // Closing is posted as a navigation event for the whole device flow, not just a
                // finish of this activity.
                SettingsEffect.CloseFlow ->
                    trackerAlnorelDevice().postOutgoing(Navigation.UiEvent.CloseDeviceFlowEvent(this))
            }
        }
    }

    /**
     * Ids come from the view model's current state, so if that state is not LoadedSettings when
     * the effect arrives, the effect is dropped and nothing opens. The device id is taken from the
     * state and the imei from the launch config.
     */
    private fun navigateTo(settingsStateEffect: SettingsEffect.OpenSettings) {
        val state = viewModel.currentState
        if (state is SettingsState.LoadedSettings) {
            val deviceId = state.deviceId
            val imei = config.imei

            when (settingsStateEffect.type) {
                SettingType.NOTIFICATIONS -> {
                    val intent = SettingsNotificationsActivity.createIntent(
                        ctx = this,
                        deviceId = deviceId
                    )
                    startActivity(intent)
                }
                SettingType.PERMISSIONS -> {
                    val intent = SettingsPermissionsActivity.createIntent(
                        ctx = this
                    )
                    startActivity(intent)
                }
                SettingType.MEASUREMENT -> {
                    val intent = SettingsMeasurementActivity.createIntent(
                        ctx = this,
                        deviceId = deviceId
                    )
                    startActivity(intent)
                }
                SettingType.VIRTUAL_FENCES -> {
                    val intent = VirtualFencesActivity.createIntent(
                        ctx = this,
                        deviceId = deviceId,
                        petName = settingsStateEffect.petName,
                        measurementUnit = settingsStateEffect.measurementUnit
                    )
                    startActivity(intent)
                }
                SettingType.WIFI_ZONES -> {
                    // This local config shadows the activity's config property inside this branch
                    // only.
                    val config = WifiZoneConfig.Zones(
                        imei = imei,
                        deviceId = deviceId,
                        alnorelId = state.alnorelId,
                        petName = settingsStateEffect.petName
                    )
                    val intent = WifiZoneHostActivity.createIntent(this, config)
                    startActivity(intent)
                }
                SettingType.FREQUENCY_CONFIG -> {
                    val arguments = SettingsFrequencyConfigActivity.Arguments(
                        imei = imei,
                        deviceId = deviceId,
                        origin = TrackerScreenMode.SETTINGS,
                    )
                    val intent = SettingsFrequencyConfigActivity.createIntent(
                        ctx = this,
                        arguments = arguments,
                    )
                    startActivity(intent)
                }
                SettingType.LOST_MODE -> {
                    val intent = SettingsLostModeActivity.createIntent(
                        ctx = this,
                        deviceId = deviceId,
                        isFromGeneralSettings = true,
                    )
                    startActivity(intent)
                }
                // Tapping the pet row opens nothing from here.
                SettingType.PET -> Unit
                SettingType.SUBSCRIPTION -> {
                    // With no subscription known to the view model, the return leaves navigateTo
                    // and nothing is opened.
                    val plan = viewModel.subscription ?: return

                    val subscriptionMode = TrackerSubscriptionMode.OverviewMode(subscriptionId = plan.id)
                    trackerAlnorelDevice().openTrackerSubscriptionFlow(this, state.deviceId, subscriptionMode)
                }
                SettingType.SHARING -> {
                    val plan = viewModel.subscription

                    // Only a known plan with sharing disabled leads to the upsell screen, which
                    // gets that plan's id; with no plan, or a plan that allows sharing, the
                    // sharing flow opens. For example, plan == null goes to the flow, while a plan
                    // with isDeviceSharingEnabled == false goes to the upsell.
                    if (plan == null || plan.isDeviceSharingEnabled) {
                        trackerAlnorelDevice().postOutgoing(Navigation.UiEvent.OpenSharingFlowEvent(this, config.alnorelId))
                    } else {
                        val intent =
                            SettingsSharingUpsellActivity.createIntent(this, plan.id, config.deviceId)
                        startActivity(intent)
                    }
                }
                SettingType.SUPPORT -> {
                    val type = HelpType.CONTACT_US
                    trackerAlnorelDevice().openAlnorelHelp(this, type)
                }
                // The dialog is shown first, and the view model is then told to listen for the
                // disconnect that the dialog may trigger.
                SettingType.UNBIND -> {
                    trackerAlnorelDevice().showDisconnectDialog(
                        fragmentManager = supportFragmentManager,
                        connectedDeviceId = config.alnorelId,
                        connectedDeviceName = config.deviceName,
                        trackerRole = config.relation
                    )
                    viewModel.sendEvent(SettingsEvent.ListenTrackerDisconnect)
                }
                SettingType.DEVELOPER_SETTINGS -> {
                    val arguments = SettingsDeveloperActivity.Arguments(
                        imei = imei,
                        alnorelId = state.alnorelId,
                        deviceId = deviceId
                    )

                    val intent = SettingsDeveloperActivity.createIntent(this, arguments)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * The layout manager and adapter are attached only the first time loaded data arrives; later
     * states just submit a new list to the same adapter.
     */
    private fun showSettings(data: SettingsState.LoadedSettings) {
        binding.loadingView.isVisible = false
        binding.recyclerView.isVisible = true
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }

        // Each non-null section adds a header followed by its rows, and only the first row of a
        // titled section is marked as top. For example, general with two items, tracker and
        // account null, and other with one item gives Header(general), row(top), row,
        // Header(null), row(not top).
        val adapterData: MutableList<SettingsAdapter.AdapterItem> = mutableListOf()

        data.generalSettings?.let { generalSettings ->
            adapterData.add(
                HeaderItem(getString(StringRes.settings_header_general))
            )

            adapterData.addAll(
                generalSettings.mapIndexed { index, item ->
                    createListItem(item, index == 0)
                }
            )
        }

        data.trackerSettings?.let { trackerSettings ->
            adapterData.add(
                HeaderItem(getString(StringRes.settings_header_tracker))
            )

            adapterData.addAll(
                trackerSettings.mapIndexed { index, item ->
                    createListItem(item, index == 0)
                }
            )
        }

        data.accountSettings?.let { accountSettings ->
            adapterData.add(
                HeaderItem(getString(StringRes.settings_header_account))
            )

            adapterData.addAll(
                accountSettings.mapIndexed { index, item ->
                    createListItem(item, index == 0)
                }
            )
        }

        // This section's header has no title, and none of its rows is marked as top.
        data.otherSettings?.let { otherSettings ->
            adapterData.add(
                HeaderItem(null)
            )

            adapterData.addAll(
                otherSettings.map { item ->
                    createListItem(item, false)
                }
            )
        }

        // The callback runs after the list is committed, so item decorations that depend on
        // position or on topItem are redrawn for the new layout.
        adapter.submitList(adapterData) { binding.recyclerView.invalidateItemDecorations() }
    }

    /**
     * Turns one state item into an adapter row with its icon, label and optional value text.
     * SimpleItem covers the types without a value, while measurement, frequency, lost mode and pet
     * carry a value and get their own subclasses. A SimpleItem of type MEASUREMENT,
     * FREQUENCY_CONFIG or LOST_MODE throws IllegalArgumentException, so the state must deliver
     * those types only through their own subclasses.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun createListItem(item: SettingsState.LoadedSettings.SettingItem, topItem: Boolean) = when (item) {
        is SettingsState.LoadedSettings.SettingItem.SimpleItem -> {
            when (item.type) {
                SettingType.NOTIFICATIONS -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_notifications,
                    textRes = StringRes.settings_notifications,
                    topItem = topItem,
                )
                SettingType.PERMISSIONS -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_permissions,
                    textRes = StringRes.settings_permissions,
                    topItem = topItem,
                )
                SettingType.PET -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_pet,
                    textRes = StringRes.settings_pet,
                    topItem = topItem,
                )
                SettingType.VIRTUAL_FENCES -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_virtual_fences,
                    textRes = StringRes.settings_virtual_fences,
                    topItem = topItem,
                )
                SettingType.SHARING -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_sharing,
                    textRes = StringRes.settings_sharing,
                    topItem = topItem,
                )
                SettingType.SUBSCRIPTION -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_subscription,
                    textRes = StringRes.settings_subscription,
                    topItem = topItem,
                )
                // These three rows pass showArrow = false, while all the other rows keep the value
                // that SettingsItem gives them.
                SettingType.UNBIND -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_unbind,
                    textRes = StringRes.settings_unbind,
                    topItem = topItem,
                    showArrow = false
                )
                SettingType.WIFI_ZONES -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_wifi_zones,
                    textRes = StringRes.settings_wifi_zones,
                    topItem = topItem,
                )
                SettingType.SUPPORT -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_support,
                    textRes = StringRes.settings_support,
                    topItem = topItem,
                    showArrow = false
                )
                SettingType.DEVELOPER_SETTINGS -> SettingsItem(
                    type = item.type,
                    iconRes = BatteryIconRes.ic_permissions,
                    textRes = StringRes.settings_developer,
                    topItem = topItem,
                    showArrow = false
                )
                SettingType.MEASUREMENT,
                SettingType.FREQUENCY_CONFIG,
                SettingType.LOST_MODE -> throw IllegalArgumentException(
                    "Type ${item.type} cannot be handled as a "
                )
            }
        }
        is SettingsState.LoadedSettings.SettingItem.MeasurementItem -> SettingsItem(
            type = SettingType.MEASUREMENT,
            iconRes = BatteryIconRes.ic_measurement,
            textRes = StringRes.settings_measurement,
            valueText = getString(
                when (item.measurementUnit) {
                    MeasurementUnit.METRIC -> StringRes.measurement_unit_metric
                    MeasurementUnit.IMPERIAL -> StringRes.measurement_unit_imperial
                }
            ),
            topItem = topItem,
        )
        is SettingsState.LoadedSettings.SettingItem.FrequencyConfigItem -> SettingsItem(
            type = SettingType.FREQUENCY_CONFIG,
            iconRes = BatteryIconRes.ic_frequency_config,
            textRes = StringRes.settings_frequency_config,
            valueText = getString(
                when (item.frequencyConfigType) {
                    FrequencyConfigType.RARE -> StringRes.frequency_config_rare
                    FrequencyConfigType.NORMAL -> StringRes.frequency_config_normal
                    FrequencyConfigType.FREQUENT -> StringRes.frequency_config_frequent
                }
            ),
            topItem = topItem,
        )
        is SettingsState.LoadedSettings.SettingItem.LostModeItem -> SettingsItem(
            type = SettingType.LOST_MODE,
            iconRes = BatteryIconRes.ic_lost_mode,
            textRes = StringRes.settings_lost_mode,
            valueText = getString(
                when (item.lostModeDuration) {
                    LiveDurationType.MINUTES_5 -> StringRes.lost_mode_duration_5_minutes
                    LiveDurationType.MINUTES_15 -> StringRes.lost_mode_duration_15_minutes
                    LiveDurationType.MINUTES_30 -> StringRes.lost_mode_duration_30_minutes
                    LiveDurationType.HOURS_1 -> StringRes.lost_mode_duration_1_hour
                }
            ),
            topItem = topItem,
        )
        is SettingsState.LoadedSettings.SettingItem.PetItem -> SettingsItem(
            type = SettingType.PET,
            iconRes = BatteryIconRes.ic_pet,
            textRes = StringRes.settings_pet,
            valueText = item.petName,
            topItem = topItem,
        )
    }

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * Callers should start this screen through this method, since it stores the config under
         * the key that the config property reads back.
         */
        fun createIntent(ctx: Context, config: SettingsScreenConfig): Intent {
            val intent = Intent(ctx, SettingsActivity::class.java)
            intent.putExtra(KEY_CONFIG, config)
            return intent
        }
    }
}
