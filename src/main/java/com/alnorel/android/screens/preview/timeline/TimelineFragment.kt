/*
 * Runs the camera timeline screen. It turns user input from TimelineView, dialogs, launched
 * activities and the selection action bar into TimelineContract events for TimelineViewModel, and
 * draws that view model's State and Effect streams back onto the screen. Every State branch except
 * Loading first calls hideAllStates and then shows a single layout: the list, the free plan, the
 * repeat trial, empty video or diary history, or the error. A SelectionTracker over video ids
 * drives a VideoSelectionActionMode started by the host activity, and setSelectionMode keeps the
 * tracker, the action mode, the back-press callback and the view's selection state in step.
 */
package com.alnorel.android.screens.preview.timeline

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.symetec.PlottLogger
import javax.inject.Provider
import com.alnorel.android.AlnorelApplication
import com.alnorel.android.R
import com.alnorel.android.avs.authentication.AlexaSignInActivity
import com.alnorel.android.avs.controls.AlexaControlsDialogFragment
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.network.entity.care.Capabilities
import com.alnorel.android.core.network.entity.care.UpgradeVideoHistory
import com.alnorel.android.helpers.DurationUtils
import com.alnorel.android.helpers.SnackbarFactory
import com.alnorel.android.helpers.loadUrl
import com.alnorel.android.helpers.setVisibleOrHidden
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.camera.settings.detection.CameraDetectionSettingsActivity
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract
import com.alnorel.android.screens.care.processing.CareVideoActionDetails
import com.alnorel.android.screens.care.processing.ProcessCareVideosDialogFragment
import com.alnorel.android.screens.care.processing.ProcessCareVideosDialogFragment.ProcessCareVideosResult
import com.alnorel.android.screens.preview.DevicePreviewActivity
import com.alnorel.android.screens.preview.DevicePreviewEventHandler
import com.alnorel.android.screens.preview.filters.SmartFiltersSelectionActivity
import com.alnorel.android.screens.preview.timeline.date.DatePickerDialog
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity
import com.alnorel.android.screens.preview.timeline.selection.VideoItemDetailsLookup
import com.alnorel.android.screens.preview.timeline.selection.VideoItemKeyProvider
import com.alnorel.android.screens.preview.timeline.selection.VideoSelectionActionMode
import com.alnorel.android.screens.preview.timeline.selection.VideoSelectionActionModeHost
import com.alnorel.android.widgets.applyGradientTextColor
import java.time.LocalDate
import javax.inject.Inject

/**
 * The host activity must be a DevicePreviewActivity (cast in onCreateView) and a
 * VideoSelectionActionModeHost (cast when selection mode starts). Otherwise those casts throw.
 */
class TimelineFragment : BaseFragment(), TimelineEventHandler {

