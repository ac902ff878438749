/*
 * Runs the setup step that offers smart detection: a Compose screen sends skip and enable taps to
 * a view model as events, and this fragment turns the view model's effects into browser launches,
 * a care settings screen or the end of the step. Results from those screens either go back to the
 * view model as events or end the step. The step ends by posting a fragment result under
 * ENABLE_SMART_DETECTION_REQUEST_KEY. Arguments travel as one parcelable in the fragment bundle
 * and are also handed to the Dagger component.
 */
package com.alnorel.android.setup.screens.finish.caresettings

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import javax.inject.Provider
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.setup.screens.finish.caresettings.motionsettings.SetupCareSettingsFragment
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.parcelize.Parcelize

class EnableSmartDetectionFragment : BaseFragment() {

    companion object {
        private const val EXTRA_ENABLE_SMART_DETECTION_ARGUMENTS = "EXTRA_ENABLE_SMART_DETECTION_ARGUMENTS"

        /**
         * Stores the arguments in the fragment bundle, which the framework restores after
         * recreation, so screenArguments can read them back later.
         */
        fun newInstance(enableSmartDetectionFragmentArguments: Arguments): EnableSmartDetectionFragment {
            return EnableSmartDetectionFragment().apply {
                this.arguments = bundleOf(EXTRA_ENABLE_SMART_DETECTION_ARGUMENTS to enableSmartDetectionFragmentArguments)
            }
        }
    }

    @Inject
    lateinit var viewModelProvider: Provider<EnableSmartDetectionViewModel>

    /**
     * Read on first use and throws if the bundle lacks the arguments or holds another type, so a
     * fragment built without newInstance fails here.
     */
    private val screenArguments: Arguments by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                EXTRA_ENABLE_SMART_DETECTION_ARGUMENTS,
                Arguments::class.java
            )
        )
    }

    /**
     * The provider is filled in by initialize, so the view model must not be touched before
     * injection has run.
     */
    private val viewModel: EnableSmartDetectionViewModel by viewModelsFromProvider { viewModelProvider }

    /**
     * Launchers are property initializers because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val careUpsellLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val isSuccess = result.resultCode == 1
        // This result goes back to the view model as an event instead of ending the step directly.
        viewModel.handleEvent(Event.CareUpsellResult(isSuccess))
    }

    /**
     * Whatever the survey page returns, the step ends; the result itself is ignored.
     */
    private val attributionSurveyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { setFinishedResult() }

    /**
     * As with the survey, closing the emergency fund page ends the step regardless of its outcome.
     */
    private val emergencyFundLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { setFinishedResult() }

    override fun initialize() {
        // Injection supplies viewModelProvider and passes the parsed arguments to the component,
        // so a fragment without arguments fails here.
        DaggerEnableSmartDetectionComponent.factory()
            .create(getAlnorelApplicationComponent2(), screenArguments)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        setContent {
            AlnorelTheme {
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // started, so state changes are not collected while the screen is hidden.
                val state by viewModel.observeState().collectAsStateWithLifecycle()
                EnableSmartDetectionScreen(
                    isLoading = state.isLoading,
                    onSkipClicked = { sendSkipClicked() },
                    onEnableClicked = { sendEnableClicked() },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Effects are collected once the view exists, because navigateToCareSettings relies on
        // viewLifecycleOwner.
        collectUiEffect(viewModel, ::collectEffect)
    }

    private fun collectEffect(effect: Effect) {
        when (effect) {
            is Effect.NavigateToCareUpsell -> openCareUpsell(effect.subscriptionId)
            is Effect.ShowDeviceAttributionSurvey -> openDeviceAttributionSurvey(effect.uri)
            is Effect.ShowEmergencyFundUpsell -> showEmergencyFundUpsell()
            is Effect.NavigateToCareSettings -> navigateToCareSettings(effect.cubeId, effect.deviceType)
            is Effect.OpenNextScreen -> setFinishedResult()
        }
    }

    private fun openCareUpsell(subscriptionId: Long) {
        val uri = UrlHelper.getSubscriptionUri(subscriptionId)
        val intent = BrowserHelper.createInteractiveIntent(requireActivity(), uri, true)
        careUpsellLauncher.launch(intent)
    }

    private fun openDeviceAttributionSurvey(uri: Uri) {
        val intent = BrowserHelper.createBrowserIntent(requireContext(), uri)
        attributionSurveyLauncher.launch(intent)
    }

    private fun showEmergencyFundUpsell() {
        emergencyFundLauncher.launch(
            BrowserHelper.createBrowserIntent(
                requireContext(),
                UrlHelper.getEmergencyFundSetupCareUri(),
            )
        )
    }

    private fun setFinishedResult() {
        // This key and boolean form the contract with the listener on the parent fragment manager;
        // the value sent is always true.
        setFragmentResult("ENABLE_SMART_DETECTION_REQUEST_KEY", bundleOf(
            "ENABLE_SMART_DETECTION_IS_FINISHED_RESULT_KEY" to true
        ))
    }

    private fun navigateToCareSettings(cubeId: Long, deviceType: DeviceType) {
        // Bound to the view lifecycle so it is dropped when this view is destroyed, and set before
        // the commit so the care settings result is not missed; a later call with the same key
        // replaces it.
        parentFragmentManager.setFragmentResultListener(
            "CARE_SETTINGS_RESULT",
            viewLifecycleOwner
        ) { _, result ->
            val isSkipped = result.getBoolean("IS_SKIPPED", false)
            viewModel.handleEvent(Event.CareSettingsResult(isSkipped))
        }

        // The care settings fragment is added rather than replacing this one, so this fragment
        // stays alive to receive CARE_SETTINGS_RESULT.
        parentFragmentManager
            .beginTransaction()
            .add(
                // container view id of the setup screen
                2131363247,
                SetupCareSettingsFragment.newInstance(
                    cubeId,
                    deviceType,
                )
            )
            .commit()
    }

    private fun sendSkipClicked() {
        viewModel.handleEvent(Event.SkipClicked)
    }

    private fun sendEnableClicked() {
        viewModel.handleEvent(Event.EnableClicked)
    }

    /**
     * Parcelize generates the Parcelable code, letting both values travel in the bundle under one
     * key.
     */
    @Parcelize
    data class Arguments(
        val cubeId: Long,
        val deviceType: DeviceType,
    ) : Parcelable
}
