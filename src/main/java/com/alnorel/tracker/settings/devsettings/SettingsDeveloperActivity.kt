/*
 * Shows a developer settings screen for one tracker device and turns the user's actions into
 * DeveloperSettingsEvent objects sent to a view model. Launch data arrives as a Parcelable
 * Arguments extra built by createIntent, and its imei scopes the Dagger component built in
 * onTrackerComponentReady; that component injects the provider the view model factory reads, so
 * the view model can only be created after injection. onActivityReady sends UiReady and then
 * redraws the whole screen from each SettingsState in renderState. Listeners are attached in
 * onResume and removed in onPause, while dialogs and a document picker collect new values.
 */
package com.alnorel.tracker.settings.devsettings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelLazy
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import com.symetec.LocationMode
import com.symetec.R
import com.symetec.ReportInterval
import com.symetec.SamePlaceWifiCount
import com.symetec.SettingsDeveloperBinding
import com.symetec.SettingsState
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.ToolbarHelper
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.settings.devsettings.history.SettingsDeveloperHistoryAnalyzerActivity
import com.alnorel.tracker.update.FirmwareUpdateActivity
import javax.inject.Inject

@Suppress("TooManyFunctions")
class SettingsDeveloperActivity : BaseActivity<SettingsDeveloperBinding>() {

