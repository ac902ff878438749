/*
 * Shows and changes the measurement unit for one device with two radio buttons. The view model
 * comes from an injected Provider passed through a saved-state factory. Injection happens in
 * onTrackerComponentReady, so it must run before the viewModel is first used. Once the activity is
 * ready, it sends UiReady and collects states and effects. Clicks on the option rows send events
 * carrying the chosen unit. Incoming Config states check the matching radio and mark it with an
 * icon. Click listeners exist only between onResume and onPause.
 */
package com.alnorel.tracker.settings.measurement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.SavedStateHandle
import com.symetec.ActivitySettingsMeasurementBinding
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.ErrorReporter
import com.symetec.MeasurementUnit
import com.symetec.ToolbarHelper
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import javax.inject.Inject

class SettingsMeasurementActivity : BaseActivity<ActivitySettingsMeasurementBinding>() {

    companion object {
        /**
         * The device id travels as the "KEY_DEVICE_ID" extra of the intent.
         */
        fun createIntent(ctx: Context, deviceId: String): Intent {
            return Intent(ctx, SettingsMeasurementActivity::class.java)
                .putExtra("KEY_DEVICE_ID", deviceId)
        }
    }

    /**
     * Set by MeasurementComponent's inject call in onTrackerComponentReady. Touching viewModel
     * earlier throws, because the lateinit property is still unset.
     */
    @Inject
    internal lateinit var vieModelProvider: Provider<SettingsMeasurementViewModel>

    /**
     * Created on first access. The factory gets its Provider through provideViewModelProvider.
     */
    private val viewModel: SettingsMeasurementViewModel by viewModels(
        factoryProducer = {
            createSavedStateFactory(getProvider = ::provideViewModelProvider)
        },
    )

    /**
     * Built lazily because binding must exist first. NONE mode has no locking, and every read here
     * comes from UI callbacks.
     */
    private val radioButtons: List<RadioButton> by lazy(LazyThreadSafetyMode.NONE) { createRadioButtons() }

    override fun onViewReady() {
        super.onViewReady()

        // Draws edge to edge and gives the toolbar top padding equal to the status-bar inset, so
        // the toolbar is not covered.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val statusBarPadding = Insetter.builder().paddingTop(
            WindowInsetsCompat.Type.statusBars(),
        )
        statusBarPadding.applyToView(binding.toolbar)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        MeasurementComponent.createFactory()
            .create(trackerComponent)
            .inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()

        setupToolbar()
        binding.toolbar.setNavigationOnClickListener(::onNavigateUp)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // The event is sent before the state and effect collectors start.
        viewModel.sendEvent(SettingsMeasurementEvent.UiReady)
        collectUiState(viewModel, ::handleState)
        collectUiEffect(viewModel, ::handleError)
    }

    override fun createBinding() = ActivitySettingsMeasurementBinding.inflate(layoutInflater)

    override fun onPause() {
        super.onPause()
        // Removing the listeners while paused stops clicks from sending events when the screen is
        // not in front.
        setRadioListeners(listener = null)
    }

    override fun onResume() {
        super.onResume()
        setRadioListeners(listener = ::onRadioButtonClicked)
    }

    private fun createRadioButtons(): List<RadioButton> {
        return listOf(
            binding.rbMetric,
            binding.rbImperial,
        )
    }

    private fun setupToolbar() {
        ToolbarHelper.setupToolbar(
            activity = this,
            toolbar = binding.toolbar,
            title = null,
            showHome = true,
        )
    }

    private fun onNavigateUp(view: View) {
        finish()
    }

    /**
     * Listeners go on the option rows, not on the RadioButtons. The radios only show the state.
     */
    private fun setRadioListeners(listener: View.OnClickListener?) {
        binding.metricOption.setOnClickListener(listener)
        binding.imperialOption.setOnClickListener(listener)
    }

    private fun handleState(state: SettingsMeasurementUiState) {
        when (state) {
            is SettingsMeasurementUiState.Config -> showState(state)

            // Loading only shows the overlay and leaves the radio checks and icons as they were.
            SettingsMeasurementUiState.Loading -> {
                binding.loadingLayout.container.setVisibleOrGone(true)
            }
        }
    }

    private fun handleError(effect: SettingsMeasurementEffect) {
        when (effect) {
            is SettingsMeasurementEffect.ShowError -> {
                ErrorReporter.showError(
                    error = effect.exception,
                    parent = binding.root,
                )
            }
        }
    }

    /**
     * Chooses the unit from the clicked view's id. Any other id sends nothing. requireNotNull
     * throws if deviceId is null.
     */
    private fun onRadioButtonClicked(view: View) {
        val selectedRadio = view
        val radioChecked = selectedRadio.id
        when (radioChecked) {
            binding.metricOption.id -> {
                viewModel.sendEvent(
                    SettingsMeasurementEvent.ChangeDuration(
                        deviceId = requireNotNull(deviceId),
                        measurementUnits = MeasurementUnit.METRIC,
                    ),
                )
            }

            binding.imperialOption.id -> {
                viewModel.sendEvent(
                    SettingsMeasurementEvent.ChangeDuration(
                        deviceId = requireNotNull(deviceId),
                        measurementUnits = MeasurementUnit.IMPERIAL,
                    ),
                )
            }
        }
    }

    /**
     * Hides the loading overlay, then unchecks every other radio before checking the one that
     * matches the state.
     */
    private fun showState(state: SettingsMeasurementUiState.Config) {
        binding.loadingLayout.container.setVisibleOrGone(false)

        val currentState = state.measurementUnits
        when (currentState) {
            MeasurementUnit.METRIC -> {
                uncheckOthers(binding.rbMetric)
                binding.rbMetric.isChecked = true
            }

            MeasurementUnit.IMPERIAL -> {
                uncheckOthers(binding.rbImperial)
                binding.rbImperial.isChecked = true
            }
        }

        // Every radio is enabled again. The && checks bind tighter than ||, so isMarked is true
        // only for the radio that matches the unit. Example: with IMPERIAL, rbImperial gets
        // ic_mark and rbMetric gets 0.
        radioButtons.forEach {
            it.isEnabled = true
            val isMarked = state.measurementUnits == MeasurementUnit.METRIC
                    && it.id == binding.rbMetric.id ||
                    state.measurementUnits == MeasurementUnit.IMPERIAL
                    && it.id == binding.rbImperial.id

            val markRecommended = if (isMarked) {
                BatteryIconRes.ic_mark
            } else {
                0
            }

            // The mark goes in the end (right) slot. A resource id of 0 clears any drawable there.
            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, markRecommended, 0)
        }
    }

    private fun uncheckOthers(exceptButton: RadioButton) {
        // Compares by view id, so every radio except exceptButton is unchecked.
        radioButtons.filterNot { it.id == exceptButton.id }.forEach {
            it.isChecked = false
        }
    }

    /**
     * The SavedStateHandle is not used. The injected Provider is returned as it is.
     */
    private fun provideViewModelProvider(handle: SavedStateHandle): Provider<SettingsMeasurementViewModel> {
        return vieModelProvider
    }
}
