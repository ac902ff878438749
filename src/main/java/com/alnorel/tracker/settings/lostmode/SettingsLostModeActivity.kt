/*
 * Shows and edits the lost-mode duration of one tracker, offering four choices (5, 15 and 30
 * minutes, one hour) as radio buttons. When the tracker component is ready, the activity builds
 * the lost-mode component and injects itself; the view model is created lazily from
 * viewModelProvider. On start it sends GetConfig with the intent's general-settings flag, then
 * renders Loading and Config states and reports error effects. Row clicks are wired only while the
 * activity is resumed: each checks one radio button by hand and sends ChangeDuration, and later
 * Config states re-check the button for the stored duration.
 */
package com.alnorel.tracker.settings.lostmode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelLazy
import com.symetec.ActivitySettingsLostModeBinding
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.ErrorReporter
import com.symetec.LiveDurationType
import com.alnorel.android.R.string as StringRes2
import com.symetec.ToolbarHelper
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.span.boldRangeWithColor
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity

class SettingsLostModeActivity : BaseActivity<ActivitySettingsLostModeBinding>() {

    /**
     * Must be assigned before viewModel is first read, or reading it throws
     * UninitializedPropertyAccessException; the factory lambda below reads it only when the view
     * model is first created.
     */
    lateinit var viewModelProvider: Provider<SettingsLostModeViewModel>

    /**
     * Keyed to this activity's viewModelStore, so the same instance outlives configuration changes
     * and the provider is consulted only once per store.
     */
    private val viewModel: SettingsLostModeViewModel by ViewModelLazy(
        SettingsLostModeViewModel::class,
        { viewModelStore },
        { createSavedStateFactory(this, null) { viewModelProvider } },
        { defaultViewModelCreationExtras },
    )

