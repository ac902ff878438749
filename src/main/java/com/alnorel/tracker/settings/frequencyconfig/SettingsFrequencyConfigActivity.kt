/*
 * Shows the frequency configuration options for one device and passes the user's choice to a
 * FrequencyConfigViewModel. Launch arguments go in through createIntent and are read lazily from
 * the intent. onTrackerComponentReady uses them to build the screen's component, which injects the
 * view model provider, so that step has to run before viewModel is first read in onActivityReady.
 * The view model's state drives the loading overlay and the list, and item taps go back as
 * ChangeUpdateType events. Effects show errors, with retry and close only when loading failed, or
 * set the activity result to OK after a successful update.
 */
package com.alnorel.tracker.settings.frequencyconfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.symetec.ActivitySettingsFrequencyConfigBinding
import com.symetec.Navigation
import com.alnorel.android.R.color as ColorResources
import com.symetec.ErrorReporter
import com.symetec.FrequencyConfigType
import com.alnorel.android.R.id as IdResources
import com.alnorel.android.R.menu as MenuResources
import com.alnorel.android.R.string as StringRes2
import com.alnorel.tracker.settings.frequencyconfig.State as FrequencyConfigState
import com.symetec.ToolbarHelper
import com.symetec.TrackerDeviceComponent
import com.symetec.TrackerScreenMode
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.trackerAlnorelDevice
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.span.boldRangeWithColor
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class SettingsFrequencyConfigActivity : BaseActivity<ActivitySettingsFrequencyConfigBinding>() {

    /**
     * Parsed on first access from the extra that createIntent writes; without it readArguments
     * throws, so the screen can only be opened with that intent. The lazy is unsynchronized and
     * assumes main-thread access.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) { readArguments(this) }

    /**
     * Set only when onTrackerComponentReady injects this activity; the viewModel factory reads it
     * on first access, so reading viewModel earlier fails on the unset lateinit.
     */
    @Inject
    internal lateinit var viewModelProvider: Provider<FrequencyConfigViewModel>
    private val viewModel: FrequencyConfigViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(null) { viewModelProvider } }
    )

    private val adapter: FrequencyTypeAdapter =
        FrequencyTypeAdapter(
            this::onUpdateTypeSelected
        )

    override fun onViewReady() {
        super.onViewReady()
        // The window draws behind the system bars, so the toolbar gets the status bar height as
        // top padding and the list gets the navigation bar height as bottom padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars()).applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars()).applyToView(binding.rvUpdateFrequency)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        // Builds the screen's dependency graph from the tracker component and the launch
        // arguments, then fills viewModelProvider.
        FrequencyConfigComponent.createFactory()
            .create(
                trackerComponent = trackerComponent,
                imei = arguments.deviceId,
                deviceId = arguments.imei,
                origin = arguments.origin
            )
            .inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(this, binding.toolbar, null, true)
        // The back arrow closes the screen; any result already set by a successful update is kept.
        binding.toolbar.setNavigationOnClickListener(this::closeOnClick)
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        with(binding) {
            // Set spannable span
            tvDescriptionFirstPoint.setTextWithBoldPart(
                StringRes2.frequency_description_first_point,
                StringRes2.frequency_description_first_point_bold
            )
            tvDescriptionSecondPoint.setTextWithBoldPart(
                StringRes2.frequency_description_second_point,
                StringRes2.frequency_description_second_point_bold
            )
        }

        // State is rendered on every emission, while effects go to onUiEffect.
        collectUiState(viewModel) { renderState(it) }
        collectUiEffect(viewModel, this::onUiEffect)
    }

    override fun createBinding(): ActivitySettingsFrequencyConfigBinding {
        return ActivitySettingsFrequencyConfigBinding
            .inflate(layoutInflater)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuResources.settings_frequency_config, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item is handled here, opening the update frequency FAQ; other items fall
        // back to the default handling.
        if (item.itemId == IdResources.menu) {
            trackerAlnorelDevice().openAlnorelHelp(
                context = this,
                helpType = Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.UPDATE_FREQUENCY_FAQ
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    @Parcelize
    data class Arguments(
        val imei: String,
        val deviceId: String,
        val origin: TrackerScreenMode
    ) : Parcelable

    private fun TextView.setTextWithBoldPart(
        @StringRes title: Int,
        @StringRes boldTitlePart: Int
    ) {
        // Bolds and colors the first occurrence of the bold text inside the full text: for a
        // 30-character string whose 8-character bold part starts at index 10, the range passed is
        // 10 to 18.
        text = run {
            val fullTitle = getString(title)
            val boldPart = getString(boldTitlePart)
            val start = fullTitle.indexOf(boldPart)
            val end = start + boldPart.length
            boldRangeWithColor(context, fullTitle, start, end, ColorResources.text_bold)
        }
    }

    private fun renderState(state: FrequencyConfigState) {
        binding.loadingView.container.setVisibleOrGone(state.isLoadingData)
        // The layout manager and adapter are attached on the first render only; later states just
        // submit a new list.
        if (binding.rvUpdateFrequency.adapter == null) {
            with(binding.rvUpdateFrequency) {
                layoutManager = LinearLayoutManager(
                    this@SettingsFrequencyConfigActivity
                )
                adapter = this@SettingsFrequencyConfigActivity.adapter
            }
        }

        adapter.submitList(state.frequencyConfigs)
    }

    private fun onUiEffect(effect: FrequencyConfigEffect) {
        when (effect) {
            is FrequencyConfigEffect.ShowErrorOnLoadFrequencyConfig -> {
                // A failed load leaves nothing to show, so retry resends the event carried by the
                // effect and cancel closes the screen.
                ErrorReporter.showError(
                    error = effect.exception,
                    context = this,
                    onRetry = { retryUpdate(effect) },
                    onCancel = this::finish
                )
            }

            is FrequencyConfigEffect.ShowErrorOnUpdateFrequencyConfig -> {
                // An update failure is shown against the root view with no retry or close action.
                ErrorReporter.showError(
                    effect.exception,
                    binding.root
                )
            }

            FrequencyConfigEffect.FrequencyUpdateSuccess -> {
                // Marks success for the caller but keeps the screen open; the result is delivered
                // when the activity finishes.
                setResult(Activity.RESULT_OK)
            }
        }
    }

    private fun retryUpdate(effect: FrequencyConfigEffect.ShowErrorOnLoadFrequencyConfig) {
        viewModel.sendEvent(effect.retryEvent)
    }

    private fun onUpdateTypeSelected(updateType: FrequencyConfigType) {
        viewModel.sendEvent(
            FrequencyConfigEvent.ChangeUpdateType(
                updateType = updateType
            )
        )
    }

    companion object {
        fun createIntent(ctx: Context, arguments: Arguments): Intent {
            return Intent(ctx, SettingsFrequencyConfigActivity::class.java).apply {
                putExtra(FREQUENCY_CONFIG_ARGUMENTS_KEY, arguments)
            }
        }

        private const val FREQUENCY_CONFIG_ARGUMENTS_KEY =
            "KEY_FREQUENCY_CONFIG_ARGUMENTS"

        /**
         * Reads the Arguments parcel stored under the same key; a missing extra throws
         * IllegalArgumentException.
         */
        private fun readArguments(activity: SettingsFrequencyConfigActivity) =
            IntentCompat.getParcelableExtra(
                activity.intent,
                FREQUENCY_CONFIG_ARGUMENTS_KEY,
                Arguments::class.java
            )
                ?: throw IllegalArgumentException("Required value was null.")
    }
}
