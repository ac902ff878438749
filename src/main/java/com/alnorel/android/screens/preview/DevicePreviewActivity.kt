/*
 * Runs the preview screen for one device, picked by a cube ID read from the launching intent, with
 * a timeline fragment in a bottom sheet under a top section and an announcement fragment. onCreate
 * wires view callbacks, fragments, the bottom sheet and window insets, sends UiCreated to the view
 * model, and then collects its state and one-shot effects. renderState maps state flags onto
 * views. processEffect turns each effect into navigation, browser pages or dialogs, or forwards it
 * to whichever attached fragment implements TimelineEventHandler. Navigation params are applied
 * only when the DeviceLoaded effect arrives, and lifecycle events to the view model are gated by
 * the resumed flag.
 */
package com.alnorel.android.screens.preview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.core.network.entity.care.CareStatusName
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.databinding.ActivityDevicePreviewBinding
import com.alnorel.android.databinding.ViewCareBundleDisabledBottomBinding
import com.alnorel.android.databinding.ViewCareVideoSelectionActionModeBottombarBinding
import com.alnorel.android.databinding.ViewCareVideoSelectionActionModeToolbarBinding
import com.alnorel.android.helpers.SnackbarHelper
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.mixpanelDeviceType
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.viewModelsFromProvider
import com.alnorel.android.play.PlayActivity
import com.alnorel.android.screens.BaseActivity
import com.alnorel.android.screens.announcement.AnnouncementContainer
import com.alnorel.android.screens.announcement.AnnouncementFragment
import com.alnorel.android.screens.camera.settings.CameraSettingsActivity
import com.alnorel.android.screens.care.CareControlsBottomSheetDialogFragment
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationAction
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationParams
import com.alnorel.android.screens.preview.timeline.MenuOrchestrator
import com.alnorel.android.screens.preview.timeline.SubscriptionBannerData
import com.alnorel.android.screens.preview.timeline.TimelineEventHandler
import com.alnorel.android.screens.preview.timeline.TimelineFragment
import com.alnorel.android.screens.preview.timeline.selection.VideoSelectionActionMode
import com.alnorel.android.screens.preview.timeline.selection.VideoSelectionActionModeHost
import com.alnorel.android.screens.settings.GameEffectsHelper
import javax.inject.Inject

/**
 * Shows the preview of a single device together with its timeline.
 */
class DevicePreviewActivity : BaseActivity(), VideoSelectionActionModeHost, DevicePreviewEventHandler {
    /**
     * The lambda reads the injected viewModelProvider, so creating the view model depends on
     * injectDependencies having filled that field.
     */
    private val viewModel: DevicePreviewViewModel by viewModelsFromProvider { viewModelProvider }
    /**
     * Any value of -1 or lower throws on first access, and a missing extra reads as -1. So a
     * launch without a cube ID fails at the first use of cubeId, such as onResume, rather than at
     * creation; 0 is accepted. LazyThreadSafetyMode.NONE does no locking.
     */
    private val cubeId: Long by lazy(LazyThreadSafetyMode.NONE) {
        val value = intent.getLongExtra(EXTRA_CUBE_ID, -1L)
        if (value > -1L) value else throw IllegalArgumentException("Invalid cubeId=$value")
    }
    /**
     * Null when the intent carries no params; handleNavigationParams then does nothing.
     */
    private val navigationParams: DevicePreviewNavigationParams? by lazy(LazyThreadSafetyMode.NONE) {
        IntentCompat.getParcelableExtra(
            intent,
            EXTRA_DEVICE_PREVIEW_NAVIGATION_PARAMS,
            DevicePreviewNavigationParams::class.java
        )
    }

    // When false, the next onResume only re-arms this flag instead of notifying the view model
    private var resumed: Boolean = true

    @Inject
    lateinit var viewModelProvider: Provider<DevicePreviewViewModel>

    /**
     * Its activity reference is set in onCreate and cleared in onDestroy, so it only points at a
     * live activity.
     */
    @Inject
    lateinit var menuOrchestrator: MenuOrchestrator