    /**
     * Filled by inject in onTrackerComponentReady and read only inside the view model factory
     * lambda, so touching viewModel before that injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: Provider<DevSettingsViewModel>

    // The view model is created through the injected provider, which is resolved lazily on first access.
    private val viewModel: DevSettingsViewModel by ViewModelLazy(
        DevSettingsViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(this, null) { _: SavedStateHandle -> viewModelProvider } },
        { defaultViewModelCreationExtras }
    )

    /**
     * Read from the extra written by createIntent on first use; requireNotNull turns a missing
     * extra into an IllegalArgumentException at that first use rather than at launch.
     */
    private val arguments: Arguments by lazy {
        requireNotNull(IntentCompat.getParcelableExtra(intent, KEY_SETTINGS_DEVELOPER_ARGUMENTS, Arguments::class.java))
    }
    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity is started; each picker result is routed to onFirmwarePicked.
     */
    private val firmwarePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { onFirmwarePicked(it) }
        )

    override fun onViewReady() {
        super.onViewReady()
        // Letting the window draw behind the system bars means the insets must be given back by
        // hand: the toolbar is padded below the status bar and the scrolling content above the
        // navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vScrollableContent)
    }

    override fun createBinding(): SettingsDeveloperBinding =
        SettingsDeveloperBinding.inflate(layoutInflater)

    /**
     * The component is built from the tracker component plus this device's imei, so the injected
     * provider yields a view model bound to that one device.
     */
    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        DaggerDevSettingsComponent
            .create()
            .create(trackerComponent, arguments.imei)
            .inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(this, binding.toolbar, null, true)
        binding.toolbar.setNavigationOnClickListener { onBackClick() }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // UiReady is sent before collection starts, so the view model can begin loading while the
        // first state is being collected.
        viewModel.sendEvent(DeveloperSettingsEvent.UiReady)
        collectUiState(viewModel, ::renderState)
    }

    /**
     * Redraws every view from one SettingsState without reading the previous screen, so calling it
     * repeatedly with the same state is harmless; the setters below also fire the switch
     * listeners, which the isPressed checks in onResume filter out.
     */
    @Suppress("MagicNumber")
    private fun renderState(state: SettingsState) {
        binding.apply {
            switchUseBluetooth.isChecked = state.useBluetooth
            connectionStatusText.text = getString(
                R.string.settings_developer_screen_connection_status,
                state.connectionState.describeConnectionStatus()
            )
            versionImeiText.text = getString(R.string.settings_developer_screen_version_imei, state.version, state.imei)

            // Logging can only be toggled while the BLE connection is Ready and the device reports
            // logging as available.
            switchLogging.isEnabled = (state.connectionState is ConnectionState.Ready) && state.isLoggingAvailable
            // A stored enabled flag is shown as off when logging is unavailable, so the switch
            // never looks on while it is disabled.
            switchLogging.isChecked = state.isLoggingEnabled && state.isLoggingAvailable

            switchWalkMode.isEnabled = state.connectionState is ConnectionState.Ready
            switchWalkMode.isChecked = state.isWalkModeEnabled

            serverAddressText.apply {
                // The row is enabled only when the address is flagged incorrect; a disabled view
                // does not deliver taps to its click listener, so the reset dialog opens only in
                // that case.
                this.isEnabled = state.isServerAddressIncorrect
                text = getString(
                    R.string.settings_developer_screen_server_address,
                    state.serverAddress
                )
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (state.isServerAddressIncorrect) {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_alert_24
                        )
                    } else {
                        null
                    },
                    null
                )
            }

            timeText.apply {
                // Enabled only when the time is outdated, which in the same way gates the dialog
                // opened by onRebootClick.
                isEnabled = state.isTimeOutdated
                text =
                    if (state.syncTime != null && state.trackerTime != null) {
                        getString(
                            R.string.developer_settings_time,
                            state.syncTime,
                            state.trackerTime
                        )
                    } else {
                        getString(R.string.developer_settings_time_unknown)
                    }

                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (state.isTimeOutdated) ContextCompat.getDrawable(context, R.drawable.ic_alert_24) else null,
                    null
                )
            }

            reportingIntervalsText.apply {
                isEnabled = (state.reportingIntervals != null)
                // The format string takes eleven arguments in this order, repeating each step
                // threshold as the upper bound of one band and the lower bound of the next: with
                // low 100, moderate 500 and high 1000 steps the step values go 100, 100, 500, 500,
                // 1000, 1000, each band's minutes placed after its bounds.
                text = state.reportingIntervals?.run {
                    getString(
                        R.string.developer_settings_reporting_intervals,
                        inactiveReportingIntervalMinutes,
                        lowActivityStepsAmount, lowActivityReportingIntervalMinutes,
                        lowActivityStepsAmount, moderateActivityStepsAmount, moderateActivityReportingIntervalMinutes,
                        moderateActivityStepsAmount, highActivityStepsAmount, highActivityReportingIntervalMinutes,
                        highActivityStepsAmount, veryHighActivityReportingIntervalMinutes
                    )
                } ?: getString(R.string.developer_settings_reporting_intervals_unknown)

                // The forward arrow marks the row as opening an editor, and appears only when
                // values are known and the row is enabled.
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (state.reportingIntervals != null) {
                        ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_24)
                    } else {
                        null
                    },
                    null
                )
            }

            samePlaceWifiText.apply {
                isEnabled = (state.samePlaceWifiCount != null)
                // When the count is unknown the row is disabled and shows the unknown text, so
                // onSamePlaceWifiCountClick is not reached.
                text = state.samePlaceWifiCount?.run {
                    getString(
                        R.string.developer_settings_same_place_wifi_count,
                        count,
                        samePlaceThreshold
                    )
                } ?: getString(R.string.developer_settings_same_place_wifi_count_unknown)

                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (state.samePlaceWifiCount != null) {
                        ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_24)
                    } else {
                        null
                    },
                    null
                )
            }

            locationModeText.apply {
                isEnabled = (state.locationMode != null)
                text = getString(
                    R.string.developer_settings_location_mode,
                    state.locationMode?.readableName
                )

                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (state.locationMode != null) {
                        ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_24)
                    } else {
                        null
                    },
                    null
                )
            }

            // Picking firmware is offered only while the connection is Ready.
            pickFirmwareButton.isEnabled = state.connectionState is ConnectionState.Ready
        }
    }

    /**
     * Detaching the handlers stops any events reaching the view model while the activity is
     * paused; onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        binding.apply {
            switchUseBluetooth.setOnCheckedChangeListener(null)
            switchLogging.setOnCheckedChangeListener(null)
            serverAddressText.setOnClickListener(null)
            timeText.setOnClickListener(null)
            reportingIntervalsText.setOnClickListener(null)
            samePlaceWifiText.setOnClickListener(null)
            locationModeText.setOnClickListener(null)
            pickFirmwareButton.setOnClickListener(null)
            historyButton.setOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // isPressed is true only during a user touch, so isChecked changes made by renderState
            // are not sent back as events.
            switchLogging.setOnCheckedChangeListener { _, enabledState ->
                if (switchLogging.isPressed) {
                    viewModel.sendEvent(DeveloperSettingsEvent.UpdateLoggingEnabled(enabledState))
                }
            }
            switchWalkMode.setOnCheckedChangeListener { _, enabledState ->
                if (switchWalkMode.isPressed) {
                    viewModel.sendEvent(DeveloperSettingsEvent.UpdateWalkModeEnabled(enabledState))
                }
            }
            serverAddressText.setOnClickListener { onResetClick() }
            timeText.setOnClickListener { onRebootClick() }
            reportingIntervalsText.setOnClickListener { onReportingIntervalClick() }
            // The pressed check for this switch lives in onSwitchToggled.
            switchUseBluetooth.setOnCheckedChangeListener { _, enabledState ->
                onSwitchToggled(enabledState)
            }
            samePlaceWifiText.setOnClickListener { onSamePlaceWifiCountClick() }
            locationModeText.setOnClickListener { onChannelSelectionClick() }
            pickFirmwareButton.setOnClickListener { onPickFirmwareClick() }
            historyButton.setOnClickListener { onHistoryAnalyzerClick() }
        }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Asks for confirmation first; only the positive button sends UpdateDeviceServerAddress, and
     * the negative button just closes the dialog.
     */
    private fun onResetClick() {
        AlertDialog.Builder(this)
            .setTitle(R.string.settings_developer_screen_dialog_title_reset_device)
            .setMessage(R.string.settings_developer_screen_dialog_message_reset_device)
            .setPositiveButton(R.string.common_yes) { _, _ ->
                viewModel.sendEvent(DeveloperSettingsEvent.UpdateDeviceServerAddress)
            }
            .setNegativeButton(R.string.common_no) { _, _ ->
                // No-op
            }
            .show()
    }

    /**
     * The positive button sends UpdateDeviceTime; declining sends nothing.
     */
    private fun onRebootClick() {
        AlertDialog.Builder(this)
            .setTitle(R.string.developer_settings_reboot_dialog_title)
            .setMessage(R.string.developer_settings_reboot_dialog_message)
            .setPositiveButton(R.string.common_yes) { _, _ ->
                viewModel.sendEvent(DeveloperSettingsEvent.UpdateDeviceTime)
            }
            .setNegativeButton(R.string.common_no) { _, _ ->
                // No-op
            }
            .show()
    }

    private fun onReportingIntervalClick() {
        // Uses the latest state rather than the text on screen, and does nothing if the intervals
        // are not known yet.
        val reportingInterval = viewModel.currentState.reportingIntervals ?: return
        // Config takes the three step thresholds first and then the five interval minutes, an
        // order that differs from the display order in renderState.
        ReportingIntervalSelectionDialogFragment.newInstance(
            ReportingIntervalSelectionDialogFragment.Config(
                reportingInterval.lowActivityStepsAmount,
                reportingInterval.moderateActivityStepsAmount,
                reportingInterval.highActivityStepsAmount,
                reportingInterval.inactiveReportingIntervalMinutes,
                reportingInterval.lowActivityReportingIntervalMinutes,
                reportingInterval.moderateActivityReportingIntervalMinutes,
                reportingInterval.highActivityReportingIntervalMinutes,
                reportingInterval.veryHighActivityReportingIntervalMinutes,
            )
        ).apply {
            // The callback is set on this fragment instance only, before it is shown.
            setOnConfigSelected { config ->
                applyReportingIntervalConfig(config)
            }
        }.show(supportFragmentManager, "ReportingIntervalSelectionDialogFragment")
    }

    /**
     * Copies each field back by name into a ReportInterval and sends it as one
     * UpdateReportingIntervals event, leaving any checks on the values to the view model.
     */
    private fun applyReportingIntervalConfig(config: ReportingIntervalSelectionDialogFragment.Config) {
        viewModel.sendEvent(
            DeveloperSettingsEvent.UpdateReportingIntervals(
                ReportInterval(
                    lowActivityStepsAmount = config.lowActivityStepsAmount,
                    moderateActivityStepsAmount = config.moderateActivityStepsAmount,
                    highActivityStepsAmount = config.highActivityStepsAmount,
                    inactiveReportingIntervalMinutes = config.inactiveReportingIntervalMinutes,
                    lowActivityReportingIntervalMinutes = config.lowActivityReportingIntervalMinutes,
                    moderateActivityReportingIntervalMinutes = config.moderateActivityReportingIntervalMinutes,
                    highActivityReportingIntervalMinutes = config.highActivityReportingIntervalMinutes,
                    veryHighActivityReportingIntervalMinutes = config.veryHighActivityReportingIntervalMinutes
                )
            )
        )
    }

    /**
     * The when is exhaustive over the connection states, so a new state in the library fails to
     * compile here; Disconnected appends its reason through string templating.
     */
    private fun ConnectionState.describeConnectionStatus(): String = when (this) {
        ConnectionState.Initializing -> "Initializing"
        ConnectionState.Connecting -> "Connecting"
        ConnectionState.Ready -> "Ready"
        ConnectionState.Disconnecting -> "Disconnecting"
        is ConnectionState.Disconnected -> "Disconnected($reason)"
    }

    private fun onSwitchToggled(enabledState: Boolean) {
        if (binding.switchUseBluetooth.isPressed) {
            viewModel.sendEvent(DeveloperSettingsEvent.UpdateBluetoothEnabled(enabledState))
        }
    }

    /**
     * Does nothing if the location mode is unknown.
     */
    private fun onChannelSelectionClick() {
        val locationMode: LocationMode = viewModel.currentState.locationMode ?: return
        // Labels follow LocationMode.entries in declaration order, so a list position maps
        // straight back to an entry in applyChannelSelection.
        val channels: List<String> = LocationMode.entries.map { it.readableName }
        // Preselects the current mode by label: if it is the third entry, checkedItem is 2.
        val checkedItem: Int = channels.indexOf(locationMode.readableName)

        // The dialog has no buttons; tapping an item applies it at once through
        // applyChannelSelection.
        AlertDialog.Builder(this)
            .setTitle(R.string.developer_settings_location_mode_dialog_title)
            .setSingleChoiceItems(
                channels.toTypedArray(),
                checkedItem,
                ::applyChannelSelection
            )
            .show()
    }

    private fun onPickFirmwareClick() {
        launchFirmwarePicker()
    }

    private fun onHistoryAnalyzerClick() {
        // Opens the history analyzer screen without passing any device arguments.
        startActivity(SettingsDeveloperHistoryAnalyzerActivity.createIntent(this))
    }

    private fun onFirmwarePicked(result: ActivityResult) {
        // A cancelled picker or a result without a document Uri is ignored, and no firmware screen
        // is opened.
        if (result.resultCode == RESULT_OK && result.data != null && result.data?.data != null) {
            // Hands on the imei and alnorelId from the launch arguments together with the picked
            // file's Uri; deviceId is not passed.
            startActivity(
                FirmwareUpdateActivity.createIntent(
                    this,
                    FirmwareUpdateActivity.Arguments(
                        arguments.imei,
                        arguments.alnorelId,
                        requireNotNull(result.data?.data)
                    )
                )
            )
        }
    }

    /**
     * which is the tapped position in the list built in onChannelSelectionClick, so indexing
     * entries gives the matching mode; the dialog is dismissed after the event is sent.
     */
    private fun applyChannelSelection(di: DialogInterface, which: Int) {
        viewModel.sendEvent(
            DeveloperSettingsEvent.UpdateLocationMode(LocationMode.entries[which])
        )
        di.dismiss()
    }

    private fun launchFirmwarePicker() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only documents that can be opened as
        // a stream, and the MIME type limits the choice to zip files.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .apply {
                type = "application/zip"
            }
        firmwarePickerLauncher.launch(intent)
    }

    private fun onSamePlaceWifiCountClick() {
        // Takes its starting values from the latest state and does nothing when the count is
        // unknown.
        val samePlaceWifiCount = viewModel.currentState.samePlaceWifiCount ?: return
        SamePlaceWifiCountSelectionDialogFragment.newInstance(
            SamePlaceWifiCountSelectionDialogFragment.Config(
                samePlaceWifiCount.count,
                samePlaceWifiCount.samePlaceThreshold
            )
        ).apply {
            setOnConfigSelected { config ->
                applySamePlaceWifiCount(config)
            }
        }.show(supportFragmentManager, "SamePlaceWifiCountSelectionDialogFragment")
    }

    private fun applySamePlaceWifiCount(
        config: SamePlaceWifiCountSelectionDialogFragment.Config
    ) {
        // The dialog's two values are passed to SamePlaceWifiCount by position, in the same order
        // the dialog was opened with.
        viewModel.sendEvent(
            DeveloperSettingsEvent.UpdateSamePlaceWifiCount(
                SamePlaceWifiCount(
                    config.samePlaceWifiCount,
                    config.reportingIntervalMinutes
                )
            )
        )
    }

    /**
     * Parcelable is written by hand, so writeToParcel and createFromParcel must stay in step
     * whenever a field is added or reordered.
     */
    @Suppress("Parcelize")
    data class Arguments(
        val imei: String,
        val alnorelId: Long,
        val deviceId: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel: imei, alnorelId, deviceId.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imei)
            dest.writeLong(alnorelId)
            dest.writeString(deviceId)
        }

        private object ArgumentsCreator : Parcelable.Creator<Arguments> {
            /**
             * The non-null assertions hold because writeToParcel writes only non-null strings; a
             * parcel written in another order would throw here.
             */
            override fun createFromParcel(parcel: Parcel) =
                Arguments(
                    imei = parcel.readString()!!,
                    alnorelId = parcel.readLong(),
                    deviceId = parcel.readString()!!
                )

            /**
             * Arrays start full of nulls, which is the usual contract for
             * Parcelable.Creator.newArray.
             */
            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Android framework
             * looks for the creator when reading a parcel.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Arguments> = ArgumentsCreator
        }
    }

    companion object {
        /**
         * The same key is used by createIntent to write the extra and by the arguments property to
         * read it.
         */
        private const val KEY_SETTINGS_DEVELOPER_ARGUMENTS = "key_settings_developer_arguments"

        /**
         * The only entry point that writes the launch arguments this screen requires.
         */
        fun createIntent(ctx: Context, arguments: Arguments): Intent {
            return Intent(ctx, SettingsDeveloperActivity::class.java).apply {
                putExtra(KEY_SETTINGS_DEVELOPER_ARGUMENTS, arguments)
            }
        }
    }
}
