/*
 * Shows and edits the care-event settings of one camera, identified by cubeId. The screen reads
 * its Arguments from the fragment bundle and asks the view model to load the settings. It then
 * re-renders the motion, sound, legacy, daily-diary and played-with-camera parts from each
 * collected State. Every toggle becomes an UpdateVideoRecordingSetting or
 * UpdatePushNotificationSetting event carrying that cubeId. A back-press callback registered in
 * onAttach may post an onboarding fragment result before passing the press on, and onDetach
 * notifies a host activity that implements CameraDetectionSettingsEventHandler.
 */
package com.alnorel.android.screens.camera.settings.detection.careevents

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.databinding.FragmentCameraDetectionSettingsCareEventsBinding
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsEventHandler
import com.alnorel.android.screens.camera.settings.detection.careevents.legacy.CareEventsLegacySection
import com.alnorel.android.screens.camera.settings.detection.careevents.motion.CareEventsMotionSection
import com.alnorel.android.screens.camera.settings.detection.careevents.sound.CareEventsSoundSection
import com.alnorel.android.screens.navigation.NavigationOrigin
import com.alnorel.android.ui.settings.OnCheckedChangeListener
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.parcelize.Parcelize

class CameraDetectionSettingsCareEventsFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws through
     * !! outside that window, so any code that touches it must run while the view exists.
     */
    private var _binding: FragmentCameraDetectionSettingsCareEventsBinding? = null
    private val binding get() = _binding!!

    /**
     * Read from the bundle on first use and then cached; requireNotNull throws if the key is
     * missing, so the fragment must be built through newInstance or with an equivalent bundle.
     * NONE skips locking, so the value should be read from one thread only.
     */
    private val args: Arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "EXTRA_CARE_EVENTS_SETTINGS_ARGUMENTS",
                Arguments::class.java
            )
        )
    }

    /**
     * Created enabled, so it receives back presses for as long as it stays registered and enabled.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A null navigationOrigin counts as not onboarding. Example: origin ONBOARDING with
            // nothing checked goes straight back with no result, while the same origin with one
            // motion option checked tracks the event and sets the result to true.
            if (args.navigationOrigin == NavigationOrigin.ONBOARDING && isAnySectionActive()) {
                viewModel.sendEvent(Event.TrackDailyDiaryOnboardingActionCompleted)
                setFragmentResult(
                    requestKey = "CARE_EVENTS_SETTINGS_REQUEST_KEY",
                    result = bundleOf(
                        "CARE_EVENTS_SETTINGS_DAILY_DIARY_ONBOARDING_RESULT_KEY" to true
                    )
                )
            }
            // Disabling itself first is required, otherwise onBackPressed would route the press
            // straight back to this callback instead of the next handler.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The saved-state factory delegates instance creation to viewModelProvider, so injection must
     * finish before the view model is first accessed.
     */
    private val viewModel: CameraDetectionSettingsCareEventsViewModel by viewModels(
        factoryProducer = {
            createSavedStateFactory(this, null) { viewModelProvider }
        }
    )

    /**
     * Set only when the host activity implements the handler interface; otherwise it stays null
     * and every use is null-safe.
     */
    private var eventHandler: CameraDetectionSettingsEventHandler? = null

    @Inject
    lateinit var viewModelProvider: Provider<CameraDetectionSettingsCareEventsViewModel>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        if (context is CameraDetectionSettingsEventHandler) {
            eventHandler = context
        }
    }

    override fun onDetach() {
        // The host is notified before the reference is cleared, so the activity is not kept after
        // detach.
        eventHandler?.onAction()
        eventHandler = null
        super.onDetach()
    }

    override fun initialize() {
        // Fills viewModelProvider through the generated component built on the application
        // component.
        DaggerCameraDetectionSettingsCareEventsComponent.factory().create(
            getAlnorelApplicationComponent2()
        ).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCameraDetectionSettingsCareEventsBinding.inflate(
            inflater,
            container,
            false
        )
        setupToolbar()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Loading is requested on every view creation, including when the view is rebuilt after
        // coming back from the back stack.
        viewModel.sendEvent(Event.LoadCareEvents(cubeId = args.cubeId))
        collectUiState(viewModel, ::collectState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; any binding access after this point throws.
        _binding = null
    }

    private fun setupToolbar() {
        setToolbar(binding.toolbar)
        setTitle2(getString(R.string.camera_detection_settings_care_events_title))
    }

    private fun initViews() {
        // All three sections share the same two handlers, so the section only decides which
        // trigger or push type is sent for the current camera.
        binding.motionSection.onVideoRecordingCheckedChange = { isChecked, triggerType ->
            updateVideoRecordingSetting(isEnabled = isChecked, triggerType = triggerType)
        }
        binding.motionSection.onPushNotificationCheckedChange = { isChecked, pushType ->
            updatePushNotificationSetting(isEnabled = isChecked, pushType = pushType)
        }

        binding.soundSection.onVideoRecordingCheckedChange = { isChecked, triggerType ->
            updateVideoRecordingSetting(isEnabled = isChecked, triggerType = triggerType)
        }
        binding.soundSection.onPushNotificationCheckedChange = { isChecked, pushType ->
            updatePushNotificationSetting(isEnabled = isChecked, pushType = pushType)
        }

        binding.legacySection.onVideoRecordingCheckedChange = { isChecked, triggerType ->
            updateVideoRecordingSetting(isEnabled = isChecked, triggerType = triggerType)
        }
        binding.legacySection.onPushNotificationCheckedChange = { isChecked, pushType ->
            updatePushNotificationSetting(isEnabled = isChecked, pushType = pushType)
        }

        // The legacy switch is a push-notification toggle with its type fixed to DAILY_DIARY.
        binding.legacySwitch.setOnCheckedChangeListener(
            OnCheckedChangeListener { isChecked ->
                updatePushNotificationSetting(
                    isEnabled = isChecked,
                    pushType = CarePushType.DAILY_DIARY
                )
            }
        )

        // Unlike the legacy switch, this one changes a video-recording setting, with its trigger
        // fixed to GAMES.
        binding.soundSwitch.setOnCheckedChangeListener(
            OnCheckedChangeListener { isChecked ->
                updateVideoRecordingSetting(
                    isEnabled = isChecked,
                    triggerType = CareTriggerType.GAMES
                )
            }
        )
    }

    private fun collectState(state: State) {
        renderState(state)
    }

    /**
     * Runs for each emitted State. Each part renders only when its data is non-null, so a null
     * field leaves that view as it was last set.
     */
    private fun renderState(state: State) {
        setLoading(state.isLoading)

        // While smart alerts are off, the notice is rebuilt and shown again on every render.
        if (!args.areSmartAlertsEnabled) showDisabledSmartAlertsNotice()
        renderMotionSection(state.motionSection)
        renderSoundSection(state.soundSection)
        renderLegacySection(state.legacySection)
        updateDailyDiarySection(
            isChecked = state.isDailyDiaryNotificationsChecked,
            isEnabled = state.isDailyDiaryNotificationsEnabled
        )
        renderPlayedWithYourCameraSection(isEnabled = state.isSomeonePlayedWithYourCamera)
    }

    private fun setLoading(isLoading: Boolean) {
        // The visibility of motionContainer follows isLoading directly.
        binding.motionContainer.isVisible = isLoading
    }

    private fun renderMotionSection(motionSection: CareEventsMotionSection?) {
        // A null section returns early, so the view is made visible only once data for it has
        // arrived.
        motionSection ?: return
        binding.motionSection.isVisible = true
        binding.motionSection.bindSection(motionSection)
    }

    private fun renderSoundSection(soundSection: CareEventsSoundSection?) {
        soundSection ?: return
        binding.soundSection.isVisible = true
        binding.soundSection.bind(soundSection)
    }

    private fun renderLegacySection(legacySection: CareEventsLegacySection?) {
        legacySection ?: return
        binding.legacySection.isVisible = true
        binding.legacySection.bindSection(legacySection)
    }

    private fun renderPlayedWithYourCameraSection(isEnabled: Boolean?) {
        isEnabled ?: return
        // Needs both a non-null value and cube ownership; a non-owner never sees this container,
        // whatever the state holds.
        if (!args.isCubeOwner) return
        binding.soundContainer.isVisible = true
        binding.soundSwitch.setCheckedSilently(isEnabled)
    }

    private fun updateDailyDiarySection(isChecked: Boolean?, isEnabled: Boolean) {
        isChecked ?: return
        binding.legacyContainer.isVisible = true
        binding.legacySwitch.setCheckedSilently(isChecked)
        // Checked state and enabled state are separate: isChecked=true with isEnabled=false gives
        // a switch that shows on but cannot be toggled.
        binding.legacySwitch.isEnabled = isEnabled
    }

    private fun showDisabledSmartAlertsNotice() {
        val message = getString(R.string.camera_detection_settings_unavailable_notification)
        val notification = InlinedNotification(
            listOf(message),
            R.drawable.ic_snackbar_success,
            InlinedNotification.Type.WARNING
        )
        binding.notification.isVisible = !args.areSmartAlertsEnabled
        binding.notification.show(notification)
    }

    /**
     * Both update helpers stamp the event with the cubeId from the arguments, so every change
     * applies to the camera this screen was opened for.
     */
    private fun updateVideoRecordingSetting(isEnabled: Boolean, triggerType: CareTriggerType) {
        viewModel.sendEvent(
            Event.UpdateVideoRecordingSetting(
                cubeId = args.cubeId,
                isEnabled = isEnabled,
                careTriggerType = triggerType,
            )
        )
    }

    private fun updatePushNotificationSetting(isEnabled: Boolean, pushType: CarePushType) {
        viewModel.sendEvent(
            Event.UpdatePushNotificationSetting(
                cubeId = args.cubeId,
                isEnabled = isEnabled,
                carePushType = pushType
            )
        )
    }

    // Whether any motion or sound setting is turned on; used to report onboarding completion
    private fun isAnySectionActive(): Boolean {
        // Reads the section views rather than State, and does not count the legacy section or the
        // two standalone switches.
        return binding.motionSection.isAnyChecked() || binding.soundSection.isAnyCareEventEnabled()
    }

    /**
     * Parcelable so it can travel in the arguments bundle and be read again after the fragment is
     * recreated.
     */
    @Parcelize
    data class Arguments(
        val cubeId: Long,
        val isCubeOwner: Boolean,
        val areSmartAlertsEnabled: Boolean,
        val navigationOrigin: NavigationOrigin?
    ) : Parcelable

    companion object {
        fun newInstance(careEventsArguments: Arguments): CameraDetectionSettingsCareEventsFragment {
            return CameraDetectionSettingsCareEventsFragment().apply {
                // The key must match the one args reads, otherwise the lazy lookup throws on first
                // access.
                arguments = bundleOf("EXTRA_CARE_EVENTS_SETTINGS_ARGUMENTS" to careEventsArguments)
            }
        }
    }
}
