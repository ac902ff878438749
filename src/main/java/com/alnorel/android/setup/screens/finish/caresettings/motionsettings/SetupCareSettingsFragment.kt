/*
 * Shows the motion care settings step of setup for one device, identified by a long id and an
 * optional device type read from the fragment arguments. When the view is created it asks the view
 * model to load care events. It then wires three event-setting rows to push-notification and
 * video-recording update events, renders state into those rows and handles effects. Both buttons
 * send an update with a skip flag and publish a fragment result carrying that flag. Skipping logs
 * its metric directly, while completing waits for a view model effect whose values are logged. The
 * view model is built lazily from the injected provider, so injection must have run before it is
 * first read.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.care.CarePushType
import com.alnorel.android.core.network.entity.care.CareTriggerType
import com.alnorel.android.databinding.FragmentSetupCareSettingsBinding
import com.alnorel.android.metrics.MetricType
import com.alnorel.android.metrics.model.SetupEventValue
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import javax.inject.Inject

/**
 * Argument keys written by newInstance and read back by the cubeId and deviceType getters.
 */
private const val EXTRA_CUBE_ID = "EXTRA_CUBE_ID"
private const val EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE"
/**
 * Request key and bundle key of the result sent by sendSkipResult; any caller listening for it
 * must use these same strings.
 */
private const val REQUEST_KEY_CARE_SETTINGS_RESULT = "CARE_SETTINGS_RESULT"
private const val KEY_IS_CARE_SETTINGS_SKIPPED = "IS_SKIPPED"

class SetupCareSettingsFragment : BaseFragment() {

    @Inject
    lateinit var setupMetricsFactory: SetupMetricsFactory
    @Inject
    lateinit var viewModelProvider: Provider<SetupCareSettingsViewModel>

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * its view is gone.
     */
    private var _binding: FragmentSetupCareSettingsBinding? = null

    // The view model is created from the injected provider through a saved-state aware factory
    private val viewModel: SetupCareSettingsViewModel by viewModels {
        createSavedStateFactory(this, null) { viewModelProvider }
    }

    /**
     * Builds the component from the application component and fills both injected fields;
     * viewModel and setupMetricsFactory cannot be used before this runs.
     */
    override fun initialize() {
        DaggerSetupCareSettingsComponent.factory()
            .create(alnorelApplicationComponent2)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSetupCareSettingsBinding.inflate(inflater, container, false)
        // setupToolbar reads binding, so it has to come after the inflate above.
        setupToolbar()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, including a return from the back stack, with cubeId, which
        // is -1 if the argument is missing.
        viewModel.sendEvent(Event.LoadCareEvents(cubeId))

        bindListeners()
        collectUiState(viewModel, ::collectState)
        collectUiEffect(viewModel, ::collectEffect)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar
        setToolbar(toolbar)
        setTitle2(getString(R.string.setup_care_settings_top_bar_title))
    }

    private fun bindListeners() {
        with(binding) {
            // Rows map to types as first to HUMAN, second to OTHER_MOTION and third to PET;
            // collectState uses the same mapping, so both places must change together.
            firstEventSetting.onPushNotificationCheckedChange = { value ->
                viewModel.sendEvent(
                    Event.UpdatePushNotificationSetting(
                        isEnabled = value,
                        pushType = CarePushType.HUMAN
                    )
                )
            }

            firstEventSetting.onVideoRecordingCheckedChange = { value ->
                viewModel.sendEvent(
                    Event.UpdateVideoRecordingSetting(
                        isEnabled = value,
                        triggerType = CareTriggerType.HUMAN
                    )
                )
            }

            thirdEventSetting.onPushNotificationCheckedChange = { value ->
                viewModel.sendEvent(
                    Event.UpdatePushNotificationSetting(
                        isEnabled = value,
                        pushType = CarePushType.PET
                    )
                )
            }

            thirdEventSetting.onVideoRecordingCheckedChange = { value ->
                viewModel.sendEvent(
                    Event.UpdateVideoRecordingSetting(
                        isEnabled = value,
                        triggerType = CareTriggerType.PET
                    )
                )
            }

            secondEventSetting.onPushNotificationCheckedChange = { value ->
                viewModel.sendEvent(
                    Event.UpdatePushNotificationSetting(
                        isEnabled = value,
                        pushType = CarePushType.OTHER_MOTION
                    )
                )
            }

            secondEventSetting.onVideoRecordingCheckedChange = { value ->
                viewModel.sendEvent(
                    Event.UpdateVideoRecordingSetting(
                        isEnabled = value,
                        triggerType = CareTriggerType.OTHER_MOTION
                    )
                )
            }

            // Skip sends the update with skip set, reports true to the caller and logs the skipped
            // metric here, with a fixed ctaId.
            secondButton.setOnClickListener {
                viewModel.sendEvent(Event.UpdateCareSettings(cubeId, skip = true))
                sendSkipResult(isSkipped = true)
                logSkippedMotionSettings()
            }

            // Completion is not logged here: LogCompletedMotionSettingsEvent makes the view model
            // emit an effect that collectEffect turns into the completed metric.
            firstButton.setOnClickListener {
                viewModel.sendEvent(Event.UpdateCareSettings(cubeId, skip = false))
                viewModel.sendEvent(Event.LogCompletedMotionSettingsEvent)
                sendSkipResult(isSkipped = false)
            }
        }
    }