    /**
     * Built on first use without locking; the order only matters as the set of buttons that
     * uncheckOthers clears.
     */
    private val radioButtons by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            binding.rb5Minutes,
            binding.rb15Minutes,
            binding.rb30Minutes,
            binding.rb1Hour,
        )
    }

    override fun onViewReady() {
        super.onViewReady()
        // Draws edge to edge, so the toolbar gets top padding equal to the status-bar inset to
        // keep it from sitting under the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingTop(
                WindowInsetsCompat.Type.statusBars(),
            )
            .applyToView(binding.toolbar)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        // requireNotNull throws IllegalArgumentException if deviceId is null, so this path needs a
        // tracker id.
        DaggerLostModeComponent.factory().create(
            trackerComponent,
            requireNotNull(deviceId),
        ).inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(this, binding.toolbar, null, showHome = true)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // The flag comes from the launching intent; it defaults to false when the extra is absent.
        viewModel.sendEvent(SettingsLostModeEvent.GetConfig(intent.isGeneralFLow))

        collectUiState(viewModel) { handleViewState(it) }
        collectUiEffect(viewModel) { handleUiEffect(it) }

        val titleTmp = getString(StringRes2.lostModeWarningHighlight)
        // The highlighted part is shown in bold inside the full warning text.
        val warningText = getString(StringRes2.lostModeWarning, titleTmp)
        // Gives the bold span's bounds; for example, a 5-character highlight found at offset 12
        // makes the bold range 12 to 17.
        val highlightStart = warningText.indexOf(titleTmp)

        binding.inlinedNotification.show(
            InlinedNotification(
                titleTexts = listOf(
                    boldRangeWithColor(
                        this,
                        warningText,
                        highlightStart,
                        highlightStart + titleTmp.length,
                    )
                ),
                iconRes = BatteryIconRes.icWarning,
                type = InlinedNotification.Type.WARNING
            )
        )
    }

    private val Intent.isGeneralFLow: Boolean
        get() = getBooleanExtra(KEY_IS_FROM_GENERAL_SETTINGS, false)

    override fun createBinding(): ActivitySettingsLostModeBinding = ActivitySettingsLostModeBinding.inflate(layoutInflater)

    override fun onPause() {
        super.onPause()

        // Clearing the listeners on pause and setting them again in onResume means duration
        // changes are sent only while the activity is in the foreground.
        binding.btn5Minutes.setOnClickListener(null)
        binding.btn15Minutes.setOnClickListener(null)
        binding.btn30Minutes.setOnClickListener(null)
        binding.btn1Hour.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Each row checks its own radio button before the request is sent, so the selection
        // changes at once; a later Config state re-applies whatever duration the view model
        // reports.
        binding.btn5Minutes.setOnClickListener {
            binding.rb5Minutes.uncheckOthers()
            binding.rb5Minutes.isChecked = true
            viewModel.sendEvent(
                SettingsLostModeEvent.ChangeDuration(
                    deviceId = requireNotNull(deviceId),
                    duration = LiveDurationType.MINUTES_5,
                )
            )
        }

        binding.btn15Minutes.setOnClickListener {
            binding.rb15Minutes.uncheckOthers()
            binding.rb15Minutes.isChecked = true
            viewModel.sendEvent(
                SettingsLostModeEvent.ChangeDuration(
                    deviceId = requireNotNull(deviceId),
                    duration = LiveDurationType.MINUTES_15,
                )
            )
        }

        binding.btn30Minutes.setOnClickListener {
            binding.rb30Minutes.uncheckOthers()
            binding.rb30Minutes.isChecked = true
            viewModel.sendEvent(
                SettingsLostModeEvent.ChangeDuration(
                    deviceId = requireNotNull(deviceId),
                    duration = LiveDurationType.MINUTES_30,
                )
            )
        }

        binding.btn1Hour.setOnClickListener {
            binding.rb1Hour.uncheckOthers()
            binding.rb1Hour.isChecked = true
            viewModel.sendEvent(
                SettingsLostModeEvent.ChangeDuration(
                    deviceId = requireNotNull(deviceId),
                    duration = LiveDurationType.HOURS_1,
                )
            )
        }
    }

    private fun onNavigationClick() {
        // Reports RESULT_OK on every back-navigation, whether or not the duration was changed.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The buttons are kept mutually exclusive by hand: for example, calling this on rb15Minutes
     * unchecks rb5Minutes, rb30Minutes and rb1Hour, and the caller then checks rb15Minutes.
     */
    private fun RadioButton.uncheckOthers() = radioButtons.filter { it.id != this.id }.forEach { it.isChecked = false }

    private fun handleViewState(viewState: LostModeUiState) {
        when (viewState) {
            is LostModeUiState.Config -> applyDuration(viewState)
            // The loading overlay stays visible until a Config state arrives and applyDuration
            // hides it.
            LostModeUiState.Loading -> {
                binding.loading.container.setVisibleOrGone(true)
            }
        }
    }

    private fun applyDuration(config: LostModeUiState.Config) {
        binding.loading.container.setVisibleOrGone(false)
        // Maps the stored duration to its radio button, using the same uncheck-then-check steps as
        // the click handlers.
        when (config.lostModeDuration) {
            LiveDurationType.MINUTES_5 -> {
                binding.rb5Minutes.uncheckOthers()
                binding.rb5Minutes.isChecked = true
            }
            LiveDurationType.MINUTES_15 -> {
                binding.rb15Minutes.uncheckOthers()
                binding.rb15Minutes.isChecked = true
            }
            LiveDurationType.MINUTES_30 -> {
                binding.rb30Minutes.uncheckOthers()
                binding.rb30Minutes.isChecked = true
            }
            LiveDurationType.HOURS_1 -> {
                binding.rb1Hour.uncheckOthers()
                binding.rb1Hour.isChecked = true
            }
        }
    }

    private fun handleUiEffect(effect: SettingsLostModeEffect) {
        when (effect) {
            is SettingsLostModeEffect.ShowErrorOnChangeDuration -> ErrorReporter.showError(
                error = effect.exception,
                parent = binding.root
            )
            is SettingsLostModeEffect.ShowErrorOnLoadConfig -> ErrorReporter.showError(
                error = effect.exception,
                context = this,
                onRetry = { viewModel.sendEvent(effect.retryEvent) },
                onCancel = ::finish
            )
        }
    }

    companion object {

        private const val DEVICE_ID = "KEY_DEVICE_ID"

        private const val KEY_IS_FROM_GENERAL_SETTINGS = "KEY_IS_FROM_GENERAL_SETTINGS"

        fun createIntent(
            ctx: Context,
            deviceId: String,
            isFromGeneralSettings: Boolean,
        ): Intent {
            // Carries the tracker id and the flow flag; isGeneralFLow reads the flag back with a
            // default of false.
            val intent = Intent(ctx, SettingsLostModeActivity::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(KEY_IS_FROM_GENERAL_SETTINGS, isFromGeneralSettings)
            return intent
        }
    }
}