    /**
     * Resolves lazily to the fragment itself, with no synchronization. Both the view-model store
     * and the default creation extras come from this fragment, so the view model is scoped to the
     * fragment, not to the activity.
     */
    private val viewModelOwner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) {
        this
    }

    // The view model instance is taken from the injected provider
    private val viewModel: TimelineViewModel by
    createViewModelLazy(
        TimelineViewModel::class,
        { viewModelOwner.value.viewModelStore },
        {
            (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            // Ignores the key and the class it is asked for and returns whatever viewModelProvider
            // yields. viewModelProvider must therefore be injected by initialize before viewModel
            // is first read.
            object : AbstractSavedStateViewModelFactory(this, null) {
                /**
                 * The cast holds because createViewModelLazy only ever asks this factory for
                 * TimelineViewModel.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = viewModelFromHandle(handle).get() as T
            }
        }
    )

    /**
     * Filled by the component built in initialize. Each time the factory runs, get() is called on
     * it.
     */
    @Inject
    lateinit var viewModelProvider: Provider<TimelineViewModel>

    /**
     * Records that the repeat-trial call to action was shown (showRepeatTrial) or tapped
     * (openRepeatTrialWebView), with CARE_TIMELINE as the source.
     */
    @Inject
    lateinit var mixpanelEventTracker: MixpanelEventTracker

    /**
     * Set only when the host implements DevicePreviewEventHandler. It is set in onAttach and again
     * in onCreateView and cleared in onDestroyView, so notify calls made without a view do nothing
     * because of the safe call.
     */
    private var devicePreviewEventHandler: DevicePreviewEventHandler? = null
    /**
     * Last filter-feature flag written by applyFilterState or applyFiltersMenu. It is the default
     * when onHeaderShown calls applyFiltersMenu with no arguments.
     */
    private var filtersFeatureEnabled = false
    private var filtersActive = false
    /**
     * Assigned in setupTimelineListener. setupSelectionTracker and every renderer read it, so it
     * must be set first.
     */
    private lateinit var timelineView: TimelineView

    /**
     * The state layouts are looked up in onViewCreated. hideAllStates hides each of them before a
     * renderer shows one.
     */
    private lateinit var freePlanLayout: View
    private lateinit var paidPlanWithEmptyVideoHistoryLayout: View
    private lateinit var paidPlanWithEmptyDailyDiaryHistoryLayout: View
    private lateinit var unrecoverableErrorLayout: View
    /**
     * Comes from a ViewStub that is inflated once each time the view is created.
     */
    private lateinit var repeatTrialLayout: View

    /**
     * Built in setupSelectionTracker. setSelectionMode, the selection observer and the action-mode
     * listener all read it, so none of them may run before onViewCreated.
     */
    private lateinit var selectionTracker: SelectionTracker<Long>
    /**
     * Shared with the host activity. Its fragment link points here from onViewCreated until
     * onDestroyView.
     */
    private lateinit var menuOrchestrator: MenuOrchestrator
    /**
     * Non-null only while selection mode is on. setSelectionMode creates it and clears it.
     */
    private var actionMode: VideoSelectionActionMode? = null

    /**
     * Starts disabled and is enabled only while selection mode is on, so Back leaves selection
     * mode instead of the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            setSelectionMode(false)
        }
    }

    /**
     * Registered at construction, since activity-result launchers must be registered before the
     * fragment is created. The result goes to onVideoResult.
     */
    private val fullscreenVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onVideoResult(it) }

    /**
     * The result from the smart filters screen goes to onFilterSettingsResult.
     */
    private val smartFiltersLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onFilterSettingsResult(it) }

    /**
     * Returns the provider itself, not an instance. The factory calls get() on it for each
     * creation.
     */
    private fun viewModelFromHandle(handle: SavedStateHandle) = viewModelProvider

    /**
     * Acts only on RESULT_OK with a positive video id; a missing id reads as -1 and is dropped, as
     * is 0. A missing diary flag counts as false. For example, id 42 with the flag true reaches
     * the host as onFullScreenVideoClosed(42, true).
     */
    private fun onVideoResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val videoId = result.data?.getLongExtra("RESULT_EXTRA_VIDEO_ID", -1L)?.takeIf { it > 0L } ?: return
        val isDailyDiary = result.data?.getBooleanExtra("RESULT_EXTRA_IS_DAILY_DIARY", false) ?: return
        notifyVideoSelected(videoId, isDailyDiary)
    }

    /**
     * Only a result code of 1 tells the view model that filters changed. Any other code, including
     * a cancel, is ignored.
     */
    private fun onFilterSettingsResult(result: ActivityResult) {
        if (result.resultCode == 1) {
            viewModel.sendEvent(TimelineContract.Event.OnFilterSettingsUpdated)
        }
    }

    override fun initialize() {
        DaggerTimelineComponent.factory()
            .create(AlnorelApplication.getInstance().applicationComponent)
            .inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the fragment as the lifecycle owner, so the dispatcher removes the callback when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // A host that does not implement the interface leaves the handler null, and every notify
        // call then does nothing.
        if (context is DevicePreviewEventHandler) {
            devicePreviewEventHandler = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Taken again on each view creation because onDestroyView cleared it. The same goes for
        // the handler on the next line, so a fragment coming back from the back stack gets both
        // again.
        menuOrchestrator =  (activity as DevicePreviewActivity).menuOrchestrator
        devicePreviewEventHandler = context as? DevicePreviewEventHandler
        return inflater.inflate(
            R.layout.fragment_timeline_container,
            container,
            false
        )
    }

    override fun onDestroyView() {
        // Undoes the links set in onViewCreated and onCreateView.
        menuOrchestrator.fragment = null
        devicePreviewEventHandler = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Leaving the screen always ends selection mode: the selection is cleared, the action mode
        // closed and the back callback disabled.
        super.onStop()
        setSelectionMode(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupSelectionTracker, which reads timelineView.
        setupTimelineListener(view)
        setupSelectionTracker()

        freePlanLayout = view.findViewById(R.id.free_plan)
        paidPlanWithEmptyVideoHistoryLayout = view.findViewById(R.id.paid_plan_with_empty_video_history)
        paidPlanWithEmptyDailyDiaryHistoryLayout = view.findViewById(R.id.paid_plan_with_empty_daily_diary_history)
        unrecoverableErrorLayout = view.findViewById(R.id.unrecoverable_error)

        // Hidden right after inflation. Only showRepeatTrial makes it visible.
        repeatTrialLayout = view.findViewById<ViewStub>(R.id.repeat_trial_layout).inflate().apply {
            setVisibleOrGone(false)
        }

        // Linked before collection starts, so menu calls made while rendering states and effects
        // reach this fragment.
        menuOrchestrator.fragment = this
        // Loading only shows the progress bar and leaves the current layout as it is. Every other
        // state replaces the whole screen through hideAllStates.
        collectUiState(viewModel) { state ->
            when (state) {
                is TimelineContract.State.PaidPlan -> showPaidPlan(
                    isLoading = state.isLoading,
                    items = state.data,
                    filtersFeatureEnabled = state.filtersFeatureEnabled,
                    animatedPreviewsEnabled = state.animatedPreviewsEnabled,
                )
                is TimelineContract.State.Loading -> setLoadingVisible(true)
                is TimelineContract.State.FreePlan -> showFreePlan(
                    tryAlnorelCareButtonVisible = state.tryAlnorelCareButtonVisible,
                    timelineRepeatTrial = state.upgradeVideoHistory,
                    alexaState = state.timelineAlexaUiState,
                )
                is TimelineContract.State.RepeatTrial -> showRepeatTrialState(
                    repeatTrial = state.repeatTrial,
                    alexaState = state.timelineAlexaUiState,
                )
                is TimelineContract.State.PaidPlanEmpty -> showPaidPlanEmpty(
                    alexaState = state.timelineAlexaUiState,
                    filtersFeatureEnabled = state.filtersFeatureEnabled,
                    appliedFiltersCount = state.appliedFiltersCount,
                    itemType = state.itemType,
                )
                is TimelineContract.State.UnrecoverableError -> showUnrecoverableError(
                    filtersFeatureEnabled = state.filtersFeatureEnabled,
                    alexaState = state.timelineAlexaUiState,
                )
            }
        }

        // Effects are one-off actions: navigation, dialogs, snackbars and scrolling. None of them
        // changes which state layout is showing.
        collectUiEffect(viewModel) { event ->
            when (event) {
                is TimelineContract.Effect.ScrollToItem -> scrollToItem(event.item)
                is TimelineContract.Effect.ShowAlexaControlsDialog -> showAlexaControls(
                    cubeId = event.cubeId,
                    isAlexaMicOn = event.isAlexaMicOn,
                    isOwnCamera = event.isOwnCamera,
                )

                is TimelineContract.Effect.ShowAlexaSignInScreen -> openAlexaSignIn(event.cubeId)
                is TimelineContract.Effect.ShowCareEventsSettingsScreen -> openCameraDetectionSettings(
                    cubeId = event.cubeId,
                    isOwnCamera = event.isOwnCamera,
                    areSmartAlertsEnabled = event.areEnabledSmartAlerts,
                )

                is TimelineContract.Effect.ShowDailyDiaryHighlightsScreen -> openDailyDiaryHighlights(
                    event.arguments
                )
                is TimelineContract.Effect.ShowDateSelector -> showDateSelector(
                    event.selectedDate,
                    event.afterPoint,
                    event.beforePoint
                )
                is TimelineContract.Effect.ShowVideoFullscreen -> openCareFullscreenVideo(config = event.config)
                is TimelineContract.Effect.ShowMoreDialog -> showMoreDialog(actionDetails = event.actionDetails)
                is TimelineContract.Effect.ShowProcessCareVideosDialog -> showProcessCareVideosDialog(
                    actionType = event.type,
                    actionDetails = event.details,
                )

                is TimelineContract.Effect.ShowFiltersSettings -> openSmartFiltersSelection(
                    cubeId = event.cubeId,
                    subscriptionId = event.subscriptionId,
                    videoTagState = event.videoTagState,
                    isCareProPlan = event.isCareProPlan,
                    arePetActionsEnabled = event.arePetActionsEnabled,
                )

                is TimelineContract.Effect.ShowCareTrialWebView -> {
                    openCareTrialWebView(event.uri)
                }

                is TimelineContract.Effect.ShowRepeatTrialWebView -> {
                    openRepeatTrialWebView(event.uri)
                }

                is TimelineContract.Effect.ShowCareSubscriptionChangeWebView -> {
                    openCareSubscriptionWebView(event.subscriptionId)
                }

                // Both the snackbar and its retry action send events back to the view model.
                TimelineContract.Effect.ShowNetworkErrorMessageWithAction -> showNetworkErrorSnackbar()
                TimelineContract.Effect.ShowVideoSelectionAndSettingsMenuItem -> {
                    menuOrchestrator.showVideoSelectionAndSettingsMenu()
                }

                is TimelineContract.Effect.ShowNoMomentsForThisDateMessage -> showNoMomentsMessage(
                    itemType = event.itemType
                )
            }
        }
    }

    /**
     * Entry point for the host. With nothing selected yet, it opens the action mode with a count
     * of 0.
     */
    fun enableSelectionMode() {
        setSelectionMode(true)
    }

    /**
     * Entry point for the host's menu. It sends the same event as the filter buttons on the
     * screen.
     */
    fun onFilterButtonPressed() {
        viewModel.sendEvent(TimelineContract.Event.OnFilterButtonClick)
    }

    /**
     * The repeat-trial request reaches the view model as OnShowCamera with the same camera,
     * subscription and ownership values.
     */
    override fun onRepeatTrialRequested(cubeId: Long, subscriptionId: Long, isOwnCamera: Boolean) {
        viewModel.sendEvent(
            TimelineContract.Event.OnShowCamera(
                cubeId = cubeId,
                subscriptionId = subscriptionId,
                isOwnCamera = isOwnCamera,
            )
        )
    }

    /**
     * Forwarded as OnShowZeroHistory. The upgrade data may be null and is passed on as it is.
     */
    override fun onVideoUpgradeRequested(
        cubeId: Long,
        subscriptionId: Long,
        isOwnCamera: Boolean,
        upgradeVideoHistory: UpgradeVideoHistory?,
    ) {
        viewModel.sendEvent(
            TimelineContract.Event.OnShowZeroHistory(cubeId, subscriptionId, isOwnCamera, upgradeVideoHistory)
        )
    }

    override fun onItemTypeSelected(itemType: TimelineItemType) {
        viewModel.sendEvent(TimelineContract.Event.OnSelectTimelineItemType(itemType))
    }

    override fun onAlexaStateChanged(timelineAlexaUiState: TimelineAlexaUiState) {
        viewModel.sendEvent(TimelineContract.Event.OnHandleAlexa(timelineAlexaUiState))
    }

    /**
     * Sent as OnShowRepeatTrial, unlike onVideoUpgradeRequested, which takes the same arguments.
     */
    override fun onUpgradeVideoClicked(
        cubeId: Long,
        subscriptionId: Long,
        isOwnCamera: Boolean,
        upgradeVideoHistory: UpgradeVideoHistory?,
    ) {
        viewModel.sendEvent(
            TimelineContract.Event.OnShowRepeatTrial(cubeId, subscriptionId, isOwnCamera, upgradeVideoHistory)
        )
    }

    /**
     * A refresh reaches the view model as OnTimelineContainerCollapsed.
     */
    override fun onTimelineRefreshed() {
        viewModel.sendEvent(TimelineContract.Event.OnTimelineContainerCollapsed)
    }

    /**
     * Wires every TimelineView callback either to a view-model event or to local menu, selection
     * and host updates.
     */
    private fun setupTimelineListener(view: View) {
        timelineView = view.findViewById<TimelineView>(R.id.timeline).apply {
            onViewEventListener = (
                object : TimelineView.ViewEventListener {

                    // Ends selection mode before the view model handles the header click, so no
                    // selection stays open across a date change.
                    override fun onDateSelected(clickedDate: LocalDate) {
                        setSelectionMode(false)
                        viewModel.sendEvent(TimelineContract.Event.OnHeaderClick(clickedDate))
                    }

                    override fun onTopBoundaryReached() {
                        viewModel.sendEvent(TimelineContract.Event.OnListTopReached)
                    }

                    // Applies the menu again from the stored filter flags and tells the host that
                    // the top navigation is visible.
                    override fun onHeaderShown() {
                        applyFiltersMenu()
                        notifyScrollToTop()
                    }

                    // notifyOpenHome tells the host that the top navigation is gone.
                    override fun onHeaderHidden() {
                        // Shows the selection-and-settings menu while the header is off-screen.
                        menuOrchestrator.showVideoSelectionAndSettingsMenu()
                        notifyOpenHome()
                    }

                    override fun onItemClicked(item: TimelineItemUiModel) {
                        viewModel.sendEvent(TimelineContract.Event.OnItemClick(item))
                    }

                    // Sends the event for a video's more button, not OnItemClick.
                    override fun onVideoClick(video: TimelineItemUiModel.Video) {
                        viewModel.sendEvent(TimelineContract.Event.OnVideoItemMoreButtonClick(video))
                    }

                    override fun onBottomBoundaryReached() {
                        viewModel.sendEvent(TimelineContract.Event.OnListBottomReached)
                    }

                    override fun onBottomButtonClicked() {
                        viewModel.sendEvent(TimelineContract.Event.OnBackToTopButtonClick)
                    }

                    // Ends selection mode before the filters open.
                    override fun onFilterClicked() {
                        setSelectionMode(false)
                        viewModel.sendEvent(TimelineContract.Event.OnFilterButtonClick)
                    }

                    override fun onAlexaClicked() {
                        viewModel.sendEvent(TimelineContract.Event.OnAlexaButtonClick)
                    }
                }
            )
        }
    }

    /**
     * Builds the tracker over the list. Keys are Long ids from the adapter, the details lookup
     * maps touches to items, and Long storage lets the selection be kept in saved state. Any item
     * the lookup reports can be selected.
     */
    private fun setupSelectionTracker() {
        val recyclerView = timelineView.recyclerView
        val adapter = timelineView.recyclerViewAdapter

        val keyProvider = VideoItemKeyProvider(adapter)
        val detailsLookup = VideoItemDetailsLookup(timelineView.recyclerView)

        val selectionStorage = StorageStrategy.createLongStorage()

        // The string is the selection id the library uses to save and restore this tracker's
        // state.
        selectionTracker = SelectionTracker.Builder(
            "videoTimelineVideosSelectionTrackerItem",
            recyclerView,
            keyProvider,
            detailsLookup,
            selectionStorage
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()

        selectionTracker.addObserver(
            object : SelectionTracker.SelectionObserver<Long>() {
                // Any non-empty selection enters selection mode, or refreshes the count if it is
                // already on. When the last item is deselected, the mode stays open and only the
                // count drops, for example to 0 of 5 videos.
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    if (selectionTracker.selection.size() > 0) {
                        setSelectionMode(true)
                    } else {
                        actionMode?.updateCount(0, timelineView.getAllVideos().size)
                    }
                }
            }
        )

        // Gives the view the tracker it needs to reflect selection on its items.
        timelineView.setSelectionTracker(selectionTracker)
    }

    private fun onAlexaClick(view: View) {
        viewModel.sendEvent(TimelineContract.Event.OnAlexaButtonClick)
    }

    /**
     * Clears every other state before showing the free-plan layout.
     */
    private fun showFreePlan(
        tryAlnorelCareButtonVisible: Boolean,
        timelineRepeatTrial: UpgradeVideoHistory?,
        alexaState: TimelineAlexaUiState,
    ) {
        hideAllStates()
        showFreePlanLayout(
            tryAlnorelCareButtonVisible = tryAlnorelCareButtonVisible,
            upgradeVideoHistory = timelineRepeatTrial,
            alexaState = alexaState,
        )
    }

    /**
     * Binds the layout's assistant button, the try button and an optional preview image.
     */
    private fun showFreePlanLayout(
        tryAlnorelCareButtonVisible: Boolean,
        upgradeVideoHistory: UpgradeVideoHistory?,
        alexaState: TimelineAlexaUiState,
    ) {
        freePlanLayout.setVisibleOrGone(true)

        val alexa =
            freePlanLayout.findViewById<ImageView>(R.id.btn_care_alexa)
        bindAlexaButton(alexa, alexaState)

        // Looked up from the fragment's root view, not from freePlanLayout.
        requireView().findViewById<TextView>(R.id.button_first_screen).apply {
            setVisibleOrGone(tryAlnorelCareButtonVisible)
            setOnClickListener { view -> onTryAlnorelCareClick(upgradeVideoHistory, view) }
        }

        // With no upgrade data, or data whose imageUrl is null, the default preview stays. With a
        // URL, video_preview is hidden and the image loads into video_complete_preview_image.
        upgradeVideoHistory?.let {
            val data = upgradeVideoHistory.imageUrl ?: return@let
            requireView().findViewById<ImageView>(R.id.video_preview).apply { setVisibleOrGone(false) }
            requireView().findViewById<ImageView>(R.id.video_complete_preview_image)
                .also { it.loadUrl(data) }
        }
    }

    /**
     * Sets visibility, enabled state and alpha from the state. The icon changes only when
     * iconResId is non-null; otherwise the current drawable stays. Every click goes to
     * onAlexaClick.
     */
    private fun bindAlexaButton(
        button: ImageView,
        state: TimelineAlexaUiState,
    ) {
        button.setVisibleOrGone(state.isVisible)
        button.isEnabled = state.isAvailable

        state.iconResId?.let(button::setImageResource)

        button.setOnClickListener { view -> onAlexaClick(view) }
        button.alpha = state.alpha
    }

    /**
     * The safe call skips the update when the layout has no progress view.
     */
    private fun setLoadingVisible(boolean: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progress)?.setVisibleOrHidden(boolean)
    }

    private fun hideFreePlanLayout() {
        freePlanLayout.setVisibleOrGone(false)
    }

    /**
     * Shows the error layout, then stores the filter flags and shows the settings menu through
     * applyFilterState.
     */
    private fun showUnrecoverableError(
        filtersFeatureEnabled: Boolean,
        alexaState: TimelineAlexaUiState,
    ) {
        hideAllStates()
        unrecoverableErrorLayout.setVisibleOrGone(true)

        val alexa =
            unrecoverableErrorLayout.findViewById<ImageView>(R.id.btn_care_alexa)
        bindAlexaButton(alexa, alexaState)

        applyFilterState(
            filtersFeatureEnabled = filtersFeatureEnabled,
            isFiltersActive = filtersActive,
        )
    }

    /**
     * Passes the upgrade link on, or null when there is no upgrade data.
     */
    private fun onTryAlnorelCareClick(upgradeVideoHistory: UpgradeVideoHistory?, view: View) {
        viewModel.sendEvent(TimelineContract.Event.OnTryAlnorelCareButtonClick(upgradeVideoHistory?.link))
    }

    /**
     * Clears every other state before showing the repeat-trial layout.
     */
    private fun showRepeatTrialState(
        repeatTrial: TimelineRepeatTrial,
        alexaState: TimelineAlexaUiState,
    ) {
        hideAllStates()
        showRepeatTrial(repeatTrial, alexaState)
    }

    /**
     * Fills the repeat-trial layout from TimelineRepeatTrial and records that its call to action
     * was shown.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showRepeatTrial(
        timelineRepeatTrial: TimelineRepeatTrial,
        alexaState: TimelineAlexaUiState,
    ) {
        repeatTrialLayout.setVisibleOrGone(true)

        val alexa =
            repeatTrialLayout.findViewById<ImageView>(R.id.btn_care_alexa)
        bindAlexaButton(alexa, alexaState)

        // Takes the duration of TimelineRepeatTrial as the trial length.
        val days = timelineRepeatTrial.duration

        val trialDaysView = requireView().findViewById<TextView>(R.id.trial_days)
        trialDaysView.text = trialDaysView.resources.getString(
            R.string.trial_days,
            DurationUtils.formatDuration(days, trialDaysView.context)
        )
        // The gradient depends on the view's size, so it is applied now only when layout is done
        // and none is pending. Otherwise it waits for the next layout pass.
        if (trialDaysView.isLaidOut && !trialDaysView.isLayoutRequested) {
            trialDaysView.applyGradientTextColor(
                startColorRes = R.color.black,
                endColorRes = R.color.alnorel_reimagine_green_02
            )
        } else {
            // Applies the gradient once, after the first layout pass
            trialDaysView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed before anything else, so later layout passes do not apply the
                    // gradient again.
                    view.removeOnLayoutChangeListener(this)
                    trialDaysView.applyGradientTextColor(
                        startColorRes = R.color.black,
                        endColorRes = R.color.alnorel_reimagine_green_02
                    )
                }
            })
        }

        // A null header, description, button text or image leaves the layout's default in place.
        timelineRepeatTrial.header?.let { header ->
            requireView().findViewById<TextView>(R.id.header).text = header
        }

        timelineRepeatTrial.description?.let { description ->
            requireView().findViewById<TextView>(R.id.subtitle).text = description
        }

        // The click sends the trial's url in OnRepeatTrialClick. The view model decides what
        // happens next.
        val repeatTrialButton = requireView().findViewById<TextView>(R.id.try_for_trial)
            .apply { setOnClickListener { view -> onRepeatTrialClick(timelineRepeatTrial, view) } }
        timelineRepeatTrial.ctaText?.let { ctaText ->
            repeatTrialButton.text = ctaText
        }

        timelineRepeatTrial.imageUrl?.let { image ->
            requireView().findViewById<ImageView>(R.id.image).apply { setVisibleOrGone(false) }
            requireView().findViewById<ImageView>(R.id.complete_preview_image)
                .also { it.loadUrl(image) }
        }

        // Runs on every render of this state, so a state emitted again is tracked again.
        mixpanelEventTracker.trackCtaShown(sourceId = MixpanelSourceId.CARE_TIMELINE)
    }

    private fun onRepeatTrialClick(timelineRepeatTrial: TimelineRepeatTrial, view: View) {
        viewModel.sendEvent(TimelineContract.Event.OnRepeatTrialClick(timelineRepeatTrial.url))
    }

    /**
     * Opens the URL in the interactive web view and then records the tap.
     */
    private fun openRepeatTrialWebView(url: Uri) {
        BrowserHelper.startInteractiveWebView(
            context,
            url,
            true
        )
        mixpanelEventTracker.trackCtaTapped(sourceId = MixpanelSourceId.CARE_TIMELINE)
    }

    private fun hideRepeatTrial() {
        repeatTrialLayout.setVisibleOrGone(false)
    }

    /**
     * DAILY_DIARY gets the diary empty layout, which has a settings button and no filters. Any
     * other item type gets the video empty layout with the filter button and counter.
     */
    private fun showPaidPlanEmpty(
        alexaState: TimelineAlexaUiState,
        filtersFeatureEnabled: Boolean,
        appliedFiltersCount: Int,
        itemType: TimelineItemType,
    ) {
        if (itemType == TimelineItemType.DAILY_DIARY) {
            showDailyDiaryEmpty(alexaState)
        } else {
            showVideoEmpty(alexaState, filtersFeatureEnabled, appliedFiltersCount)
        }
    }

    /**
     * Stores the filter flags and shows the settings menu after the layout is shown.
     */
    private fun showVideoEmpty(
        alexaState: TimelineAlexaUiState,
        filtersFeatureEnabled: Boolean,
        appliedFiltersCount: Int,
    ) {
        hideAllStates()
        showPaidPlanEmptyVideoHistory(alexaState, filtersFeatureEnabled, appliedFiltersCount)
        applyFilterState(
            filtersFeatureEnabled = filtersFeatureEnabled,
            isFiltersActive = filtersActive,
        )
    }

    private fun showDailyDiaryEmpty(alexaState: TimelineAlexaUiState) {
        hideAllStates()
        showPaidPlanEmptyDailyDiary(alexaState)
    }

    /**
     * The list renderer. hideAllStates hides the progress bar, and it is then shown again if
     * isLoading is set, above the list. The submitted items come with a flag that says whether any
     * of them is a video. The filters menu and the action-mode count are refreshed after that.
     */
    private fun showPaidPlan(
        isLoading: Boolean,
        items: List<TimelineItemUiModel>,
        filtersFeatureEnabled: Boolean,
        animatedPreviewsEnabled: Boolean,
    ) {
        hideAllStates()
        setLoadingVisible(isLoading)
        showTimelineView()
        timelineView.setAnimatedPreviews(animatedPreviewsEnabled)
        timelineView.submitItems(items, items.containsVideo())
        applyFiltersMenu(filtersFeatureEnabled, filtersActive)
        updateSelectionActionMode(items)
    }

    /**
     * Counts come from the new items. For example, 2 selected among 7 video items calls
     * updateCount(2, 7). Does nothing while selection mode is off.
     */
    private fun updateSelectionActionMode(items: List<TimelineItemUiModel>) {
        actionMode?.updateCount(
            selectionTracker.selection.size(),
            items.filterVideos().size,
        )
    }

    private fun hideTimelineView() {
        timelineView.setVisibleOrGone(false)
    }

    private fun showTimelineView() {
        timelineView.setVisibleOrGone(true)
    }

    /**
     * Binds the assistant button, the filter button and the applied-filter counter of the empty
     * video layout.
     */
    private fun showPaidPlanEmptyVideoHistory(
        alexaState: TimelineAlexaUiState,
        filtersFeatureEnabled: Boolean,
        appliedFiltersCount: Int,
    ) {
        paidPlanWithEmptyVideoHistoryLayout.setVisibleOrGone(true)

        val alexa =
            paidPlanWithEmptyVideoHistoryLayout.findViewById<ImageView>(R.id.btn_care_alexa)
        bindAlexaButton(alexa, alexaState)

        // For example, 3 applied filters show the counter icon with the text 3, and 0 shows the
        // plain icon with the counter gone. The filter button itself is hidden when the feature is
        // off.
        val isAppliedFilters = appliedFiltersCount > 0
        paidPlanWithEmptyVideoHistoryLayout.findViewById<ImageView>(R.id.btn_filter).apply {
            setVisibleOrGone(filtersFeatureEnabled)
            setImageResource(
                if (isAppliedFilters) R.drawable.ic_filter_counter
                else R.drawable.ic_filter
            )
            setOnClickListener { view -> onFilterButtonClick(view) }
        }

        paidPlanWithEmptyVideoHistoryLayout.findViewById<TextView>(R.id.btn_filter_counter).apply {
            setVisibleOrGone(isAppliedFilters)
            text = appliedFiltersCount.toString()
        }
    }

    private fun hidePaidPlanEmptyVideo() {
        paidPlanWithEmptyVideoHistoryLayout.setVisibleOrGone(false)
    }

    /**
     * Binds the assistant button in place, as bindAlexaButton does, but sends clicks to
     * onAlexaButtonClick, which sends the same event. The layout's button opens the care-events
     * settings.
     */
    private fun showPaidPlanEmptyDailyDiary(alexaState: TimelineAlexaUiState) {
        paidPlanWithEmptyDailyDiaryHistoryLayout.setVisibleOrGone(true)

        val alexa =
            paidPlanWithEmptyDailyDiaryHistoryLayout.findViewById<ImageView>(R.id.btn_care_alexa)
                .apply {
                    setVisibleOrGone(alexaState.isVisible)
                    isEnabled = alexaState.isAvailable
                }

        alexaState.iconResId?.let(alexa::setImageResource)

        alexa.setOnClickListener { view -> onAlexaButtonClick(view) }
        alexa.alpha = alexaState.alpha

        paidPlanWithEmptyDailyDiaryHistoryLayout.findViewById<TextView>(R.id.button)
            .setOnClickListener { view -> onCareEventsSettingsClick(view) }
    }

    private fun onAlexaButtonClick(view: View) {
        viewModel.sendEvent(TimelineContract.Event.OnAlexaButtonClick)
    }

    private fun onCareEventsSettingsClick(view: View) {
        viewModel.sendEvent(TimelineContract.Event.OnCareEventsSettingsClick)
    }

    private fun onFilterButtonClick(view: View) {
        viewModel.sendEvent(TimelineContract.Event.OnFilterButtonClick)
    }

    private fun hidePaidPlanEmptyDailyDiary() {
        paidPlanWithEmptyDailyDiaryHistoryLayout.setVisibleOrGone(false)
    }

    private fun hideUnrecoverableError() {
        unrecoverableErrorLayout.setVisibleOrGone(false)
    }

    /**
     * Hides the progress bar, the list and all five state layouts. Every state renderer calls it
     * first, so only the layout it then shows stays visible.
     */
    private fun hideAllStates() {
        setLoadingVisible(false)
        hideTimelineView()
        hideFreePlanLayout()
        hideUnrecoverableError()
        hideRepeatTrial()
        hidePaidPlanEmptyVideo()
        hidePaidPlanEmptyDailyDiary()
    }

    /**
     * Stores both flags and always shows the settings menu, whatever the flags are.
     */
    private fun applyFilterState(filtersFeatureEnabled: Boolean, isFiltersActive: Boolean) {
        this.filtersFeatureEnabled = filtersFeatureEnabled
        this.filtersActive = isFiltersActive
        menuOrchestrator.showSettingsMenu()
    }

    /**
     * The defaults are the stored fields, so a call with no arguments applies the last flags
     * again. When the feature is on, the timeline-items menu shows; otherwise the video-selection
     * menu does.
     */
    private fun applyFiltersMenu(
        filtersFeatureEnabled: Boolean = this.filtersFeatureEnabled,
        isFiltersActive: Boolean = this.filtersActive,
    ) {
        this.filtersFeatureEnabled = filtersFeatureEnabled
        this.filtersActive = isFiltersActive
        if (this.filtersFeatureEnabled) {
            menuOrchestrator.showTimelineItemsMenu()
        } else {
            menuOrchestrator.showVideoSelectionMenu()
        }
    }

    /**
     * All three arguments are epoch milliseconds in UTC. The picked value goes back to the view
     * model as OnDateSelected.
     */
    private fun showDateSelector(
        selectedDateUtcMillis: Long,
        afterPointUtcMillis: Long,
        beforePointUtcMillis: Long,
    ) {
        DatePickerDialog(selectedDateUtcMillis, afterPointUtcMillis, beforePointUtcMillis) {
            viewModel.sendEvent(TimelineContract.Event.OnDateSelected(it))
        }.show(childFragmentManager)
    }

    /**
     * The snackbar's retry action sends OnNetworkErrorRetryClick.
     */
    private fun showNetworkErrorSnackbar() {
        SnackbarFactory.show(
            requireView(),
            text = getString(R.string.timeline_network_error),
            actionText = getString(R.string.network_error_retry),
            actionClickListener = { view -> onNetworkRetryClick(view) },
        ).show()
    }

    private fun onNetworkRetryClick(v: View) {
        viewModel.sendEvent(TimelineContract.Event.OnNetworkErrorRetryClick)
    }

    /**
     * Uses the diary message for DAILY_DIARY and the general message for any other item type. Both
     * strings come from the timeline feature module.
     */
    private fun showNoMomentsMessage(itemType: TimelineItemType) {
        val message = if (itemType == TimelineItemType.DAILY_DIARY) {
            com.alnorel.app.android.feature.timeline.api.R.string.timeline_no_daily_diary_moments
        } else {
            com.alnorel.app.android.feature.timeline.api.R.string.timeline_no_moments
        }
        SnackbarFactory.showWithIcon(
            view = requireView(),
            text = getString(message),
            icon = R.drawable.ic_warning,
        ).show()
    }

    /**
     * Builds the subscription-change URI with a fixed source label and opens it in the interactive
     * web view.
     */
    private fun openCareSubscriptionWebView(subscriptionId: Long) {
        val uri = UrlHelper.getSubscriptionChangeUri(subscriptionId, "dailydiary.timeline")
        BrowserHelper.startInteractiveWebView(context, uri)
    }

    private fun openCareTrialWebView(url: Uri) {
        BrowserHelper.startInteractiveWebView(context, url)
    }

    /**
     * Dismisses the actions dialog found under the shared tag. Does nothing when none is attached.
     */
    private fun dismissVideoActionsDialog() {
        val dialog =
            childFragmentManager.findFragmentByTag("CARE_VIDEO_DIALOG_TAG") as VideoActionsDialogFragment?
        dialog?.dismiss()
    }

    /**
     * Tells the host not to reload content, then opens the filter screen through
     * smartFiltersLauncher so its result reaches onFilterSettingsResult.
     */
    private fun openSmartFiltersSelection(
        cubeId: Long,
        subscriptionId: Long,
        videoTagState: Capabilities.VideoTagState,
        isCareProPlan: Boolean,
        arePetActionsEnabled: Boolean,
    ) {
        sendDoNotReloadContentMessage()
        val arguments =
            SmartFiltersSelectionActivity.Arguments(
                cubeId,
                subscriptionId,
                videoTagState,
                isCareProPlan,
                arePetActionsEnabled
            )
        smartFiltersLauncher.launch(
            SmartFiltersSelectionActivity.createIntent(
                requireContext(),
                arguments = arguments
            )
        )
    }

    /**
     * Shows nothing unless the fragment is resumed, so dialog transactions do not run after its
     * state is saved. Any previous actions dialog is dismissed first, so only one carries the tag
     * at a time.
     */
    private fun showMoreDialog(actionDetails: CareVideoActionDetails) {
        if (!isResumed) return
        sendDoNotReloadContentMessage()
        dismissVideoActionsDialog()

        VideoActionsDialogFragment.newInstance(actionDetails)
            .show(childFragmentManager, "CARE_VIDEO_DIALOG_TAG")

        // Listens under the same request key as the process dialog, with the view lifecycle as
        // owner. Setting it again replaces the earlier listener for that key.
        childFragmentManager.setFragmentResultListener(
            "PROCESS_CARE_VIDEOS_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle -> handleProcessCareVideosResult(bundle) }
    }

    /**
     * Shows the dialog that carries out the chosen action on the given videos and routes its
     * result to handleProcessCareVideosResult.
     */
    private fun showProcessCareVideosDialog(
        actionType: CareVideoActionDetails.Type,
        actionDetails: CareVideoActionDetails,
    ) {
        val arguments =
            ProcessCareVideosDialogFragment.Arguments(
                actionDetails,
                actionType
            )
        ProcessCareVideosDialogFragment.newInstance(arguments)
            .show(
                childFragmentManager,
                "ProcessCareVideosDialogFragment"
            )

        childFragmentManager.setFragmentResultListener(
            "PROCESS_CARE_VIDEOS_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle -> handleProcessCareVideosResult(bundle) }
    }

    /**
     * Deletions and downloads go to the view model with their camera and video ids. ActionFinished
     * ends selection mode. A missing result or any other type is ignored.
     */
    private fun handleProcessCareVideosResult(result: Bundle) {
        when (val actionResult = BundleCompat.getParcelable(
            result,
            "PROCESS_CARE_VIDEOS_RESULT_KEY",
            ProcessCareVideosResult::class.java
        )) {
            is ProcessCareVideosResult.CareVideosDeleted -> viewModel.sendEvent(
                TimelineContract.Event.OnCareVideosDeleted(
                    cubeId = actionResult.cubeId,
                    videoIds = actionResult.videoIds,
                )
            )

            is ProcessCareVideosResult.CareVideoDownloaded -> viewModel.sendEvent(
                TimelineContract.Event.OnCareVideoDownloaded(
                    cubeId = actionResult.cubeId,
                    careVideoId = actionResult.careVideoId,
                )
            )

            is ProcessCareVideosResult.ActionFinished -> setSelectionMode(false)

            else -> Unit
        }
    }

    /**
     * Starts the highlights screen directly, with no result expected.
     */
    private fun openDailyDiaryHighlights(arguments: DailyDiaryHighlightsActivity.Arguments) {
        val intent = DailyDiaryHighlightsActivity.createIntent(
            requireContext(),
            arguments = arguments
        )
        startActivity(intent)
    }

    /**
     * Tells a DevicePreviewActivity host not to reload when this fragment comes back. Any other
     * host only logs an error.
     */
    private fun sendDoNotReloadContentMessage() {
        (requireActivity() as? DevicePreviewActivity)?.setResumed(false)
            ?: logError("parentFragment is null when sendDoNotReloadContentMessageToHomeFragment() invoked")
    }

    /**
     * Logs with a new IllegalStateException so the stack trace shows the call site.
     */
    private fun logError(message: String) {
        PlottLogger.errorWithThrowable(TAG, IllegalStateException(message), message)
    }

    /**
     * Stops the host reloading before the player opens. The closed video comes back through
     * onVideoResult.
     */
    private fun openCareFullscreenVideo(config: CareFullscreenVideoContract.Config) {
        sendDoNotReloadContentMessage()
        val intent =
            CareFullscreenVideoActivity.createIntent(requireContext(), config)
        fullscreenVideoLauncher.launch(intent)
    }

    /**
     * Each notify method does nothing when there is no host handler.
     */
    private fun notifyVideoSelected(id: Long, isDailyDiary: Boolean) {
        devicePreviewEventHandler?.onFullScreenVideoClosed(id, isDailyDiary)
    }

    private fun notifyScrollToTop() {
        devicePreviewEventHandler?.onTimelineTopNavigationVisible()
    }

    /**
     * Tells the host to refresh through onRefresh.
     */
    private fun notifyOpenHome() {
        devicePreviewEventHandler?.onRefresh()
    }

    /**
     * Posted to the view's queue, so the scroll runs after work already queued on it, such as a
     * layout pass after items were just submitted.
     */
    private fun scrollToItem(item: TimelineItemUiModel) {
        timelineView.post {
            timelineView.scrollToItem(item)
        }
    }

    // Action mode region
    private fun createActionModeListener(): VideoSelectionActionMode.Listener =
        object : VideoSelectionActionMode.Listener {
            // Selects every video currently in the view. The observer then refreshes the count,
            // for example to 10 of 10.
            override fun selectAll() {
                selectionTracker.setItemsSelected(
                    timelineView.getAllVideos().map(TimelineItemUiModel.Video::id),
                    true
                )
            }

            override fun deselectAll() {
                selectionTracker.clearSelection()
            }

            override fun download() {
                performAction(CareVideoActionDetails.Type.DOWNLOAD)
            }

            override fun share() {
                performAction(CareVideoActionDetails.Type.SHARE)
            }

            // Does nothing with an empty selection. One selected video gets the singular message
            // and 4 get the plural. Only the positive button sends the delete.
            override fun delete() {
                if (selectionTracker.selection.size() < 1) return

                val confirmMessageRes = if (selectionTracker.selection.size() == 1) {
                    R.string.timeline_selection_delete_video_message
                } else {
                    R.string.timeline_selection_delete_videos_message
                }
                AlertDialog.Builder(requireContext())
                    .setMessage(confirmMessageRes)
                    .setPositiveButton(R.string.button_delete_title) { _, _ ->
                        performAction(CareVideoActionDetails.Type.DELETE)
                    }
                    .setNegativeButton(R.string.button_cancel_title, null)
                    .show()
            }

            override fun cancel() {
                setSelectionMode(false)
            }

            // Does nothing with an empty selection. Otherwise it stops the host reloading and
            // sends the action with all selected ids.
            private fun performAction(actionType: CareVideoActionDetails.Type) {
                if (selectionTracker.selection.size() < 1) return
                sendDoNotReloadContentMessage()
                viewModel.sendEvent(
                    TimelineContract.Event.OnItemActionClick(
                        actionType = actionType,
                        selectedItemIds = selectionTracker.selection.toList()
                    )
                )
            }
        }

    /**
     * Forwards the flag as HandleNavigationAction.
     */
    override fun onCorrectnessChanged(isCorrect: Boolean) {
        viewModel.sendEvent(TimelineContract.Event.HandleNavigationAction(isCorrect))
    }

    /**
     * Turning it off clears the selection, closes and drops the action mode, disables the back
     * callback and pauses selection in the view. Turning it on creates those only once and then
     * refreshes the count.
     */
    private fun setSelectionMode(enabled: Boolean) {
        if (!enabled) {
            selectionTracker.clearSelection()
            // Disabled before the reference is dropped, because later calls cannot reach it once
            // it is null.
            actionMode?.isEnabled = false
            actionMode = null
            backPressedCallback.isEnabled = false
            timelineView.pauseSelection()

            return
        }

        // Reuses the running action mode. Only the first call after selection mode was off resumes
        // view selection, enables Back and asks the host to start a new one.
        val actionMode = actionMode ?: run {
            timelineView.resumeSelection()
            backPressedCallback.isEnabled = true

            val actionModeHost = requireActivity() as VideoSelectionActionModeHost
            actionModeHost.startActionMode(createActionModeListener()).also { actionMode ->
                actionMode.setOwnCamera(viewModel.isOwnCamera)
                this.actionMode = actionMode
            }
        }
        // For example, 3 selected out of 10 videos in the view calls updateCount(3, 10).
        val selectionSize = selectionTracker.selection.size()
        actionMode.updateCount(selectionSize, timelineView.getAllVideos().size)
    }

    /**
     * Opens the controls dialog and maps its callbacks to events: a dismissal is sent as a logout,
     * the start of an action as settings opened, and a close as settings changed with the mic
     * state.
     */
    private fun showAlexaControls(
        cubeId: Long,
        isAlexaMicOn: Boolean,
        isOwnCamera: Boolean,
    ) {
        AlexaControlsDialogFragment.newInstance(
            cubeId = cubeId,
            isMicOn = isAlexaMicOn,
            isOwner = isOwnCamera,
        ).apply {
            setStateChangeListener(
                object : AlexaControlsDialogFragment.AlexaStateChangeListener {
                    override fun onDismissed(cubeId: Long) {
                        viewModel.sendEvent(TimelineContract.Event.OnAlexaLogoutPerformed)
                    }

                    override fun onActionStarted() {
                        viewModel.sendEvent(TimelineContract.Event.OnAlexaSettingsOpened)
                    }

                    override fun onClosed(cubeId: Long, isMicOn: Boolean) {
                        viewModel.sendEvent(TimelineContract.Event.OnAlexaSettingsChanged(isMicOn))
                    }
                },
            )
        }.let { dialog -> dialog.show(childFragmentManager, dialog.tag) }
    }

    /**
     * Starts sign-in for the given camera with no result expected.
     */
    private fun openAlexaSignIn(cubeId: Long) {
        startActivity(
            AlexaSignInActivity.createIntent(
                context = requireContext(),
                cubeId = cubeId,
            ),
        )
    }

    /**
     * Opens detection settings with the care-events screen requested, passing ownership and the
     * smart-alerts flag.
     */
    private fun openCameraDetectionSettings(
        cubeId: Long,
        isOwnCamera: Boolean,
        areSmartAlertsEnabled: Boolean,
    ) {
        CameraDetectionSettingsActivity.Arguments(
            cubeId = cubeId,
            isCubeOwner = isOwnCamera,
            shouldOpenCareEventsScreen = true,
            areSmartAlertsEnabled = areSmartAlertsEnabled,
        ).let {
            startActivity(
                CameraDetectionSettingsActivity.createIntent(requireContext(), it),
            )
        }
    }

    companion object {
        /**
         * Tag used by logError.
         */
        private const val TAG = "TimelineFragment"
    }
}
