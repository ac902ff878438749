/*
 * Hosts the announcement area, which shows ad banners and surveys, and drives it from
 * AnnouncementViewModel. Calls from the container (loadAnnouncements, hideAnnouncements,
 * sendProcessedBatch) become view model events. Collected state is split between the banner
 * handler and the survey handler, and one-off effects open a web survey, show a startup dialog or
 * pass ad data to the listener. initialize fills the injected fields, so the view model and the
 * lazy handlers must not be touched before it runs, because reading an unset lateinit field
 * throws. Results from the two survey launchers come back as view model events or continue the
 * survey flow.
 */
package com.alnorel.android.screens.announcement

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.fragment.app.viewModels
import com.symetec.PlottLogger
import javax.inject.Provider
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.android.screens.BaseFragment
import com.alnorel.android.screens.announcement.ads.di.DaggerAnnouncementComponent
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementBannersHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.CaptionBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.GhostButtonBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.GhostButtonWithImageBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.MediumAdvertisementBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.OldTemplateBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.WithImageBannerHandler
import com.alnorel.android.screens.announcement.ads.ui.banner.small.SmallAdvertisementBannerHandler
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementDialogFragment
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel
import com.alnorel.android.screens.announcement.survey.SurveysHandler
import com.alnorel.android.screens.announcement.survey.review.AppReviewManager
import com.alnorel.android.screens.survey.steps.SurveyHostActivity
import javax.inject.Inject

class AnnouncementFragment : BaseFragment(), AnnouncementContainer {