    /**
     * Supplies the player type passed to PlayActivity in openPlayScreen.
     */
    @Inject
    lateinit var gameEffectsHelper: GameEffectsHelper

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDevicePreviewBinding
    /**
     * Stays null until thirdViewStub inflates, when the inflate listener stores it;
     * createActionMode inflates the stub itself if it is still null. The bottom bar binding below
     * follows the same rule with secondViewStub.
     */
    private var videoSelectionToolbarBinding: ViewCareVideoSelectionActionModeToolbarBinding? = null
    private var videoSelectionBottomBarBinding: ViewCareVideoSelectionActionModeBottombarBinding? = null
    /**
     * Assigned only by firstViewStub's inflate listener, so it may be read only after
     * showCareBundleDisabled has inflated that stub.
     */
    private lateinit var careBundleDisabledBinding: ViewCareBundleDisabledBottomBinding

    /**
     * Null until setupBottomSheet runs; the cast there throws if the layout's behavior is not a
     * LockableBottomSheetBehavior.
     */
    private var bottomSheetBehavior: LockableBottomSheetBehavior<*>? = null
    /**
     * Set in showAnnouncementFragment; while null, showAnnouncements has nowhere to send its
     * request.
     */
    private var announcementContainer: AnnouncementContainer? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, which the
     * Activity Result API requires. The callback matches the result code, not a request code,
     * against CameraSettingsActivity.requestCode.
     */
    private val cameraSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == CameraSettingsActivity.requestCode) {
            // Falls back to -1 when the result has no data or no extra, and the event is still
            // sent with that value.
            val cubeId = activityResult.data?.getLongExtra("EXTRA_CUBE_ID", -1L) ?: -1L
            viewModel.sendEvent(DevicePreviewEvent.OnDeviceDisconnected(cubeId))
        }
    }

    /**
     * Continues only for RESULT_OK with a cube ID above 0; a missing or zero ID returns without
     * notifying the view model or setting a result.
     */
    private val playLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode != RESULT_OK) return@registerForActivityResult
        val cubeId = activityResult.data
            ?.getLongExtra("RESULT_EXTRA_CUBE_ID", -1L)
            ?.takeIf { it > 0 } ?: return@registerForActivityResult
        // Passes the cube ID on to whoever started this activity, under this class's own result
        // key.
        val intent = Intent().putExtra(EXTRA_RESULT_CUBE_ID, cubeId)
        viewModel.sendEvent(DevicePreviewEvent.OnPlayActivityClosed)
        setResult(RESULT_OK, intent)
    }

    private var timelineEventHandler: TimelineEventHandler? = null

    override fun injectDependencies() {
        DaggerDevicePreviewComponent
            .factory()
            .create(
                alnorelApplicationComponent,
                mappersComponent,
            )
            .inject(this)
    }

    override fun onNavigateBack() {
        finish()
    }

    override fun onTimelineTopNavigationVisible() {
        viewModel.sendEvent(DevicePreviewEvent.OnTimelineTopNavigationVisible)
    }

    /**
     * The click event goes to the view model before the settings screen is launched; its result
     * comes back through cameraSettingsLauncher.
     */
    fun openCameraSettings() {
        viewModel.sendEvent(DevicePreviewEvent.OnCameraSettingsClick(cubeId))
        val intent = CameraSettingsActivity.createIntent(this@DevicePreviewActivity, cubeId)
        cameraSettingsLauncher.launch(intent)
    }

    /**
     * Passing false makes the next onResume skip UiResumed and re-arm the flag, and makes any
     * onStop before that skip UiStopped.
     */
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    fun isCareAvailable(): Boolean {
        // Answers from the view model's timeline availability, not from any care-specific state
        // here.
        return viewModel.isTimelineAvailable()
    }

    /**
     * A refresh is reported to the view model as the timeline's top navigation going out of view.
     */
    override fun onRefresh() {
        viewModel.sendEvent(DevicePreviewEvent.OnTimelineTopNavigationGone)
    }

    override fun startActionMode(listener: VideoSelectionActionMode.Listener): VideoSelectionActionMode {
        // The mode is enabled as soon as it is created, so callers get it already active.
        return createActionMode(listener).apply { isEnabled = true }
    }

    override fun onFullScreenVideoClosed(
        videoId: Long,
        isDailyDiary: Boolean,
    ) {
        viewModel.sendEvent(DevicePreviewEvent.OnFullScreenVideoActivityClosed(videoId, isDailyDiary))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; setupSystemInsets then adds the padding that
        // keeps views clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityDevicePreviewBinding.inflate(layoutInflater).also { setContentView(it.root) }
        bindViewListeners()
        setupToolbar()
        // Runs after bindViewListeners, whose selector callback only uses timelineEventHandler
        // once setupFragments has captured it.
        setupFragments()
        setupBottomSheet()
        setupSystemInsets()
        menuOrchestrator.activity = this
        // Sent before collection starts; the state collected next reflects whatever the view model
        // did with it.
        viewModel.sendEvent(DevicePreviewEvent.UiCreated)
        collectUiState(viewModel) { renderState(it) }
        collectUiEffect(viewModel) { processEffect(it) }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the orchestrator keeps no reference to a destroyed
        // activity.
        menuOrchestrator.activity = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Example: after setResumed(false), the first onResume only sets resumed back to true; the
        // next onResume sends UiResumed(cubeId).
        if (resumed) {
            viewModel.sendEvent(DevicePreviewEvent.UiResumed(cubeId))
        } else {
            resumed = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Checked after super.onStop; when the flag was cleared by setResumed(false), no UiStopped
        // is sent for this stop.
        if (resumed) viewModel.sendEvent(DevicePreviewEvent.UiStopped)
    }

    private fun bindViewListeners() {
        binding.devicePreview.onCareSleepAwakeClick = { viewModel.sendEvent(DevicePreviewEvent.ShowCareControlsBottomSheet) }
        binding.devicePreview.onPlayClick = { viewModel.sendEvent(DevicePreviewEvent.OnPlayLiveStreamClick(cubeId)) }
        binding.devicePreview.onPrivacyModeClick = { viewModel.sendEvent(DevicePreviewEvent.OnPrivacyModeClick(cubeId)) }
        // Called before the selection callback below is assigned.
        binding.timelineItemTypeSelector.refreshSelection()
        // A selection made before the timeline fragment attaches is dropped, because
        // timelineEventHandler is still null.
        binding.timelineItemTypeSelector.onSelectTimelineItemType = { timelineItemType ->
            timelineEventHandler?.onItemTypeSelected(timelineItemType)
        }
        setupInflateListeners()
    }

    private fun processEffect(effect: DevicePreviewEffect) {
        // Effects that need the timeline are forwarded through timelineEventHandler with a safe
        // call, so they are dropped while no handler fragment is attached. Each branch calls the
        // handler method shown, whatever the effect's name.
        when (effect) {
            is DevicePreviewEffect.OpenPlayScreen -> openPlayScreen(effect.cube, effect.userProfile)
            is DevicePreviewEffect.ShowErrorMessage -> showErrorSnackbar(effect.message)
            is DevicePreviewEffect.ShowCareTrial -> openCareTrialUrl(effect.subscriptionId)
            is DevicePreviewEffect.ShowCareAutoSuggestion -> openCareAutoSuggestion(effect.url)
            is DevicePreviewEffect.ShowCareControlsBottomSheet -> showCareControls(effect.cubeId, effect.careSettings, effect.isOwnCamera)
            is DevicePreviewEffect.UpdateAnnouncements -> showAnnouncements(effect.isAfterStreaming, effect.cubeModel, effect.videoId, effect.isDailyDiary)
            // Navigation params are applied only here, so they act on a device whose data has
            // loaded.
            DevicePreviewEffect.DeviceLoaded -> handleDeviceLoaded()
            DevicePreviewEffect.FinishActivity -> onNavigateBack()
            is DevicePreviewEffect.ShowCareVideos -> {
                timelineEventHandler?.onRepeatTrialRequested(effect.cubeId, effect.subscriptionId, effect.isOwnCamera)
            }

            is DevicePreviewEffect.ShowRepeatTrial -> {
                timelineEventHandler?.onUpgradeVideoClicked(effect.cubeId, effect.subscriptionId, effect.isOwnCamera, effect.upgradeVideoHistory)
            }

            is DevicePreviewEffect.ShowZeroHistory -> {
                timelineEventHandler?.onVideoUpgradeRequested(effect.cubeId, effect.subscriptionId, effect.isOwnCamera, effect.upgradeVideoHistory)
            }

            DevicePreviewEffect.ExpandTimelineContainer -> {
                // Expanding fires the sheet callback, which reports OnTimelineContainerExpanded
                // back to the view model.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }

            DevicePreviewEffect.OnTimelineContainerCollapsed -> {
                timelineEventHandler?.onTimelineRefreshed()
            }

            is DevicePreviewEffect.HandleAlexa -> {
                timelineEventHandler?.onAlexaStateChanged(effect.timelineAlexaUiState)
            }
        }
    }

    private fun setupInflateListeners() {
        // A ViewStub inflates only once; these listeners keep the resulting bindings so later code
        // reuses the inflated views instead of inflating again.
        binding.thirdViewStub.setOnInflateListener { _, inflated ->
            videoSelectionToolbarBinding = ViewCareVideoSelectionActionModeToolbarBinding.bind(inflated)
        }
        binding.secondViewStub.setOnInflateListener { _, inflated ->
            videoSelectionBottomBarBinding = ViewCareVideoSelectionActionModeBottombarBinding.bind(inflated)
        }
        binding.firstViewStub.setOnInflateListener { _, inflated ->
            careBundleDisabledBinding = ViewCareBundleDisabledBottomBinding.bind(inflated)
        }
    }

    private fun handleDeviceLoaded() {
        handleNavigationParams()
    }

    private fun openPlayScreen(cube: Cube, userProfile: UserProfile) {
        // The last two arguments are passed as null; the play screen's result comes back through
        // playLauncher.
        val intent = PlayActivity.createIntent2(
            this,
            cube,
            userProfile,
            gameEffectsHelper.playerType,
            null,
            null,
        )
        playLauncher.launch(intent)
    }

    private fun setupBottomSheet() {
        // The callback reports only the settled states: expanded sends one event, collapsed and
        // hidden both send OnTimelineContainerCollapsed, and dragging or settling sends nothing.
        bottomSheetBehavior = (BottomSheetBehavior.from(binding.frameContainer) as LockableBottomSheetBehavior<*>).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> viewModel.sendEvent(DevicePreviewEvent.OnTimelineContainerExpanded)
                        BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                            viewModel.sendEvent(DevicePreviewEvent.OnTimelineContainerCollapsed)
                        }

                        else -> Unit
                    }
                }
            })
            // Set after the callback is added, so the sheet starts collapsed under the peek height
            // computed below.
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
        val coordinatorLayout = binding.coordinatorLayout
        val topSectionContainer = binding.topSectionContainer

        // Peek height fills the space left below the top section
        val onLayoutChangeListener =
            View.OnLayoutChangeListener { targetView, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val targetHeight = bottom - top
                // Skips layout passes where this view's height did not change, such as pure moves.
                if (targetHeight == oldBottom - oldTop) return@OnLayoutChangeListener
                // Uses the new height for the view that changed and measuredHeight for the other.
                // Example: coordinator 2000 px and top section 800 px give a peek height of 1200
                // px.
                val peekHeight =
                    (if (targetView.id == coordinatorLayout.id) targetHeight else coordinatorLayout.measuredHeight) -
                        (if (targetView.id == topSectionContainer.id) targetHeight else topSectionContainer.measuredHeight)
                if (peekHeight != bottomSheetBehavior?.peekHeight) {
                    bottomSheetBehavior?.setPeekHeight(peekHeight)
                }
            }
        // One listener serves both views; it tells them apart by id when computing the peek
        // height.
        topSectionContainer.removeOnLayoutChangeListener(onLayoutChangeListener)
        topSectionContainer.addOnLayoutChangeListener(onLayoutChangeListener)
        coordinatorLayout.removeOnLayoutChangeListener(onLayoutChangeListener)
        coordinatorLayout.addOnLayoutChangeListener(onLayoutChangeListener)
    }

    /**
     * The show methods below only make views visible or set listeners; a later state with a flag
     * turned false does not hide what an earlier state showed.
     */
    private fun renderState(state: DevicePreviewState) {
        binding.progressBar.isVisible = state.isLoading
        binding.timelineItemTypeSelector.visibility = if (state.isTimelineItemTypeSelectorVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Only the restore banner inflates a stub; it shares careBundleRenewUrl with the reminder
        // below.
        if (state.isCareBundleRestoreVisible) {
            showCareBundleDisabled(state.careBundleRenewUrl)
        }
        if (state.isCareBundleReminderVisible) {
            showCareBundleReminder(state.careBundleRenewUrl)
        }
        if (state.isSubscriptionBannerVisible) {
            showSubscriptionBanner(state.subscriptionBannerData)
        }
        // Title and preview change only when a UI model is present; a null model leaves the last
        // camera shown.
        state.devicePreviewUiModel?.also { camera ->
            title = camera.deviceName
            binding.devicePreview.bindCamera(camera)
        }
    }

    private fun openCareAutoSuggestion(url: String) {
        // The given URL is resolved against the app's domain before it is opened.
        BrowserHelper.startInteractiveWebView(this, Uri.parse(UrlHelper.resolveDomainUrl(url)))
    }

    private fun showCareControls(cubeId: Long, careSettings: CareSettings, isOwnCamera: Boolean) {
        // Starts the dialog from the settings' current care mode.
        CareControlsBottomSheetDialogFragment.newInstance(
            CareControlsBottomSheetDialogFragment.Config(cubeId, careSettings, careSettings.careMode, isOwnCamera)
        ).also { dialog ->
            dialog.setCareChangeListener(object : CareControlsBottomSheetDialogFragment.CareChangeListener {
                // Only the new care mode is passed on; the cubeId argument is not used.
                override fun onCareModeChanged(cubeId: Long, careMode: CareModeType) {
                    viewModel.sendEvent(DevicePreviewEvent.OnCareSettingsChange(careMode))
                }

                // Opening detection settings from the dialog needs no action here.
                override fun onDetectionSettingsOpened() = Unit
            })
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    private fun showCareBundleDisabled(renewUrl: String?) {
        // A ViewStub has a parent only until it inflates, so this inflates once, and the inflate
        // listener sets careBundleDisabledBinding before the next line reads it. The click
        // listener is reattached on every render with the flag set.
        if (binding.firstViewStub.parent != null) binding.firstViewStub.inflate()
        careBundleDisabledBinding.actionButton.setOnClickListener {
            // The renew URL may be null and is handed to parseRestoreUri as is.
            BrowserHelper.startInteractiveWebView(this, UrlHelper.parseRestoreUri(renewUrl))
        }
    }

    private fun showCareBundleReminder(renewUrl: String?) {
        binding.careBundleReminder.visibility = View.VISIBLE
        // The reminder takes the place of the announcement container.
        binding.homeAnnouncementFragmentContainer.visibility = View.GONE
        // A null renew URL falls back to the general subscriptions page.
        val renewUrlUri = renewUrl?.let { Uri.parse(UrlHelper.resolveDomainUrl(it)) } ?: UrlHelper.getSubscriptionsUri()
        binding.careBundleReminder.setOnClickListener {
            BrowserHelper.startInteractiveWebView(this, renewUrlUri)
        }
    }

    private fun openSubscriptionInBrowser(subscriptionId: Long) {
        // Unlike the other links, this builds the browser intent and starts it directly.
        BrowserHelper
            .createInteractiveIntent(this, UrlHelper.getSubscriptionUri(subscriptionId))
            .also { startActivity(it) }
    }

    private fun openCareTrialUrl(subscriptionId: Long) {
        BrowserHelper.startInteractiveWebView(this, UrlHelper.getTrialUri(subscriptionId))
    }

    private fun showErrorSnackbar(message: String?) {
        // A null message falls back to the generic error string.
        SnackbarHelper.showError(binding.constraintContent, message ?: getString(R.string.something_went_wrong_1))
    }

    private fun showSubscriptionBanner(subscriptionBannerData: SubscriptionBannerData?) {
        if (subscriptionBannerData == null) return
        binding.messageItem.root.visibility = View.VISIBLE
        val isUnpaid = subscriptionBannerData.careStatusName == CareStatusName.UNPAID
        val isPastDue = subscriptionBannerData.careStatusName == CareStatusName.PAST_DUE
        // Both unpaid and past-due statuses get the warning icon; every other status gets the
        // notification icon.
        val drawableRes = if (isUnpaid || isPastDue) {
            R.drawable.ic_warning
        } else {
            R.drawable.ic_notification
        }
        binding.messageItem.apply {
            icon.setImageResource(drawableRes)
            text.setText(subscriptionBannerData.careStatusMessage)
            button.setText(subscriptionBannerData.careStatusAction)
            button.setOnClickListener {
                openSubscriptionInBrowser(subscriptionBannerData.subscriptionId)
            }
        }
    }

    private fun showAnnouncements(isAfterStreaming: Boolean, cubeModel: CubeModel?, videoId: Long?, isDailyDiary: Boolean?) {
        // Without a cube model, no request is sent.
        cubeModel ?: return
        announcementContainer?.loadAnnouncements(
            AnnouncementContainer.Request(
                cubes = setOf(
                    AnnouncementContainer.Request.CubeData(
                        id = cubeModel.id,
                        deviceTypeName = cubeModel.deviceType.supportName,
                        deviceName = cubeModel.name,
                        mixpanelDeviceType = cubeModel.mixpanelDeviceType
                    )
                ),
                supportedPlaces = setOf(AnnouncementContainer.Request.Place.PREVIEW),
                supportsSurveys = true,
                metadata = if (isAfterStreaming) {
                    // Streaming takes precedence: after a stream, STREAM_FINISHED is sent even if
                    // a video ID is also present.
                    AnnouncementContainer.Request.Metadata.STREAM_FINISHED
                } else {
                    // Outside streaming, a video ID alone marks a closed care video; with no video
                    // ID there is no metadata.
                    if (videoId != null) AnnouncementContainer.Request.Metadata.CARE_VIDEO_CLOSED else null
                },
                videoData = videoId?.let {
                    // Video data needs both a video ID and a known type. Example: videoId=5 with
                    // isDailyDiary=null gives CARE_VIDEO_CLOSED metadata but no videoData.
                    val videoType = when (isDailyDiary) {
                        true -> AnnouncementContainer.Request.VideoType.DAILY_DIARY
                        false -> AnnouncementContainer.Request.VideoType.CARE
                        null -> null
                    }
                    videoType?.let {
                        AnnouncementContainer.Request.VideoData(
                            id = videoId,
                            type = videoType
                        )
                    }
                }
            )
        )
    }

    private fun setupSystemInsets() {
        // Pads the content root by the status bar height, needed because onCreate turned off
        // fitting to system windows.
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(findViewById<View>(android.R.id.content))
        // Pads the type selector above the navigation bar and consumes all insets there so they
        // are not applied again further down.
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .consume(Insetter.CONSUME_ALL)
            .applyToView(binding.timelineItemTypeSelector)
    }

    private fun showAnnouncementFragment() {
        // Stored as announcementContainer at once, although commit only schedules the transaction,
        // so the fragment may not be attached yet.
        val fragment = AnnouncementFragment().also { announcementContainer = it }
        supportFragmentManager.beginTransaction()
            .replace(R.id.home_announcement_fragment_container, fragment)
            .commit()
    }

    private fun showTimelineFragment() {
        val fragment = TimelineFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, fragment)
            .commit()
    }

    private fun setupFragments() {
        // Registered before the transactions below are committed, so the timeline fragment is
        // captured as timelineEventHandler when it attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is TimelineEventHandler) {
                timelineEventHandler = fragment
            }
        }

        showTimelineFragment()
        showAnnouncementFragment()
    }

    private fun createActionMode(listener: VideoSelectionActionMode.Listener): VideoSelectionActionMode {
        // Each stub is inflated at most once: an existing binding from the inflate listener is
        // reused, otherwise inflating here also triggers that listener, so later calls find the
        // stored binding.
        return object : VideoSelectionActionMode(
            activity = this@DevicePreviewActivity,
            toolbarBinding = videoSelectionToolbarBinding ?: binding.thirdViewStub.inflate().let { inflated ->
                ViewCareVideoSelectionActionModeToolbarBinding.bind(inflated)
            },
            bottomBarBinding = videoSelectionBottomBarBinding ?: binding.secondViewStub.inflate().let { inflated ->
                ViewCareVideoSelectionActionModeBottombarBinding.bind(inflated)
            },
            listener = listener
        ) {}
    }

    private fun handleNavigationParams() {
        // The auto-suggestion is shown only when the params name this same cube as new; its
        // argument says whether a navigation action also follows.
        navigationParams?.also { navigationParams ->
            val takeWithAutoSuggestion = navigationParams.newCubeId?.let { it == cubeId } == true
            if (takeWithAutoSuggestion) {
                viewModel.sendEvent(DevicePreviewEvent.OnShowAutoSuggestion(navigationParams.action != null))
            }
            handleNavigationAction(navigationParams.action)
            // Correct means there is no action or a DevicePreview action. Example: OpenCareDialog
            // gives false.
            val isCorrect = navigationParams.action == null ||
                navigationParams.action is DevicePreviewNavigationAction.DevicePreview
            timelineEventHandler?.onCorrectnessChanged(isCorrect)
        }
    }

    private fun handleNavigationAction(navigationAction: DevicePreviewNavigationAction?) {
        when (navigationAction) {
            is DevicePreviewNavigationAction.DevicePreview -> {
                // Selects the requested timeline item type in the selector.
                binding.timelineItemTypeSelector.setItemType(navigationAction.timelineItemType)
            }

            DevicePreviewNavigationAction.OpenCareDialog -> {
                // Goes through the view model, the same path as tapping the care sleep or awake
                // button.
                viewModel.sendEvent(DevicePreviewEvent.ShowCareControlsBottomSheet)
            }

            // This action has no handling here, and any other or null action does nothing.
            DevicePreviewNavigationAction.OpenTreatReorderingDialog -> {
            }

            else -> Unit
        }
    }

    companion object {
        /**
         * Keys for the intent extras read in cubeId and navigationParams, and for the result extra
         * set when the play screen returns.
         */
        private const val EXTRA_CUBE_ID = "extra_cube_id"
        private const val EXTRA_DEVICE_PREVIEW_NAVIGATION_PARAMS = "extra_device_preview_navigation_params"
        private const val EXTRA_RESULT_CUBE_ID = "result_extra_cube_id"

        /**
         * @param context any [Context]
         * @param cubeId valid Cube ID
         * @param navigationParams optional params for possible navigation to specified Screen inside opening Activity or just notify
         *  that Cube was/is updated
         * @return new Intent for DevicePreviewActivity
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            cubeId: Long,
            navigationParams: DevicePreviewNavigationParams?,
        ): Intent {
            // A null navigationParams is still put as an extra and reads back as null, so
            // handleNavigationParams then does nothing.
            return Intent(context, DevicePreviewActivity::class.java).apply {
                putExtra(EXTRA_CUBE_ID, cubeId)
                putExtra(EXTRA_DEVICE_PREVIEW_NAVIGATION_PARAMS, navigationParams)
            }
        }
    }
}
