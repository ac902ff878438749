/*
 * Shows and edits the camera detection and care settings of one cube. User input is forwarded to
 * the view model as an Event, and the screen is redrawn from each State the view model emits.
 * onCreate inflates the layout and wires the listeners, then asks for the settings and may open
 * the care-events fragment straight away, then starts collecting state and effects before sending
 * UiCreated. Effects open the care-events fragment or web pages. The upgrade and repeat-trial
 * pages are launched for a result, so that coming back from them can trigger a reload.
 */
package com.alnorel.android.screens.camera.settings.detection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.databinding.ActivityCameraDetectionSettingsBinding
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.petc.api.di.DaggerPetcUtilityComponent
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.camera.settings.detection.careevents.CameraDetectionSettingsCareEventsFragment
import com.alnorel.android.screens.navigation.NavigationOrigin
import com.alnorel.android.ui.settings.OnCheckedChangeListener
import javax.inject.Inject

class CameraDetectionSettingsActivity : BaseActivity(),
    CameraDetectionSettingsEventHandler {

    companion object {

        @JvmStatic
        fun createIntent(
            context: Context,
            arguments: Arguments
        ): Intent {
            // A cubeId of 0 or below throws IllegalArgumentException here, before any Intent
            // exists.
            require(arguments.cubeId > 0) { "cubeId can't be less than 1: $arguments.cubeId" }
            return Intent(context, CameraDetectionSettingsActivity::class.java).apply {
                // This key must match the one read by the lazy arguments getter, or that getter's
                // requireNotNull fails.
                putExtra("EXTRA_CAMERA_DETECTION_SETTINGS_ARGUMENTS", arguments)
            }
        }
    }

    private lateinit var binding: ActivityCameraDetectionSettingsBinding

    @Inject
    lateinit var viewModelProvider: Provider<CameraDetectionSettingsViewModel>

    @Inject
    lateinit var mixpanelEventTracker: MixpanelEventTracker

    /**
     * The saved-state factory takes instances from the injected Provider, so viewModelProvider
     * must be injected before viewModel is first touched; reading it earlier throws for an
     * uninitialized lateinit.
     */
    private val viewModel by viewModels<CameraDetectionSettingsViewModel> {
        createSavedStateFactory { viewModelProvider }
    }

    /**
     * NONE skips locking, so this must only be read from one thread. Starting the activity without
     * the extra, that is not through createIntent, makes requireNotNull throw on first access.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            IntentCompat.getParcelableExtra(intent, "EXTRA_CAMERA_DETECTION_SETTINGS_ARGUMENTS", Arguments::class.java)
        )
    }

    /**
     * Registered while the activity is being constructed, since the Activity Result API needs
     * registration before the activity reaches STARTED.
     */
    private val browserResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // RESULT_OK or the custom result code 1 mean the settings may have changed
        val shouldRefreshInfo = (result.resultCode == Activity.RESULT_OK || result.resultCode == 1)
        // Any other code, such as RESULT_CANCELED (0), leaves the current settings on screen
        // without a reload.
        if (shouldRefreshInfo) {
            viewModel.sendEvent(Event.LoadSettings(arguments.cubeId))
        }
    }

    override fun injectDependencies() {
        // Builds the component from the application component and a fresh PetcUtility component,
        // then fills the two @Inject fields.
        DaggerCameraDetectionSettingsComponent
            .factory()
            .create(
                getAlnorelApplicationComponent(),
                DaggerPetcUtilityComponent.create()
            )
            .inject(this)
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
        // After the base handling, back navigation goes through the normal back-press path, which
        // pops the care-events fragment first when it is on the back stack.
        onBackPressed()
    }

    override fun onAction() {
        // Asks for the care-specific settings of the same cube.
        viewModel.sendEvent(Event.LoadCareSettings(arguments.cubeId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraDetectionSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupListeners()
        
        // Both calls run before the collectors below are attached, so this load request and the
        // possible fragment transaction do not wait for the first State.
        loadSettings()
        openCareEventsIfRequested()
        
        collectUiState(viewModel, this::onStateReceived)
        collectUiEffect(viewModel, this::onEffectReceived)

        // Sent last, once both the state and effect collectors are attached.
        viewModel.sendEvent(Event.UiCreated)
    }

    private fun openUpgradeToCareWebView(subscriptionId: Long?) {
        // The page is launched for a result, so a RESULT_OK or code 1 return reloads the settings
        // through browserResultLauncher.
        val uri = buildSubscriptionUrl(subscriptionId)
        browserResultLauncher.launch(BrowserHelper.createInteractiveIntent(this, uri))
    }

    private fun openCareEventsIfRequested() {
        // This runs on every onCreate where the flag is set, including when the activity is
        // re-created.
        if (arguments.shouldOpenCareEventsScreen) {
            openCareEventsScreen(arguments.areSmartAlertsEnabled)
        }
    }

    private fun openCareEventsScreen(areSmartAlertsEnabled: Boolean) {
        val fragmentArguments = CameraDetectionSettingsCareEventsFragment.Arguments(
            arguments.cubeId,
            arguments.isCubeOwner,
            areSmartAlertsEnabled,
            arguments.navigationOrigin
        )
        val fragment = CameraDetectionSettingsCareEventsFragment.newInstance(fragmentArguments)

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.containerFrameLayout, fragment)
            // When the activity was opened straight to care events, the fragment is not put on the
            // back stack, so back leaves the activity. When it is opened from an effect, back pops
            // it and shows the settings list again.
            if (!arguments.shouldOpenCareEventsScreen) {
                addToBackStack("CameraDetectionSettingsCareEvents")
            }
        }.commit()
    }

    private fun renderState(state: State) {
        bindState(state)
    }

    /**
     * Order matters: updateUpgradeNowView may show upgradeNow, and updateRepeatTrial then hides it
     * whenever a repeat trial exists. Swapping the two calls would let the upgrade banner reappear
     * next to the trial.
     */
    private fun bindState(state: State) {
        setCareSettingsTitleVisible(state.isCareDataRestricted)
        setSubscriptionName(state.careDataTitle)
        updateCareSettingsToggle(state.isCareDataRestricted, state.careModeType)
        bindCareEventsItem(state)
        bindCameraMotionDetection(state.isLegacyNotificationsAvailable, state.petcSettings, state.isCareDataRestricted)
        updateUpgradeNowView(state.careDataModel, state.canManageAsOwnerWithCare(arguments.isCubeOwner))
        updateRepeatTrial(state.repeatTrial, state.canManageAsOwner(arguments.isCubeOwner))
        updateMotionSensitivity(state.motionDetectionSensitivity, state.isAwakeMode)
        updateNotificationFrequency(state.notificationFrequency, state.isCareOrRestrictedControl)
    }

    private fun bindCareEventsItem(state: State) {
        // The care-events row follows the care flag alone. The switch also needs the continuous
        // view mode to be set; for example, care true with the mode unset hides the switch but
        // keeps the row.
        binding.detectionSettingsItem.isVisible = state.isCareDataRestricted
        binding.switchSetting.apply {
            isVisible = state.isCareDataRestricted && state.isContinuousViewModeSet
            setCheckedSilently(state.isContinuousViewModeOn)
        }
    }

    private fun bindCameraMotionDetection(
        isVisible: Boolean,
        settings: CameraDetectionPetcSettings?,
        isCareEnabled: Boolean
    ) {
        // A null settings object leaves this view exactly as the previous render left it; the same
        // holds for the other nullable values bound below.
        settings?.let {
            binding.motionAndSoundDetection.apply {
                this.isVisible = isVisible
                bind(settings, isCareEnabled)
            }
        }
    }

    private fun updateMotionSensitivity(motionSensitivity: Int?, isVisible: Boolean) {
        motionSensitivity?.let {
            binding.motionSensitivity.apply {
                this.isVisible = isVisible
                setMotionSensitivity(it)
            }
        }
    }

    private fun updateNotificationFrequency(notificationFrequency: Int?, isVisible: Boolean) {
        notificationFrequency?.let {
            binding.notificationFrequency.apply {
                this.isVisible = isVisible
                setNotificationFrequency(it)
            }
        }
    }

    /**
     * Only the presence of careDataModel is checked; its content is not read here.
     */
    private fun updateUpgradeNowView(careDataModel: CameraDetectionSettingsCareDataModel?, isVisible: Boolean) {
        careDataModel?.let {
            binding.upgradeNow.isVisible = isVisible
        }
    }

    private fun updateRepeatTrial(repeatTrial: CameraDetectionRepeatTrial?, isVisible: Boolean) {
        repeatTrial?.let {
            // A repeat trial always wins over the plain upgrade banner, whatever the isVisible
            // argument says.
            binding.upgradeNow.isVisible = false
            binding.repeatTrial.run {
                this.isVisible = isVisible
                setRepeatTrial(it)
            }
            // This runs on every State that carries a repeat trial, so repeated emissions log
            // repeated CTA-shown events.
            mixpanelEventTracker.trackCtaShown(MixpanelSourceId.CARE_SETTINGS)
        }
    }

    private fun setSubscriptionName(subscriptionName: String?) {
        binding.repeatSettingsItem.setEndText(subscriptionName)
    }

    private fun setCareSettingsTitleVisible(isCareEnabled: Boolean) {
        binding.descriptionText.isVisible = isCareEnabled
    }

    private fun updateCareSettingsToggle(isCareEnabled: Boolean, careModeType: CareModeType?) {
        careModeType?.let {
            binding.detectionToggleView.apply {
                isVisible = isCareEnabled
                setCareMode(it)
            }
        }
    }

    private fun loadSettings() {
        viewModel.sendEvent(Event.LoadSettings(arguments.cubeId))
    }

    private fun setupListeners() {
        binding.apply {
            // Owner-only rows are set once from the launch arguments rather than from State, so
            // they do not change while the screen is open.
            titleText.isVisible = arguments.isCubeOwner
            repeatSettingsItem.isVisible = arguments.isCubeOwner
            repeatSettingsItem.onContainerClickListener = { onSubscriptionInfoClicked(it) }
            detectionToggleView.onUpdateCareMode = { onCareModeUpdated(it) }
            detectionSettingsItem.onContainerClickListener = { onCareEventsClicked(it) }
            // Each toggle sends the cube id with the new checked value, and the view model decides
            // what to persist.
            switchSetting.setOnCheckedChangeListener(object : OnCheckedChangeListener {
                override fun onCheckedChanged(state: Boolean) {
                    viewModel.sendEvent(Event.UpdateContinuousViewModeToggle(arguments.cubeId, state))
                }
            })
            upgradeNow.onUpgradeNowClicked = { onUpgradeToCareClicked(it) }
            repeatTrial.onUpgradeNowClicked = { onRepeatTrialClicked(it) }

            motionAndSoundDetection.apply {
                onMotionDetectionCheckedChange = { onMotionDetectionChanged(it) }
                onSoundDetectionCheckedChange = { onSoundDetectionChanged(it) }
            }

            motionSensitivity.onSeekBarChangeListener = { onMotionSensitivityChanged(it) }
            notificationFrequency.onSeekBarChangeListener = { onNotificationFrequencyChanged(it) }
        }
    }


    /**
     * Each detection and slider handler below tags its change with the cubeId from the launch
     * arguments.
     */
    private fun onMotionDetectionChanged(isChecked: Boolean) {
        viewModel.sendEvent(
            Event.UpdateMotionDetection(arguments.cubeId, isChecked)
        )
    }

    private fun onSoundDetectionChanged(isChecked: Boolean) {
        viewModel.sendEvent(
            Event.UpdateSoundDetection(arguments.cubeId, isChecked)
        )
    }

    private fun onMotionSensitivityChanged(sensitivityValue: Int) {
        viewModel.sendEvent(Event.UpdateMotionSensitivity(arguments.cubeId, sensitivityValue))
    }

    private fun onNotificationFrequencyChanged(frequencyValue: Int) {
        viewModel.sendEvent(Event.UpdateNotificationFrequency(arguments.cubeId, frequencyValue))
    }

    private fun onUpgradeToCareClicked(it: Unit) {
        viewModel.sendEvent(Event.OnUpgradeToCareClick)
    }

    private fun onSubscriptionInfoClicked(it: Unit) {
        viewModel.sendEvent(Event.OnSubscriptionInfoClick)
    }

    private fun onCareModeUpdated(it: CareModeType) {
        viewModel.sendEvent(Event.UpdateCareMode(arguments.cubeId, it))
    }

    private fun onCareEventsClicked(it: Unit) {
        viewModel.sendEvent(Event.OnCareEventsClick)
    }

    private fun onRepeatTrialClicked(it: Unit) {
        viewModel.sendEvent(Event.OnRepeatTrialClick)
    }


    private fun onStateReceived(it: State) {
        renderState(it)
    }

    private fun onEffectReceived(it: Effect) {
        handleEffect(it)
    }

    /**
     * Each effect is handled once by the collector; the care-events effect takes its smart-alert
     * flag from the view model, not from the launch arguments.
     */
    private fun handleEffect(effect: Effect) {
        when(effect) {
            is Effect.OpenCareEventsScreen           -> openCareEventsScreen(effect.areSmartAlertsEnabled)
            is Effect.ShowSubscriptionInfoWebView    -> openSubscriptionInfoWebView(effect.subscriptionId)
            is Effect.ShowUpgradeToCareWebView       -> openUpgradeToCareWebView(effect.subscriptionId)
            is Effect.ShowRepeatTrialWebView         -> openRepeatTrialWebView(effect.uri)
        }
    }

    /**
     * Unlike the upgrade and repeat-trial pages, this page is not launched for a result, so
     * returning from it never reloads the settings.
     */
    private fun openSubscriptionInfoWebView(subscriptionId: Long?) {
        val subscriptionUrl = buildSubscriptionUrl(subscriptionId)
        BrowserHelper.startInteractiveWebView(this, subscriptionUrl)
    }

    private fun openRepeatTrialWebView(uri: Uri) {
        // The repeat-trial page shares the launcher with the upgrade page, so the same result
        // codes trigger a reload.
        browserResultLauncher.launch(
            BrowserHelper.createInteractiveIntent(this, uri, true)
        )
        // The tap is logged after the launch is requested, even though the result is still
        // pending.
        mixpanelEventTracker.trackCtaTapped(MixpanelSourceId.CARE_SETTINGS)
    }

    /**
     * With an id such as 42, this gives getSubscriptionUri(42, "care.settings"); with null it
     * falls back to the general subscriptions URI.
     */
    private fun buildSubscriptionUrl(subscriptionId: Long?): Uri =
        if (subscriptionId != null) {
            UrlHelper.getSubscriptionUri(subscriptionId, "care.settings")
        } else {
            UrlHelper.getSubscriptionsUri()
        }


    /**
     * Launch parameters for the screen, carried inside the Intent through the hand-written
     * Parcelable code below.
     */
    data class Arguments(
        val cubeId: Long,
        val isCubeOwner: Boolean,
        val shouldOpenCareEventsScreen: Boolean,
        val areSmartAlertsEnabled: Boolean,
        val navigationOrigin: NavigationOrigin? = null
    ) : Parcelable {

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Arguments> {
                override fun createFromParcel(source: Parcel): Arguments {
                    return Arguments(source)
                }

                override fun newArray(size: Int): Array<Arguments?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * No file descriptors are parcelled, so the contents flag is 0.
         */
        override fun describeContents(): Int = 0

        /**
         * The read order must mirror writeToParcel exactly: a long, three ints standing for
         * booleans, then a presence int, followed by the enum name only when that int is non-zero.
         * For example, a null origin writes 0 and no string, so the reader stops after that int.
         * An unknown name makes valueOf throw.
         */
        constructor(source: Parcel) : this(
            source.readLong(),
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt().let { if (it == 0) null else NavigationOrigin.valueOf(source.readString()!!) }
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(cubeId)
            dest.writeInt(if (isCubeOwner) 1 else 0)
            dest.writeInt(if (shouldOpenCareEventsScreen) 1 else 0)
            dest.writeInt(if (areSmartAlertsEnabled) 1 else 0)
            // Only the enum name is written, so renaming a NavigationOrigin constant breaks
            // parcels that already hold the old name.
            if (navigationOrigin == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(navigationOrigin.name)
            }
        }
    }
}
