/*
 * Runs the home screen: a greeting, a list of device cards, loading, error and empty sections, and
 * an onboarding tracker, all driven by a HomeViewModel. Clicks on cards, buttons, tracker views,
 * dialog callbacks and activity results become Event objects sent to the view model. The view
 * model answers with State values, drawn by renderUiState, and one-off Effect values, handled by
 * handleEffect, which start activities, show dialogs and overlays, or post to superapp devices.
 * Optional HomeNavigationParams given to newInstance stay in the arguments bundle until a matching
 * device has been opened from a Devices state, then they are removed so the navigation runs once.
 * viewModelProvider is lateinit and filled by initialize, so the view model can only be resolved
 * after that call.
 */
package com.alnorel.android.screens.home

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.symetec.ConnectEffect
import com.symetec.MaintenanceItemType as FountainMaintenanceResult
import dagger.Lazy
import com.symetec.TrackerOnboardingActionType
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.avs.authentication.AlexaSignInActivity
import com.alnorel.android.avs.controls.AlexaControlsDialogFragment
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler
import com.alnorel.android.helpers.SnackbarFactory
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.helpers.addViewFullSize
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.libstyle.compose.theme.AlnorelTheme
import com.alnorel.android.model.CubeModel
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.play.helpers.CubeFactory
import com.alnorel.android.play.helpers.DisplayPointsConverter
import com.alnorel.android.play.helpers.UserProfileFactory
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.announcement.AnnouncementContainer
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementDataUiModel
import com.alnorel.android.screens.care.CareControlsBottomSheetDialogFragment
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModel
import com.alnorel.android.screens.home.devicepreview.adapter.DevicePreviewAdapter
import com.alnorel.android.screens.home.devicepreview.adapter.DevicePreviewImageLoader
import com.alnorel.android.screens.home.devicepreview.adapter.DevicesReorderingCallback
import com.alnorel.android.screens.navigation.MainNavigationActivity
import com.alnorel.android.screens.navigation.NavigationOrigin
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationParams
import com.alnorel.android.screens.navigation.action.FountainNavigationAction
import com.alnorel.android.screens.navigation.action.HomeNavigationParams
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizable
import com.alnorel.android.screens.navigation.appbarcustomisation.AppBarCustomizableInstanceProvider
import com.alnorel.android.screens.navigation.appbarcustomisation.NestedScrollViewScrollAwareCustomisation
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType
import com.alnorel.android.screens.onboarding.ui.OnboardingActionExplanationDialogFragment
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerMiniView
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerSetupMotionZoneActionExplanationScreen
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerUiModel
import com.alnorel.android.screens.onboarding.ui.OnboardingTrackerView
import com.alnorel.android.screens.onboarding.ui.actions.OnboardingTrackerActionsActivity
import com.alnorel.android.screens.onboarding.ui.success.OnboardingTrackerSuccessBottomSheetDialog
import com.alnorel.android.screens.pets.flow.PetFlowActivity
import com.alnorel.android.screens.pets.flow.PetFlowConfig
import com.alnorel.android.screens.preview.DevicePreviewActivity
import com.alnorel.android.setup.screens.selection.SetupDeviceSelectionActivity
import com.alnorel.android.setup.screens.setup.configuration.SetupMode
import com.alnorel.android.superapp.SuperappManager
import com.alnorel.android.ui.balloons.Balloons
import javax.inject.Inject

class HomeFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key for the HomeNavigationParams; handleNavigationParams and startMainNavigation
         * remove it once the pending navigation has been acted on.
         */
        private const val EXTRA_NAVIGATION_PARAMS = "extra_navigation_params"

        @JvmStatic
        fun newInstance(homeNavigationParams: HomeNavigationParams?): HomeFragment {
            return HomeFragment().apply {
                // With null params no arguments bundle is set, so getNavigationParams returns null
                // and no pending navigation is ever handled.
                if (homeNavigationParams != null) {
                    arguments = bundleOf(EXTRA_NAVIGATION_PARAMS to homeNavigationParams)
                }
            }
        }
    }

    /**
     * A Provider, not an instance, handed to viewModelsFromProvider by the viewModel property
     * below.
     */
    @Inject
    lateinit var viewModelProvider: Provider<HomeViewModel>

    @Inject
    lateinit var devicePreviewImageLoader: DevicePreviewImageLoader

    /**
     * Lazy, so SuperappManager is only obtained on the first get() call, when a fountain or
     * tracker screen is opened.
     */
    @Inject
    lateinit var superappManagerLazy: Lazy<SuperappManager>

    @Inject
    lateinit var alnorelDeeplinkHandler: AlnorelDeeplinkHandler

    /**
     * These view fields are bound in setupViews from onViewCreated; the render and effect handlers
     * touch them, so they must not run before that point.
     */
    private lateinit var progressBar: LottieAnimationView
    private lateinit var greetingsTextView: TextView
    private lateinit var errorSection: View
    private lateinit var errorImage: ImageView
    private lateinit var errorButton: Button
    private lateinit var addDevicesSection: View
    private lateinit var addDeviceButton: Button
    private lateinit var homeContentScrollableContainer: NestedScrollView
    private lateinit var homeDevicesRecycler: RecyclerView
    private lateinit var onboardingTrackerView: OnboardingTrackerView
    private lateinit var onboardingTrackerGetStartedTextView: TextView
    private lateinit var onboardingTrackerMiniView: OnboardingTrackerMiniView
    /**
     * Built in setupViews; also passed to DevicesReorderingCallback, so drag reordering acts on
     * the same adapter that shows the list.
     */
    private lateinit var devicePreviewAdapter: DevicePreviewAdapter

    /**
     * Null until the first EnableDevicesReordering effect, then reused by later ones.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    private val viewModel: HomeViewModel by viewModelsFromProvider {
        viewModelProvider
    }

    /**
     * Launches DevicePreviewActivity from openDevicePreviewScreen; registered as a property
     * initializer so it exists before the fragment is created, as AndroidX requires.
     */
    private val cubePreviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // -1 is the fallback when the extra is missing. For example, a result carrying cube id 42
        // sends CubePreviewResultReceived(42), and a result without the extra sends nothing.
        activityResult.data?.getLongExtra("result_extra_cube_id", -1)?.let {
            if (it != -1L) {
                viewModel.sendEvent(Event.CubePreviewResultReceived(it))
            }
        }
    }

    /**
     * Used only by openBrowserUrl; a cancelled or failed browser result shows no snackbar.
     */
    private val browserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        showCubeAddedSnackbar()
    }

    override fun initialize() {
        super.initialize()

        // Fills every @Inject field of this fragment from the application component.
        DaggerHomeComponent.factory().create(alnorelApplicationComponent2).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onStart() {
        super.onStart()
        // UiStarted and UiStopped mark the visible period for the view model; UiStopped is sent
        // before super.onStop.
        viewModel.sendEvent(Event.UiStarted)
    }

    override fun onStop() {
        viewModel.sendEvent(Event.UiStopped)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(R.string.navigation_title_devices)
        setSubtitle(null)
        // Views are bound before the collectors start, because renderUiState and handleEffect read
        // the lateinit views.
        setupViews(view)
        setupAppBarCustomisation()

        collectUiState(viewModel, ::renderUiState)
        collectUiEffect(viewModel, ::handleEffect)

        // Sent last, once views and collectors are set up, carrying the pending navigation action
        // or null when none was passed.
        viewModel.sendEvent(Event.UiCreated(getNavigationParams()?.action))
    }

    private fun setupViews(rootView: View) {
        // Each card callback forwards its id as one event: camera click sends
        // CareBundleCompleteSetupClicked, rename sends AlexaClicked, settings sends
        // RestoreClicked, info sends CareClicked and open sends PlayClicked.
        devicePreviewAdapter = DevicePreviewAdapter(
            devicePreviewImageLoader,
            object : DevicePreviewAdapter.OnDevicePreviewClickListener {

                override fun onCameraClick(cubeId: Long) = viewModel.sendEvent(Event.CareBundleCompleteSetupClicked(cubeId))

                override fun onFountainClick(deviceId: Long) = viewModel.sendEvent(Event.FountainClicked(deviceId))

                override fun onCubeRenameClick(cubeId: Long) = viewModel.sendEvent(Event.AlexaClicked(cubeId))

                override fun onTrackerClick(deviceId: Long) = viewModel.sendEvent(Event.TrackerClicked(deviceId))

                override fun onCubeSettingsClick(cubeId: Long) = viewModel.sendEvent(Event.RestoreClicked(cubeId))

                override fun onCubeInfoClick(cubeId: Long) = viewModel.sendEvent(Event.CareClicked(cubeId))

                override fun onCubeOpenClick(cubeId: Long) = viewModel.sendEvent(Event.PlayClicked(cubeId))
            }
        )

        progressBar = rootView.findViewById(R.id.home_loading_progress_bar)
        greetingsTextView = rootView.findViewById(R.id.home_greetings)

        homeContentScrollableContainer = rootView.findViewById(R.id.home_content_scrollable_container)

        homeDevicesRecycler = rootView.findViewById<RecyclerView>(R.id.home_devices).apply {
            adapter = devicePreviewAdapter
        }

        onboardingTrackerView = rootView.findViewById(R.id.onboarding_tracker_view)
        // The full tracker and the mini tracker share title handling (OnboardingActionClicked) and
        // both can open the all-actions screen; only the mini view offers skipping onboarding.
        onboardingTrackerView.onAllActionsClicked = {
            viewModel.sendEvent(Event.AllOnboardingTrackerActionsClicked)
        }
        onboardingTrackerView.onTitleClicked = {
            viewModel.sendEvent(Event.OnboardingActionClicked(it))
        }

        onboardingTrackerMiniView = rootView.findViewById(R.id.onboarding_tracker_mini_view)
        onboardingTrackerMiniView.onViewClicked = {
            viewModel.sendEvent(Event.AllOnboardingTrackerActionsClicked)
        }
        onboardingTrackerMiniView.onTitleClicked = {
            viewModel.sendEvent(Event.OnboardingActionClicked(it))
        }
        onboardingTrackerMiniView.onSkipClicked = {
            viewModel.sendEvent(Event.SkipOnboardingClicked)
        }
        onboardingTrackerGetStartedTextView = rootView.findViewById(R.id.onboarding_tracker_get_started)

        errorSection = rootView.findViewById(R.id.home_error_section_main_layout)
        errorImage = rootView.findViewById(R.id.home_error_section_image)
        errorButton = rootView.findViewById(R.id.home_error_section_button)
        // The error section's button leads to the store through the view model, which is expected
        // to answer with the OpenStoreScreen effect.
        errorButton.setOnClickListener {
            viewModel.sendEvent(Event.OpenStoreScreen)
        }

        addDevicesSection = rootView.findViewById(R.id.add_devices_section)
        addDeviceButton = rootView.findViewById(R.id.add_devices_button)
        addDeviceButton.setOnClickListener {
            viewModel.sendEvent(Event.AddDeviceButtonClicked)
        }
    }

    /**
     * The first cast is safe, but the second is not: the host activity must also implement
     * AppBarCustomizableInstanceProvider or a ClassCastException is thrown. The 60 dp value is
     * converted to pixels, for example 120 px at a density of 2.0.
     */
    private fun setupAppBarCustomisation() {
        (activity as? AppBarCustomizable)?.applyCustomisation(
            NestedScrollViewScrollAwareCustomisation(
                activity as AppBarCustomizableInstanceProvider,
                DisplayPointsConverter.dpToPx(60f, requireContext()).toInt(),
                homeContentScrollableContainer,
                R.color.light_blue
            )
        )
    }

    /**
     * For a Devices state the list is drawn first, then the pending navigation is tried against
     * that fresh list, then the tracker is updated.
     */
    private fun renderUiState(uiState: State) {
        when (uiState) {
            is State.Loading -> renderLoadingState()
            is State.Devices -> {
                renderDevices(uiState.userName, uiState.devices)
                handleNavigationParams(uiState.devices)

                renderOnboardingTracker(uiState.onboardingTrackerUiModel, uiState.isOnboardingFinished)
            }
            is State.NoDevices -> renderNoDevicesState(uiState.userName)
            is State.Error -> renderErrorState()
        }
    }

    /**
     * Only the loading state hides the onboarding tracker; error and no-devices states leave the
     * tracker views as they were.
     */
    private fun renderLoadingState() {
        dismissAnnouncements()
        hideGreetings()
        showProgressBar()
        hideErrorSection()
        hideAddDevicesSection()
        clearDevices()

        hideOnboardingTracker()
    }

    /**
     * Error state shows the error section with its image and empties the device list.
     */
    private fun renderErrorState() {
        dismissAnnouncements()
        hideGreetings()
        hideProgressBar()
        hideAddDevicesSection()
        showErrorState()
        clearDevices()
    }

    /**
     * The empty state still greets the user and swaps the device list for the add-devices section.
     */
    private fun renderNoDevicesState(userName: String) {
        renderGreeting(userName)
        hideProgressBar()
        hideErrorSection()
        showAddDevicesSection()
        clearDevices()
    }

    /**
     * Submitting an empty list clears every card from the adapter.
     */
    private fun clearDevices() {
        devicePreviewAdapter.submitList(emptyList())
    }

    private fun renderDevices(userName: String, devices: List<DevicePreviewUiModel>) {
        renderGreeting(userName)
        hideProgressBar()
        hideErrorSection()
        hideAddDevicesSection()
        devicePreviewAdapter.submitList(devices)
    }

    /**
     * A blank name, for example "  ", hides the greeting rather than showing it with an empty
     * name.
     */
    private fun renderGreeting(userName: String) {
        if (userName.isBlank()) {
            hideGreetings()
        } else {
            setGreetingText(userName)
        }
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            // Device setup starts in SETUP mode with no cube id, so no existing device is
            // preselected.
            Effect.OpenAddDeviceScreen -> startActivity(
                SetupDeviceSelectionActivity.buildIntent(
                    requireContext(),
                    SetupDeviceSelectionActivity.Arguments(
                        SetupMode.SETUP,
                        cubeId = null
                    )
                )
            )
            is Effect.OpenDevicePreviewScreen -> openDevicePreviewScreen(effect.cubeId)
            Effect.OpenStoreScreen -> startActivity(
                MainNavigationActivity.createIntentForPage(
                    requireContext(),
                    MainNavigationActivity.NavigationPage.STORE
                )
            )
            is Effect.OpenAllOnboardingTrackerActionsScreen -> {
                // The effect's arguments are wrapped into the activity's own Arguments type before
                // building the intent.
                val arguments = OnboardingTrackerActionsActivity.Arguments(effect.arguments)
                startActivity(
                    OnboardingTrackerActionsActivity.createIntent(
                        requireContext(),
                        arguments
                    )
                )
            }
            // Hides all three tracker views right away, whatever the current state is.
            Effect.HideOnboardingTracker -> hideOnboardingTracker()
            Effect.OpenAddPetScreen -> openAddPetScreen()
            is Effect.ShowOnboardingActionExplanationScreen -> showOnboardingActionExplanation(effect.actionType)
            is Effect.ShowOnboardingSetupMotionZoneActionExplanationScreen -> {
                showOnboardingSetupMotionZoneActionExplanationScreen(effect.cubeModel)
            }
            is Effect.ShowOnboardingSuccessDialog -> showOnboardingSuccessDialog(
                effect.shouldShowEmergencyFundOffer
            )
            is Effect.TriggerNavigation -> startMainNavigation(effect.cubeId, effect.navigationAction)
            is Effect.OpenFountainDeviceScreen -> openFountainDeviceScreen(effect.deviceId, effect.maintenanceItemType)
            is Effect.OpenTrackerDeviceScreen -> openTrackerDeviceScreen(effect.cubeId, effect.trackerOnboardingActionType)
            is Effect.OpenWebUri -> BrowserHelper.startInteractiveWebView(requireContext(), effect.uri)
            is Effect.ShowError -> SnackbarHelper.showErrorMessage(requireView(), effect.message)
            is Effect.ShowCareControls -> showCareControls(effect.cubeId, effect.careSettings, effect.isOwnCamera)
            is Effect.ShowUpdateCareBundlePaymentDetailsScreen -> openBrowserUrl(effect.url)
            is Effect.ShowAlexaControlsDialog -> showAlexaControlsDialog(effect.cubeId, effect.alexaMicOn, effect.isOwner)
            is Effect.ShowAlexaSignInScreen -> openAlexaSignIn(effect.cubeId)
            is Effect.EnableDevicesReordering -> enableDevicesReordering(effect.showTooltip)
            is Effect.ShowAnnouncements -> showAnnouncements(effect.devices)
            is Effect.SendNewFeatureAnnouncementViewedProcessedBatch -> findAnnouncementContainer()?.sendProcessedBatch(
                effect.processedBatch
            )
        }
    }

    /**
     * Looks up the child fragment tagged HomeAnnouncementFragment; returns null when this fragment
     * is not added or the found fragment is not an AnnouncementContainer, so callers then do
     * nothing.
     */
    private fun findAnnouncementContainer(): AnnouncementContainer? =
        if (isAdded) {
            childFragmentManager.findFragmentByTag("HomeAnnouncementFragment") as? AnnouncementContainer
        } else {
            null
        }

    /**
     * careMode is taken from careSettings itself. The listener only forwards mode changes to the
     * view model; opening detection settings is ignored here.
     */
    private fun showCareControls(cubeId: Long, careSettings: CareSettings, isOwnCamera: Boolean) {
        val arguments = CareControlsBottomSheetDialogFragment.Config(
            cubeId = cubeId,
            careSettings = careSettings,
            careMode = careSettings.careMode,
            isOwnCamera = isOwnCamera
        )
        val dialogFragment = CareControlsBottomSheetDialogFragment.newInstance(arguments).apply {
            setCareChangeListener(object : CareControlsBottomSheetDialogFragment.CareChangeListener {

                override fun onCareModeChanged(cubeId: Long, careMode: CareModeType) {
                    viewModel.sendEvent(Event.CareSettingsChanged(cubeId, careMode))
                }

                override fun onDetectionSettingsOpened() {
                }
            })
        }
        dialogFragment.show(childFragmentManager, dialogFragment.tag)
    }

    /**
     * onClosed reports the final mic state, onDismissed is reported as an Alexa logout for that
     * cube, and onActionStarted does nothing.
     */
    private fun showAlexaControlsDialog(cubeId: Long, alexaMicOn: Boolean, isOwner: Boolean) {
        val alexaControlsDialogFragment =
            AlexaControlsDialogFragment.newInstance(cubeId, alexaMicOn, isOwner)

        alexaControlsDialogFragment.setStateChangeListener(object :
            AlexaControlsDialogFragment.AlexaStateChangeListener {
            override fun onClosed(cubeId: Long, isMicOn: Boolean) {
                viewModel.sendEvent(Event.AlexaSettingsChanged(cubeId, isMicOn))
            }

            override fun onDismissed(cubeId: Long) {
                viewModel.sendEvent(Event.AlexaLogoutPerformed(cubeId))
            }

            override fun onActionStarted() {
            }
        })

        alexaControlsDialogFragment.show(
            childFragmentManager,
            alexaControlsDialogFragment.tag
        )
    }

    private fun openAlexaSignIn(cubeId: Long) {
        // Started as a plain activity; any result is not read back here.
        val loginIntent = AlexaSignInActivity.createIntent(requireContext(), cubeId)
        startActivity(loginIntent)
    }

    /**
     * The URL is first resolved through UrlHelper, then opened via browserLauncher, so an OK
     * result shows the camera-added snackbar.
     */
    private fun openBrowserUrl(url: String) {
        val webUri = Uri.parse(UrlHelper.resolveDomainUrl(url))
        browserLauncher.launch(
            BrowserHelper.createInteractiveIntent(
                requireContext(),
                webUri
            )
        )
    }

    /**
     * After the navigation activity starts, the stored params are removed so a later Devices state
     * does not start it again.
     */
    private fun startMainNavigation(cubeId: Long, navigationAction: NavigationAction) {
        val intent = MainNavigationActivity.createNavigationActionIntentForCube(
            requireActivity(),
            cubeId,
            navigationAction
        )

        startActivity(
            intent,
        )
        arguments?.remove(EXTRA_NAVIGATION_PARAMS)
    }

    /**
     * Only a Home.DevicePreview action passes its devicePreviewAction on; any other action gives a
     * null action, while newCubeId is still passed whenever params exist. The result returns
     * through cubePreviewLauncher.
     */
    private fun openDevicePreviewScreen(cubeId: Long) {
        val devicePreviewFromHomeAction =
            getNavigationParams()?.action as? NavigationAction.Home.DevicePreview
        cubePreviewLauncher.launch(
            DevicePreviewActivity.createIntent(
                context = requireContext(),
                cubeId = cubeId,
                navigationParams = DevicePreviewNavigationParams(
                    newCubeId = getNavigationParams()?.newCubeId,
                    action = devicePreviewFromHomeAction?.devicePreviewAction
                )
            )
        )
    }

    /**
     * Adds a full-size ComposeView to the activity's root_container. The sheet's close callback
     * removes that same view (this is the ComposeView inside apply), and the shown event reports
     * the announcement's name.
     */
    private fun showNewFeatureAnnouncementBottomSheet(advertisementDataUiModel: AdvertisementDataUiModel) {
        val rootContainer = requireActivity().findViewById<ConstraintLayout>(R.id.root_container)
        val composeView = ComposeView(requireContext()).apply {
            // A generated id gives the added view an id that no other view in the hierarchy uses.
            this.id = View.generateViewId()
            setContent {
                AlnorelTheme {
                    NewFeatureAnnouncementsBottomSheet(viewModel, advertisementDataUiModel, alnorelDeeplinkHandler) {
                        rootContainer.removeView(this)
                    }
                }
            }
        }

        rootContainer.addViewFullSize(composeView)
        viewModel.sendEvent(Event.OnNewFeatureAnnouncementShown(advertisementDataUiModel.name))
    }

    /**
     * Opens the fountain's device page by posting a ServiceEffect to the superapp's fountain
     * device; a null maintenance type is passed on as null.
     */
    private fun openFountainDeviceScreen(deviceId: Long, maintenanceItemType: FountainMaintenanceResult?) {
        superappManagerLazy.get().fountainAlnorelDevice.postIncoming(
            ConnectEffect.ServiceEffect.OpenDevicePage(
                context = requireContext(),
                deviceId = deviceId,
                maintenanceItemType = maintenanceItemType
            )
        )
    }

    /**
     * The cube id is sent as alnorelId to the superapp's tracker device, along with an optional
     * onboarding action.
     */
    private fun openTrackerDeviceScreen(cubeId: Long, trackerOnboardingActionType: TrackerOnboardingActionType?) {
        superappManagerLazy.get().trackAlnorelDevice.postIncoming(
            ConnectEffect.UiEffect.OpenDashboard(
                context = requireContext(),
                alnorelId = cubeId,
                trackerOnboardingActionType = trackerOnboardingActionType
            )
        )
    }

    /**
     * Starts the pet flow with the default add configuration.
     */
    private fun openAddPetScreen() =
        startActivity(
            PetFlowActivity.createIntent(
                context = requireContext(),
                config = PetFlowConfig.Add.DEFAULT
            )
        )

    /**
     * Hides the full tracker, the mini tracker and the get-started title together.
     */
    private fun hideOnboardingTracker() {
        onboardingTrackerView.isVisible = false
        onboardingTrackerMiniView.isVisible = false
        onboardingTrackerGetStartedTextView.isVisible = false
    }

    private fun hideGreetings() {
        greetingsTextView.isVisible = false
    }

    /**
     * Shows the error image along with its section; hideErrorSection hides only the section view.
     */
    private fun showErrorState() {
        errorSection.isVisible = true
        errorImage.isVisible = true
    }

    private fun hideErrorSection() {
        errorSection.isVisible = false
    }

    private fun showAddDevicesSection() {
        addDevicesSection.isVisible = true
    }

    private fun hideAddDevicesSection() {
        addDevicesSection.isVisible = false
    }

    /**
     * The greeting is built from a format string with the user name, then made visible.
     */
    private fun setGreetingText(userName: String) {
        greetingsTextView.text = getString(R.string.home_greetings_name, userName)
        greetingsTextView.isVisible = true
    }

    private fun showProgressBar() {
        progressBar.isVisible = true
    }

    private fun hideProgressBar() {
        progressBar.isVisible = false
    }

    /**
     * The snackbar is anchored on the scroll container, with a check icon and the camera-added
     * text.
     */
    private fun showCubeAddedSnackbar() {
        SnackbarFactory.showWithIcon(
            view = homeContentScrollableContainer,
            text = getString(R.string.settings_account_camera_added),
            icon = R.drawable.ic_check_circle,
        ).show()
    }

    /**
     * Returns null when no arguments were set or the key has been removed.
     */
    private fun getNavigationParams(): HomeNavigationParams? =
        arguments?.getParcelable(EXTRA_NAVIGATION_PARAMS)

    /**
     * Each branch looks for a device whose id equals params.newCubeId; when one is found, the
     * params are removed before the event is sent, so the navigation runs once. When none matches
     * yet, the params stay and a later Devices state tries again. For example, with newCubeId 7
     * and a DevicePreview action, Camera(cubeId = 7) with hasNotUpdatedPaymentDetails false sends
     * PlayClicked(7); if that flag is true, the camera is skipped and the params are kept.
     */
    private fun handleNavigationParams(devices: List<DevicePreviewUiModel>) {
        when (val action = getNavigationParams()?.action) {
            is NavigationAction.Home.DevicePreview -> {
                devices.filterIsInstance<DevicePreviewUiModel.Camera>()
                    .filter { it.hasNotUpdatedPaymentDetails.not() }
                    .firstOrNull { camera ->
                        getNavigationParams()?.let { params -> camera.cubeId == params.newCubeId } ?: false
                    }?.let {
                        arguments?.remove(EXTRA_NAVIGATION_PARAMS)
                        viewModel.sendEvent(Event.PlayClicked(it.cubeId))
                    }
            }
            is NavigationAction.Home.Tracker -> {
                devices.filterIsInstance<DevicePreviewUiModel.Tracker>()
                    .firstOrNull { tracker ->
                        getNavigationParams()?.let { params ->
                            tracker.alnorelId == params.newCubeId
                        } ?: false
                    }?.let {
                        arguments?.remove(EXTRA_NAVIGATION_PARAMS)
                        viewModel.sendEvent(Event.TrackerClicked(it.alnorelId))
                    }
            }
            is NavigationAction.Home.Fountain -> {
                // Fountain ids are matched against newCubeId as well.
                devices.filterIsInstance<DevicePreviewUiModel.Fountain>()
                    .firstOrNull { fountain ->
                        getNavigationParams()?.let { params -> fountain.deviceId == params.newCubeId } == true
                    }?.let { fountain ->
                        val fountainNavigationAction =
                            (getNavigationParams()?.action as? NavigationAction.Home.Fountain)?.fountainAction
                        arguments?.remove(EXTRA_NAVIGATION_PARAMS)
                        // A maintenance type is sent only for the OpenFountainMaintenanceGuide
                        // action; any other fountain action sends null.
                        viewModel.sendEvent(
                            Event.FountainClicked(
                                deviceId = fountain.deviceId,
                                maintenanceItemType = (fountainNavigationAction as? FountainNavigationAction.OpenFountainMaintenanceGuide)?.maintenanceItemType
                            )
                        )
                    }
            }
            else -> return
        }
    }

    /**
     * A null model changes nothing. If onboarding is not finished but a step is in progress,
     * OnboardingFinished is sent and the tracker is hidden, but the method goes on. Unless
     * isActionRequired returns early, the views are set again below.
     */
    private fun renderOnboardingTracker(onboardingTrackerUiModel: OnboardingTrackerUiModel?, isOnboardingFinished: Boolean) {
        onboardingTrackerUiModel?.let { uiModel ->
            if (!isOnboardingFinished && uiModel.isStepInProgress) {
                viewModel.sendEvent(Event.OnboardingFinished)
                hideOnboardingTracker()
            }

            // When an action is required, the tracker views are left as they were.
            if (uiModel.isActionRequired) {
                return
            }

            // When the session limit is reached, only the mini view is bound and shown, and the
            // full view and get-started title are hidden; otherwise the reverse.
            if (uiModel.onboardingTracker.isSessionLimitReached) {
                onboardingTrackerMiniView.bind(uiModel.onboardingTracker)
            } else {
                onboardingTrackerView.bindTracker(uiModel.onboardingTracker)
            }
            onboardingTrackerView.isVisible = !uiModel.onboardingTracker.isSessionLimitReached

            onboardingTrackerGetStartedTextView.isVisible = !uiModel.onboardingTracker.isSessionLimitReached
            // The title names the last set-up device from onboardingDevicesInfo.
            onboardingTrackerGetStartedTextView.text =
                getString(
                    R.string.home_onboarding_tasks_get_started_title,
                    uiModel.onboardingDevicesInfo.lastSetupDeviceInfo.name
                )

            onboardingTrackerMiniView.isVisible = uiModel.onboardingTracker.isSessionLimitReached
        }
    }

    /**
     * The result listener is registered on the child fragment manager before the dialog is shown
     * and is tied to the view lifecycle. A missing result key reads as false, so only an explicit
     * true sends OnboardingSuccessCtaClicked.
     */
    private fun showOnboardingSuccessDialog(shouldShowEmergencyFundOffer: Boolean) {
        childFragmentManager.setFragmentResultListener(
            "ONBOARDING_SUCCESS_CTA_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("ONBOARDING_SUCCESS_CTA_RESULT_KEY")) viewModel.sendEvent(
                Event.OnboardingSuccessCtaClicked
            )
        }
        OnboardingTrackerSuccessBottomSheetDialog
            .newInstance(shouldShowEmergencyFundOffer)
            .show(childFragmentManager, "OnboardingTrackerEmergencyFundOfferBottomSheetDialog")
    }

    /**
     * Both the dialog and its result listener use the parent fragment manager, so the dialog must
     * deliver its result there.
     */
    private fun showOnboardingActionExplanation(actionType: OnboardingActionType) {
        OnboardingActionExplanationDialogFragment.newInstance(actionType)
            .show(parentFragmentManager, "SmartAlertsOnboardingDialogFragment")

        parentFragmentManager.setFragmentResultListener(
            "ONBOARDING_ACTION_EXPLANATION_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result ->
            when (
                BundleCompat.getSerializable(
                    result,
                    "ONBOARDING_ACTION_EXPLANATION_RESULT_KEY",
                    OnboardingActionType::class.java
                )
            ) {
                // Only DAILY_DIARY leads on to the care-events settings; any other or missing
                // action type is ignored.
                OnboardingActionType.DAILY_DIARY -> viewModel.sendEvent(
                    Event.OpenCareEventsSettingsScreen
                )
                else -> {}
            }
        }
    }

    /**
     * Shows a full-size Compose overlay in the activity's root_container. Both callbacks remove
     * the overlay, and the CTA starts motion-zone play first only when cubeModel is not null.
     */
    private fun showOnboardingSetupMotionZoneActionExplanationScreen(cubeModel: CubeModel?) {
        val rootContainer = requireActivity().findViewById<ConstraintLayout>(R.id.root_container)
        val composeView = ComposeView(requireContext()).apply {
            this.id = View.generateViewId()
            setContent {
                AlnorelTheme {
                    val context = LocalContext.current

                    OnboardingTrackerSetupMotionZoneActionExplanationScreen(
                        onCtaClicked = {
                            cubeModel?.let {
                                startMotionZonePlay(
                                    context,
                                    it
                                )
                            }
                            rootContainer.removeView(this)
                        },
                        onBackPressed = {
                            rootContainer.removeView(this)
                        }
                    )
                }
            }
        }
        // Raised elevation draws the overlay above the other children of root_container.
        composeView.elevation = 24f

        rootContainer.addViewFullSize(composeView)
    }

    /**
     * Converts the cube model and its owner into the Play screen's types and starts it in
     * MOTION_ZONE mode with ONBOARDING as its origin.
     */
    private fun startMotionZonePlay(context: Context, cubeModel: CubeModel) {
        context.startActivity(
            PlayActivity.createIntent2(
                context,
                CubeFactory.toCube(cubeModel),
                UserProfileFactory.createFromModel(cubeModel.owner),
                PlayActivity.PlayerType.MOTION_ZONE,
                null,
                NavigationOrigin.ONBOARDING
            )
        )
    }

    /**
     * The helper is built once and attached on each call; attaching it again to the same
     * RecyclerView has no effect.
     */
    private fun enableDevicesReordering(showTooltip: Boolean) {
        if (itemTouchHelper == null) {
            itemTouchHelper = ItemTouchHelper(
                DevicesReorderingCallback(
                    context = requireContext(),
                    devicesReorderingAdapter = devicePreviewAdapter,
                    listener = object : DevicesReorderingCallback.Listener {

                        override fun onDragStarted() =
                            viewModel.sendEvent(Event.DevicesReorderingStarted)

                        // Nullable positions are forwarded unchanged for the view model to
                        // interpret.
                        override fun onItemMoved(fromPosition: Int?, toPosition: Int?) =
                            viewModel.sendEvent(
                                Event.DevicesReorderingFinished(
                                    startPosition = fromPosition,
                                    endPosition = toPosition
                                )
                            )
                    }
                )
            )
        }

        itemTouchHelper?.attachToRecyclerView(homeDevicesRecycler)

        // The tooltip waits 2000 ms, and the isAdded check skips it if the fragment has been
        // detached by then.
        if (showTooltip) {
            homeDevicesRecycler.postDelayed(
                {
                    if (isAdded) {
                        showReorderingTooltip()
                    }
                },
                2000L
            )
        }
    }

    /**
     * The balloon follows the view lifecycle and dismisses itself after 5000 ms;
     * DevicesReorderingTooltipShown is sent once it has been shown.
     */
    private fun showReorderingTooltip() {
        val balloon = Balloons.createBalloon(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            autoDismissDuration = 5_000L
        )
        // Anchor to the first device card, or to the list itself when it is empty
        val anchor = homeDevicesRecycler.children.firstOrNull() ?: homeDevicesRecycler
        balloon.showAlignBottom(anchor)

        viewModel.sendEvent(Event.DevicesReorderingTooltipShown)
    }

    /**
     * Does nothing when no announcement container is found.
     */
    private fun dismissAnnouncements() {
        findAnnouncementContainer()?.hideAnnouncements()
    }

    /**
     * Each call adds another listener to the container. The sheet opens only for data with at
     * least one advertisement, and persistent-banner changes are ignored.
     */
    private fun showAnnouncements(devices: List<DevicePreviewUiModel>) {
        findAnnouncementContainer()?.let { announcementFragment ->
            announcementFragment.addListener(
                object : AnnouncementContainer.Listener {
                    override fun onAdvertisementDataReady(advertisementDataUiModel: AdvertisementDataUiModel) {
                        if (advertisementDataUiModel.advertisements.isNotEmpty()) showNewFeatureAnnouncementBottomSheet(advertisementDataUiModel)
                    }

                    override fun onPersistentBannerChanged(isShowingPersistentBanner: Boolean) = Unit
                }
            )

            // Only camera cards become CubeData, collected into a set so equal entries merge.
            val cubes = devices.filterIsInstance<DevicePreviewUiModel.Camera>().mapTo(mutableSetOf()) { camera ->
                AnnouncementContainer.Request.CubeData(
                    id = camera.cubeId,
                    deviceTypeName = camera.deviceTypeSupportName,
                    deviceName = camera.deviceName,
                    mixpanelDeviceType = camera.mixpanelDeviceType
                )
            }
            // Requests announcements for both the home screen and its bottom sheet, with no
            // surveys, metadata or video data.
            val places = setOf(AnnouncementContainer.Request.Place.HOME, AnnouncementContainer.Request.Place.HOME_BOTTOM_SHEET)

            announcementFragment.loadAnnouncements(
                AnnouncementContainer.Request(
                    cubes = cubes,
                    supportedPlaces = places,
                    supportsSurveys = false,
                    metadata = null,
                    videoData = null
                )
            )
        }
    }
}