    /**
     * A null setting leaves that row unchanged, so a row keeps its last shown values until a
     * non-null setting arrives.
     */
    private fun collectState(state: State) {
        val motionSection = state.section
        motionSection.humanCareEvent?.let { setting ->
            binding.firstEventSetting.setCareEventsSetting(setting)
        }
        motionSection.petCareEvent?.let { setting ->
            binding.thirdEventSetting.setCareEventsSetting(setting)
        }
        motionSection.otherMotionCareEvent?.let { setting ->
            binding.secondEventSetting.setCareEventsSetting(setting)
        }
    }

    private fun collectEffect(effect: Effect) {
        // Only one effect type is handled here.
        when (effect) {
            is Effect.LogCompletedMotionSettingsEvent -> { with(effect) {
                logCompletedMotionSettings(isInitialCareSettingsChanged, careMotionSettingsEventValue) }
            }
        }
    }

    /**
     * Sends the completed metric with the device id, the optional device type, the chosen motion
     * settings and whether they differ from the initial ones.
     */
    private fun logCompletedMotionSettings(
        isInitialCareSettingsChanged: Boolean,
        careSettingsEventValue: SetupEventValue.CareMotionSettingsEventValue
    ) {
        setupMetricsFactory.sendSetupEvent(
            metricType = MetricType.completed_motion_settings,
            deviceType = deviceType,
            alnorelId = cubeId,
            careMotionSettingsEventValue = careSettingsEventValue,
            careMotionSettingsChanged = isInitialCareSettingsChanged
        )
    }

    private fun logSkippedMotionSettings() {
        setupMetricsFactory.sendSetupEvent(
            metricType = MetricType.skipped_motion_settings,
            deviceType = deviceType,
            alnorelId = cubeId,
            ctaId = "Motion Settings"
        )
    }

    private fun sendSkipResult(isSkipped: Boolean) {
        setFragmentResult(
            REQUEST_KEY_CARE_SETTINGS_RESULT,
            bundleOf(KEY_IS_CARE_SETTINGS_SKIPPED to isSkipped)
        )
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, including from listeners or
     * collectors that fire outside that window.
     */
    private val binding get() = _binding!!
    /**
     * requireArguments throws when the fragment has no arguments; a missing id key gives -1.
     */
    private val cubeId: Long
        get() = requireArguments().getLong(EXTRA_CUBE_ID, -1L)
    /**
     * Null when the type was absent or passed as null to newInstance, or when the stored value is
     * not a DeviceType.
     */
    private val deviceType: DeviceType?
        get() = requireArguments().getSerializable(EXTRA_DEVICE_TYPE) as? DeviceType

    companion object {

        /**
         * Stores both values as arguments so they survive fragment recreation; a null deviceType
         * is stored as null.
         */
        fun newInstance(cubeId: Long, deviceType: DeviceType?): SetupCareSettingsFragment {
            return SetupCareSettingsFragment().apply {
                arguments = bundleOf(
                    EXTRA_CUBE_ID to cubeId,
                    EXTRA_DEVICE_TYPE to deviceType
                )
            }
        }
    }
}
