/*
 * Shows a screen of switches, one per SmartFilters entry, backed by SmartFiltersViewModel.
 * createIntent packs an Arguments object into the intent, and onCreate reads it lazily and hands
 * it to viewModel.init before any observer is attached. Each state emission checks the switches.
 * Each toggle rebuilds a full SmartFiltersState from every switch and passes it to setLocalState,
 * and going back calls saveState. With video tags OFF, tapping the container opens a shop page for
 * a result: RESULT_FIRST_USER finishes this screen with that same result, and any other result
 * reloads the settings.
 */
package com.alnorel.android.screens.preview.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.SavedStateHandle
import com.symetec.PlottLogger
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.common.old.IntentBuilder
import com.alnorel.android.common.old.assertions.Assertions
import com.alnorel.android.core.network.entity.care.Capabilities.VideoTagState
import com.alnorel.android.core.smartfilters.SmartFilters
import com.alnorel.android.core.smartfilters.SmartFiltersState
import com.alnorel.android.databinding.ActivitySmartFiltersScreenBinding
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.ui.settings.OnCheckedChangeListener
import com.alnorel.android.ui.settings.SwitchSettingView
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class SmartFiltersSelectionActivity : BaseActivity() {

    /**
     * The factory ignores the SavedStateHandle and returns the injected provider, so
     * viewModelProvider must be set before the first access in onCreate.
     */
    private val viewModel: SmartFiltersViewModel by viewModels { createSavedStateFactory { provideViewModel(it) } }
    /**
     * LazyThreadSafetyMode.NONE assumes access from the main thread only; a missing extra makes
     * readArguments throw on first use.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) { readArguments() }

    private lateinit var binding: ActivitySmartFiltersScreenBinding

    @Inject
    lateinit var viewModelProvider: Provider<SmartFiltersViewModel>

    /**
     * Builds the screen's Dagger component on top of the application component and fills
     * viewModelProvider.
     */
    override fun injectDependencies() {
        DaggerSmartFiltersComponent.builder()
            .setComponent(alnorelApplicationComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars; applyWindowInsets adds the matching padding back.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySmartFiltersScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the observers below are attached, so the first emissions already reflect
        // these arguments.
        viewModel.init(arguments)

        setupToolbar()
        setTitle(R.string.smart_filters)

        // Visibility rests on view model flags and is set once here, not on each state emission.
        updateVideoTagViews()
        applyWindowInsets()
        viewModel.tagsStateLiveData.observe(this, ::onVideoTagStateChanged)
        viewModel.eventLiveData.observe(this) { onFinishRequested(it) }
        viewModel.stateLiveData.observe(this) { onStateChanged(it) }
    }

    /**
     * Sends toolbar navigation through onBackPressed so both exits save state.
     */
    override fun onNavigateBack() {
        onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Persists the switch changes gathered through setLocalState before the activity closes.
        viewModel.saveState()
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OPEN_SUBSCRIPTION) {
            // RESULT_FIRST_USER from the browser is taken as a completed subscription; for
            // example, resultCode 1 logs "onActivityResult(1) subscribed = true".
            val subscribed = resultCode == RESULT_FIRST_USER
            PlottLogger.info(TAG) { formatResultLog(resultCode, subscribed) }
            if (resultCode == RESULT_FIRST_USER) {
                // Passes the same result up so the caller can react, and closes this screen.
                setResult(RESULT_FIRST_USER)
                finish()
            } else {
                // Any other result, including cancel, refreshes settings so the screen shows
                // current data.
                viewModel.loadSettings()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onVideoTagStateChanged(state: VideoTagState) {
        applyVideoTagState(state)
    }

    private fun onStateChanged(state: SmartFiltersState?) {
        // A null state is treated as impossible and throws, so stateLiveData must never emit null.
        if (state == null) {
            throw IllegalStateException("Unreachable code")
        }
        bindState(state)
    }

    private fun onFinishRequested(@Suppress("UNUSED_PARAMETER") event: Any?) {
        finish()
    }

    private fun bindState(state: SmartFiltersState) {
        // Only enabled filters are checked, silently so no listener fires; a filter with no stored
        // value falls back to its defaultValue.
        for (filter in state.getEnabledFilters()) {
            getSwitchView(filter).setCheckedSilently(
                state.getState(filter) ?: filter.defaultValue
            )
        }

        // Listeners are attached after the values are set, so binding never marks a result or
        // pushes local state.
        for (filter in SmartFilters.entries) {
            getSwitchView(filter).setOnCheckedChangeListener(object : OnCheckedChangeListener {
                override fun onCheckedChanged(state: Boolean) {
                    // Any toggle marks the result so the caller knows something changed, then
                    // sends the state of every switch.
                    setResult(RESULT_FIRST_USER)
                    viewModel.setLocalState(collectState())
                }
            })
        }
    }

    private fun applyWindowInsets() {
        // Status bar height goes on the root as top padding, and navigation bar height goes on the
        // scroll view and container as bottom padding.
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.root)

        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.scrollView)
            .applyToView(binding.container)
    }

    private fun SmartFiltersSelectionActivity.updateVideoTagViews() {
        // The GLASS_BREAKING and ALARM_SOUND switches show only when isSmartFiltersAvailable is
        // true.
        binding.filterSwitch4.visible(viewModel.isSmartFiltersAvailable)
        binding.filterSwitch1.visible(viewModel.isSmartFiltersAvailable)
        updateFilterVisibility()
    }

    /**
     * ON hides the container. OFF shows it and makes it open the shop page. DISABLED logs an error
     * and leaves through onBackPressed, which also saves state.
     */
    private fun SmartFiltersSelectionActivity.applyVideoTagState(state: VideoTagState) {
        when (state) {
            VideoTagState.ON -> {
                binding.container.visible(false)
            }

            VideoTagState.OFF -> {
                binding.container.visible(true)
                binding.container.setOnClickListener(::openAlnorelUrl)
            }

            VideoTagState.DISABLED -> {
                PlottLogger.error(TAG, IllegalStateException("This screen not supports disabled state")) {
                    getUpdateFailedMessage()
                }
                onBackPressed()
            }
        }
    }

    /**
     * The exhaustive when over the enum means a new SmartFilters entry will not compile until it
     * is mapped to a switch.
     */
    private fun getSwitchView(filter: SmartFilters): SwitchSettingView {
        return when (filter) {
            SmartFilters.ALARM_SOUND -> binding.filterSwitch1
            SmartFilters.BARK -> binding.filterSwitch2
            SmartFilters.GAME -> binding.filterSwitch3
            SmartFilters.GLASS_BREAKING -> binding.filterSwitch4
            SmartFilters.HUMAN -> binding.filterSwitch5
            SmartFilters.MEOW -> binding.filterSwitch6
            SmartFilters.OTHER_MOTION -> binding.filterSwitch7
            SmartFilters.OTHER_SOUND -> binding.filterSwitch8
            SmartFilters.PET -> binding.filterSwitch9
            SmartFilters.PET_CHEWING -> binding.filterSwitch10
            SmartFilters.PET_CIRCLING -> binding.filterSwitch11
            SmartFilters.PET_CRYING -> binding.filterSwitch12
            SmartFilters.PET_DEFECATING -> binding.filterSwitch13
            SmartFilters.PET_DRINKING -> binding.filterSwitch14
            SmartFilters.PET_EATING -> binding.filterSwitch15
            SmartFilters.PET_JUMPING -> binding.filterSwitch16
            SmartFilters.PET_RUNNING -> binding.filterSwitch17
            SmartFilters.PET_SELFIE -> binding.filterSwitch18
            SmartFilters.PET_URINATING -> binding.filterSwitch19
            SmartFilters.PET_VOMITING -> binding.filterSwitch20
            SmartFilters.UNWATCHED -> binding.filterSwitch21
        }
    }

    /**
     * Reads every switch, hidden ones included, and passes isReadOnly as arePetActionsEnabled.
     */
    private fun collectState(): SmartFiltersState {
        val builder = SmartFiltersState(
            isCareProPlan = viewModel.isSmartFiltersAvailable,
            arePetActionsEnabled = viewModel.isReadOnly,
        )
        for (filter in SmartFilters.entries) {
            builder.setState(filter, getSwitchView(filter).isChecked)
        }
        return builder
    }

    /**
     * Hides the eleven pet-action switches unless isReadOnly is true: running, jumping, circling,
     * crying, eating, drinking, chewing, vomiting, urinating, defecating and selfie. The plain PET
     * switch is not in this list.
     */
    private fun SmartFiltersSelectionActivity.updateFilterVisibility() {
        val petFilters = listOf(
            binding.filterSwitch17, binding.filterSwitch16, binding.filterSwitch11,
            binding.filterSwitch12, binding.filterSwitch15, binding.filterSwitch14,
            binding.filterSwitch10, binding.filterSwitch20, binding.filterSwitch19,
            binding.filterSwitch13, binding.filterSwitch18
        )
        petFilters.forEach { petFilter ->
            petFilter.visible(viewModel.isReadOnly)
        }
    }

    /**
     * The result returns to onActivityResult under REQUEST_CODE_OPEN_SUBSCRIPTION.
     */
    private fun openAlnorelUrl(view: View) {
        val context = view.context
        val sid = viewModel.selectedId
        val uri = UrlHelper.getShopFiltersUri(sid)
        val intent = BrowserHelper.createInteractiveIntent(context, uri)
        startActivityForResult(intent, REQUEST_CODE_OPEN_SUBSCRIPTION)
    }

    /**
     * GONE rather than INVISIBLE, so hidden switches take no space in the layout.
     */
    private fun View.visible(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Parcelled into the intent under EXTRA_ARGUMENTS and read back by readArguments.
     */
    @Parcelize
    data class Arguments(
        val cubeId: Long,
        val subscriptionId: Long,
        val videoTagState: VideoTagState,
        val isCareProPlan: Boolean,
        val arePetActionsEnabled: Boolean,
    ) : Parcelable

    companion object {
        private const val TAG = "SmartFiltersSelectionActivity"
        private const val REQUEST_CODE_OPEN_SUBSCRIPTION = 1
        private const val EXTRA_ARGUMENTS = "smart_filters_selection_arguments_key"

        fun createIntent(context: Context, arguments: Arguments): Intent {
            // Only ON or OFF passes the check; DISABLED supplies an IllegalArgumentException that
            // names the state.
            Assertions.assertTrue(
                arguments.videoTagState == VideoTagState.ON || arguments.videoTagState == VideoTagState.OFF
            ) { arguments.createNotSupportedException() }

            return IntentBuilder(context, SmartFiltersSelectionActivity::class.java)
                .putParcelable(EXTRA_ARGUMENTS, arguments)
                .build()
        }

        private fun Arguments.createNotSupportedException(): RuntimeException {
            return IllegalArgumentException("videoTagState == $videoTagState not supported")
        }

        /**
         * The SavedStateHandle is not used; the same injected provider is returned each time.
         */
        private fun SmartFiltersSelectionActivity.provideViewModel(
            @Suppress("UNUSED_PARAMETER") savedState: SavedStateHandle
        ): Provider<SmartFiltersViewModel> {
            return viewModelProvider
        }

        private fun SmartFiltersSelectionActivity.readArguments(): Arguments {
            // IntentCompat reads the typed extra on all API levels, and requireNotNull throws when
            // it is absent.
            return requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_ARGUMENTS, Arguments::class.java))
        }

        private fun getUpdateFailedMessage() = "updateVideoTagsState failed"

        private fun formatResultLog(resultCode: Int, subscribed: Boolean): String {
            return "onActivityResult($resultCode) subscribed = $subscribed"
        }
    }
}