    // The view model is created by a factory backed by the injected provider
    private val viewModel: AnnouncementViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(this, null) { viewModelProvider } }
    )

    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; only its cancel result is acted on.
     */
    private val webSurveyLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleWebSurveyResult(result)
    }

    /**
     * Handed to SurveysHandler, which launches the in-app survey; the result is read back in
     * handleInAppSurveyResult.
     */
    private val inAppSurveyLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleInAppSurveyResult(result)
    }

    /**
     * Read only inside the factory lambda, so the injection in initialize must happen before
     * viewModel is first accessed.
     */
    @Inject
    lateinit var viewModelProvider: Provider<AnnouncementViewModel>

    @Inject
    lateinit var appReviewManager: AppReviewManager

    @Inject
    lateinit var mixpanelEventTracker: MixpanelEventTracker

    @Inject
    lateinit var bannerVisibilityTracker: BannerVisibilityTracker

    /**
     * Set through addListener. The handlers copy its value when they are first built, so a
     * listener added after that point does not reach them.
     */
    var listener: AnnouncementContainer.Listener? = null

    /**
     * Built on first use, normally the first collected state; the context lambda resolves
     * requireContext at each call rather than at construction.
     */
    private val surveysHandler by lazy {
        SurveysHandler(
            contextProvider = { requireContext() },
            surveyResultLauncher = inAppSurveyLauncher,
            viewModel = viewModel,
            fragmentManager = childFragmentManager,
            appReviewManager = appReviewManager,
            surveyMixpanelEventTracker = mixpanelEventTracker
        )
    }

    /**
     * The context and root view are supplied as lambdas, so they resolve at use time; requireView
     * throws if the handler needs the view while none exists.
     */
    private val bannersHandler by lazy {
        AdvertisementBannersHandler(
            contextProvider = { requireContext() },
            rootViewGroupProvider = { requireView() as ViewGroup },
            smallBannerHandler = SmallAdvertisementBannerHandler(
                listener = listener
            ),
            mediumBannerHandler = MediumAdvertisementBannerHandler(
                withImageBannerHandler = WithImageBannerHandler(),
                ghostButtonWithImageHandler = GhostButtonWithImageBannerHandler(),
                ghostButtonBannerHandler = GhostButtonBannerHandler(),
                captionBannerHandler = CaptionBannerHandler(),
                oldTemplateBannerHandler = OldTemplateBannerHandler(),
                listener = listener
            ),
            mixpanelEventTracker = mixpanelEventTracker,
            bannerVisibilityTracker = bannerVisibilityTracker,
            listener = listener
        )
    }

    /**
     * Passes the batch to the view model as an event; nothing here touches the UI directly.
     */
    override fun sendProcessedBatch(processedBatch: AdvertisementProcessedBatch) {
        viewModel.sendEvent(AnnouncementContract.Event.SendProcessedBatch(processedBatch))
    }

    override fun initialize() {
        super.initialize()

        val injector = DaggerAnnouncementComponent.factory().create(
            alnorelApplicationComponent2,
            requireActivity()
        )
        injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_announcement, container, false)
    }

    /**
     * Tracking is cleared before super.onDestroyView, while the view still exists. Touching
     * bannersHandler here builds it if no state ever arrived.
     */
    override fun onDestroyView() {
        bannersHandler.clearVisibilityTracking()
        super.onDestroyView()
    }

    /**
     * Collection starts only after the view exists, because rendering state reaches requireView
     * through bannersHandler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectUiState(viewModel, this::handleState)
        collectUiEffect(viewModel, this::handleEffect)
    }

    override fun addListener(listener: AnnouncementContainer.Listener) {
        this.listener = listener
    }

    override fun hideAnnouncements() {
        viewModel.sendEvent(AnnouncementContract.Event.HideAnnouncements)
    }

    override fun loadAnnouncements(request: AnnouncementContainer.Request) {
        viewModel.sendEvent(AnnouncementContract.Event.LoadAnnouncements(request))
    }

    /**
     * Every branch calls both handlers, and null clears that part. For a single-content state, the
     * other part is cleared before the new content is shown. For example, Advertisement hides any
     * survey and then shows state.data.
     */
    private fun handleState(state: AnnouncementContract.State) {
        when (state) {
            AnnouncementContract.State.Default -> {
                bannersHandler.showAd(null)
                surveysHandler.showSurvey(null)
            }
            is AnnouncementContract.State.Advertisement -> {
                surveysHandler.showSurvey(null)
                bannersHandler.showAd(state.data)
            }
            is AnnouncementContract.State.InAppSurvey -> {
                bannersHandler.showAd(null)
                surveysHandler.showSurvey(state.data)
            }
            is AnnouncementContract.State.Both -> {
                bannersHandler.showAd(state.adsData)
                surveysHandler.showSurvey(state.surveyData)
            }
        }
    }

    /**
     * Effects are one-off actions, unlike state, which is rendered again on each collection.
     */
    private fun handleEffect(effect: AnnouncementContract.Effect) {
        when (effect) {
            is AnnouncementContract.Effect.OpenWebSurvey -> openWebSurvey(effect.link)
            is AnnouncementContract.Effect.ShowStartupAnnouncement -> showStartupAnnouncement(effect.startupAnnouncement)
            is AnnouncementContract.Effect.OnHomeBottomSheetAdvertisementsReady -> {
                // Safe-call: if no listener has been added, the ad data is dropped.
                listener?.onAdvertisementDataReady(effect.advertisementDataUiModel)
            }
        }
    }

    private fun openWebSurvey(link: Uri) {
        val intent = BrowserHelper.createBrowserIntent(requireContext(), link, false)
        webSurveyLauncher.launch(intent)
    }

    /**
     * Only RESULT_CANCELED is reported to the view model; every other result code is ignored.
     */
    private fun handleWebSurveyResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_CANCELED -> viewModel.sendEvent(AnnouncementContract.Event.WebSurveyCancelled)
        }
    }

    /**
     * Shown in the child fragment manager under a fixed tag.
     */
    private fun showStartupAnnouncement(startupAnnouncementModel: StartupAnnouncementModel) {
        StartupAnnouncementDialogFragment.newInstance(
            startupAnnouncementModel
        ).show(childFragmentManager, "StartupAnnouncementDialogFragment")
    }

    /**
     * The survey comes from the current state, not from the result. If the state holds no survey
     * (Default or Advertisement), the result is ignored.
     */
    private fun handleInAppSurveyResult(activityResult: ActivityResult) {
        val survey = when (val state = viewModel.currentState) {
            is AnnouncementContract.State.InAppSurvey -> state.data
            is AnnouncementContract.State.Both -> state.surveyData
            else -> null
        } ?: return

        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                // Both the result intent and its KEY_RESULT_DATA extra are required; if either is
                // missing, requireNotNull throws IllegalArgumentException.
                val result: SurveyHostActivity.Result = requireNotNull(
                    IntentCompat.getParcelableExtra(
                        requireNotNull(activityResult.data),
                        "KEY_RESULT_DATA",
                        SurveyHostActivity.Result::class.java
                    )
                )
                PlottLogger.debugLazy("AnnouncementFragment") { "Survey finished: ${result.action}" }
                when (result.action) {
                    // CONTINUE resumes the flow with the same survey data taken from the state
                    // above.
                    SurveyHostActivity.Result.Action.CONTINUE -> surveysHandler.continueSurveyFlow(
                        data = survey
                    )
                    // FINISH reports completion with false; a result code other than RESULT_OK has
                    // no effect here.
                    SurveyHostActivity.Result.Action.FINISH -> {
                        viewModel.sendEvent(AnnouncementContract.Event.SurveyFinished(false))
                    }
                }
            }
        }
    }
}
