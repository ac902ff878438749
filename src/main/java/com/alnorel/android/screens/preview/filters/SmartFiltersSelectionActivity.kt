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

    private val viewModel: SmartFiltersViewModel by viewModels { createSavedStateFactory { provideViewModel(it) } }
    /**
     * Parsed on first access from the main thread, which is why no locking is used. It throws if
     * the intent lacks the extra.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) { readArguments() }

    private lateinit var binding: ActivitySmartFiltersScreenBinding

    @Inject
    lateinit var viewModelProvider: Provider<SmartFiltersViewModel>

    override fun injectDependencies() {
        DaggerSmartFiltersComponent.builder()
            .appComponent(getAppComponent())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is drawn edge to edge, so applyWindowInsets pads the root for the status bar
        // and the content for the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivitySmartFiltersScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is initialised from the intent arguments before any LiveData is observed.
        viewModel.init(arguments)

        setupToolbar()
        setTitle(R.string.smart_filters)

        updateVideoTagViews()
        applyWindowInsets()
        viewModel.tagsStateLiveData.observe(this, ::onVideoTagStateChanged)
        viewModel.eventLiveData.observe(this) { onFinishRequested(it) }
        viewModel.stateLiveData.observe(this) { onStateChanged(it) }
    }

    override fun onNavigateBack() {
        onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Toolbar navigation routes here too, so local changes are saved on either kind of back
        // before the activity finishes.
        viewModel.saveState()
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OPEN_SUBSCRIPTION) {
            // The subscription page reports a completed purchase as RESULT_FIRST_USER. Any other
            // code, including RESULT_CANCELED, counts as not subscribed.
            val subscribed = resultCode == RESULT_FIRST_USER
            PlottLogger.info(TAG) { formatResultLog(resultCode, subscribed) }
            // After a purchase, this screen closes and passes RESULT_FIRST_USER on to its caller.
            // Otherwise the settings are reloaded, because the plan may have changed while the
            // page was open.
            if (resultCode == RESULT_FIRST_USER) {
                setResult(RESULT_FIRST_USER)
                finish()
            } else {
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
        if (state == null) {
            // The state LiveData is expected never to emit null.
            throw IllegalStateException("Unreachable code")
        }
        bindState(state)
    }

    private fun onFinishRequested(@Suppress("UNUSED_PARAMETER") event: Any?) {
        finish()
    }

    private fun bindState(state: SmartFiltersState) {
        // Only enabled filters get a value here. A filter with no stored state falls back to its
        // defaultValue, so an empty state shows every enabled switch at its default.
        for (filter in state.getEnabledFilters()) {
            getSwitchView(filter).setCheckedSilently(
                state.getState(filter) ?: filter.defaultValue
            )
        }

        // On the first bind, listeners are attached only after the initial values are set, so
        // restoring state does not mark a result or push local state.
        for (filter in SmartFilters.entries) {
            getSwitchView(filter).setOnCheckedChangeListener(object : OnCheckedChangeListener {
                override fun onCheckedChanged(state: Boolean) {
                    // Any toggle marks the screen's result as RESULT_FIRST_USER, so the caller
                    // learns that the filters changed even if the user then goes back.
                    setResult(RESULT_FIRST_USER)
                    viewModel.setLocalState(collectState())
                }
            })
        }
    }

    private fun applyWindowInsets() {
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.root)

        // The bottom inset goes to both the scrolling content and the unlock banner, so neither
        // sits under the navigation bar.
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vScrollableContent)
            .applyToView(binding.vUnlockSmartFilters)
    }

    private fun SmartFiltersSelectionActivity.updateVideoTagViews() {
        // The glass breaking and alarm sound switches are shown only when isSmartFiltersAvailable
        // is true.
        binding.smartFilterGlassBreaking.visible(viewModel.isSmartFiltersAvailable)
        binding.smartFilterAlarmSound.visible(viewModel.isSmartFiltersAvailable)
        updateFilterVisibility()
    }

    private fun SmartFiltersSelectionActivity.applyVideoTagState(state: VideoTagState) {
        when (state) {
            VideoTagState.ON -> {
                binding.vUnlockSmartFilters.visible(false)
            }

            VideoTagState.OFF -> {
                binding.vUnlockSmartFilters.visible(true)
                binding.vUnlockSmartFilters.setOnClickListener(::openAlnorelUrl)
            }

            // createIntent rejects DISABLED. If that state still arrives, it is logged and the
            // screen closes through the back path, which also saves state.
            VideoTagState.DISABLED -> {
                PlottLogger.error(TAG, IllegalStateException("This screen not supports disabled state")) {
                    getUpdateFailedMessage()
                }
                onBackPressed()
            }
        }
    }

    /**
     * The when is exhaustive, so a new SmartFilters entry fails to compile until it is mapped to a
     * switch here.
     */
    private fun getSwitchView(filter: SmartFilters): SwitchSettingView {
        return when (filter) {
            SmartFilters.ALARM_SOUND -> binding.smartFilterAlarmSound
            SmartFilters.BARK -> binding.smartFilterBark
            SmartFilters.GAME -> binding.smartFilterGame
            SmartFilters.GLASS_BREAKING -> binding.smartFilterGlassBreaking
            SmartFilters.HUMAN -> binding.smartFilterHuman
            SmartFilters.MEOW -> binding.smartFilterMeow
            SmartFilters.OTHER_MOTION -> binding.smartFilterOtherMotion
            SmartFilters.OTHER_SOUND -> binding.smartFilterOtherSound
            SmartFilters.PET -> binding.smartFilterPet
            SmartFilters.PET_CHEWING -> binding.smartFilterPetChewing
            SmartFilters.PET_CIRCLING -> binding.smartFilterPetCircling
            SmartFilters.PET_CRYING -> binding.smartFilterPetCrying
            SmartFilters.PET_DEFECATING -> binding.smartFilterPetDefecating
            SmartFilters.PET_DRINKING -> binding.smartFilterPetDrinking
            SmartFilters.PET_EATING -> binding.smartFilterPetEating
            SmartFilters.PET_JUMPING -> binding.smartFilterPetJumping
            SmartFilters.PET_RUNNING -> binding.smartFilterPetRunning
            SmartFilters.PET_SELFIE -> binding.smartFilterPetSelfie
            SmartFilters.PET_URINATING -> binding.smartFilterPetUrinating
            SmartFilters.PET_VOMITING -> binding.smartFilterPetVomiting
            SmartFilters.UNWATCHED -> binding.smartFilterUnwatchedVideos
        }
    }

    /**
     * This reads every switch, hidden ones included, so the pushed state always covers all
     * SmartFilters entries.
     */
    private fun collectState(): SmartFiltersState {
        val builder = SmartFiltersState(
            videoTagState = viewModel.isSmartFiltersAvailable,
            isCareProPlan = viewModel.isReadOnly,
        )
        for (filter in SmartFilters.entries) {
            builder.setState(filter, getSwitchView(filter).isChecked)
        }
        return builder
    }

    private fun SmartFiltersSelectionActivity.updateFilterVisibility() {
        val petFilters = listOf(
            binding.smartFilterPetRunning, binding.smartFilterPetJumping, binding.smartFilterPetCircling,
            binding.smartFilterPetCrying, binding.smartFilterPetEating, binding.smartFilterPetDrinking,
            binding.smartFilterPetChewing, binding.smartFilterPetVomiting, binding.smartFilterPetUrinating,
            binding.smartFilterPetDefecating, binding.smartFilterPetSelfie
        )
        // The pet action switches are visible only when isReadOnly is true, and are removed from
        // layout otherwise.
        petFilters.forEach { petFilter ->
            petFilter.visible(viewModel.isReadOnly)
        }
    }

    private fun openAlnorelUrl(view: View) {
        val context = view.context
        val sid = viewModel.selectedId
        val uri = UrlHelper.getShopFiltersUri(sid)
        val intent = BrowserHelper.buildInteractiveAlnorelUrlIntent(context, uri)
        // The outcome is handled in onActivityResult under REQUEST_CODE_OPEN_SUBSCRIPTION.
        startActivityForResult(intent, REQUEST_CODE_OPEN_SUBSCRIPTION)
    }

    private fun View.visible(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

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
            // Only ON or OFF may open this screen.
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

        private fun SmartFiltersSelectionActivity.provideViewModel(
            @Suppress("UNUSED_PARAMETER") savedState: SavedStateHandle
        ): Provider<SmartFiltersViewModel> {
            // The saved state handle is ignored, and the injected holder is returned as is.
            return viewModelProvider
        }

        private fun SmartFiltersSelectionActivity.readArguments(): Arguments {
            return requireNotNull(IntentCompat.getParcelableExtra(intent, EXTRA_ARGUMENTS, Arguments::class.java))
        }

        private fun getUpdateFailedMessage() = "updateVideoTagsState failed"

        private fun formatResultLog(resultCode: Int, subscribed: Boolean): String {
            return "onActivityResult($resultCode) subscribed = $subscribed"
        }
    }
}
