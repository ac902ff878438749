/*
 * Presents an in-app survey entry as one of two dialog fragments and turns the user's answers into
 * view-model events, external links or a multi-step survey activity. showSurvey clears any earlier
 * survey dialog and records that a request was shown. It then picks the dialog from the entry's
 * action kind: button answers report a result and open a link, while like/dislike answers start
 * the step flow through the result launcher. continueSurveyFlow is the follow-up once a flow
 * finishes, and it picks an app review, a link or nothing by survey type. The context is fetched
 * from contextProvider at each use.
 */
package com.alnorel.android.screens.announcement.survey

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.feedback.Meta
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.extensions.removeFragments
import com.alnorel.android.screens.announcement.AnnouncementContract
import com.alnorel.android.screens.announcement.AnnouncementViewModel
import com.alnorel.android.screens.announcement.survey.review.AppReviewManager
import com.alnorel.android.screens.survey.SurveyEntryButtonsView
import com.alnorel.android.screens.survey.SurveyEntryLikeDislikeView
import com.alnorel.android.screens.survey.steps.SurveyHostActivity
import com.alnorel.android.screens.survey.steps.SurveyHostContract

private const val TAG = "SurveysHandler"

/**
 * Both dialogs are shown on the single fragmentManager under fixed tags, which
 * dismissDialogFragments relies on to find and remove them.
 */
class SurveysHandler(
    private val contextProvider: () -> Context,
    private val surveyResultLauncher: ActivityResultLauncher<Intent>,
    private val viewModel: AnnouncementViewModel,
    private val fragmentManager: FragmentManager,
    private val appReviewManager: AppReviewManager,
    private val surveyMixpanelEventTracker: SurveyMixpanelEventTracker
) {

    fun showSurvey(data: Survey.InAppSurvey?) {
        // Runs before the null check, so a call with null data, or with data that has no entry
        // item, still closes any survey dialog that is showing.
        dismissDialogFragments()

        val entryItem = data?.entryItem ?: return
        // Set first so it is in place before the shown-event below is tracked.
        surveyMixpanelEventTracker.setDeviceType(data.mixpanelDeviceType)

        // Only NPS and app-rating surveys log a shown-event; every other type shows its dialog
        // without one.
        when (data.type) {
            CardModel.Type.NPS_FEEDBACK -> {
                surveyMixpanelEventTracker.trackSurveyEvent(SurveyMixpanelEventTracker.Event.NPS_REQUEST_SHOWN)
            }

            CardModel.Type.RATING_APP -> {
                surveyMixpanelEventTracker.trackSurveyEvent(SurveyMixpanelEventTracker.Event.APP_RATING_REQUEST_SHOWN)
            }

            else -> Unit
        }

        // Buttons carries the link targets that the primary click opens; UpOrDown has no payload,
        // so its answers come from the survey's positive and negative flows.
        when (val actions = entryItem.actions) {
            is EntryItem.Actions.Buttons -> showSurveyButtonsBanner(
                data, entryItem, actions
            )

            EntryItem.Actions.UpOrDown -> showSurveyLikeDislikeBanner(entryItem, data)
        }
    }

    private fun showSurveyButtonsBanner(
        data: Survey.InAppSurvey,
        entryItem: EntryItem,
        buttons: EntryItem.Actions.Buttons
    ) {
        val fragment = ButtonsDialogFragment.newInstance(entryItem).apply {
            listener = object : SurveyEntryButtonsView.Listener {
                // SurveyStarted goes out before the result event. The dialog is not dismissed
                // here, and launchSurveyLink closes the survey by sending SurveyFinished.
                override fun onPrimaryClick() {
                    viewModel.sendEvent(AnnouncementContract.Event.SurveyStarted)
                    viewModel.sendEvent(
                        AnnouncementContract.Event.SurveyResult(
                            surveyResultType = SurveyResults.typeFromCardModel(data.type),
                            isSurveyResultPositive = true,
                            cubeId = data.cubeId,
                            finalState = Meta.FinalState.OPEN,
                            trackingActionType = entryItem.tracking?.positiveAction,
                            trackingActionCategory = TrackingEvent.categoryFromCardModel(data.type),
                            mixpanelSurveyEvent = entryItem.tracking?.mixpanelPositiveSurveyEvent
                        )
                    )
                    launchSurveyLink(
                        appLink = buttons.positiveButton.appLink,
                        webUrlLink = buttons.positiveButton.urlLink
                    )
                }

                // A secondary click counts as a negative answer with final state LATER and only
                // closes the dialog; no link is opened and no SurveyStarted is sent.
                override fun onSecondaryClick() {
                    viewModel.sendEvent(
                        AnnouncementContract.Event.SurveyResult(
                            surveyResultType = SurveyResults.typeFromCardModel(data.type),
                            isSurveyResultPositive = false,
                            cubeId = data.cubeId,
                            finalState = Meta.FinalState.LATER,
                            trackingActionType = entryItem.tracking?.negativeAction,
                            trackingActionCategory = TrackingEvent.categoryFromCardModel(data.type),
                            mixpanelSurveyEvent = entryItem.tracking?.mixpanelNegativeSurveyEvent
                        )
                    )
                    dismiss()
                }
            }
        }

        // The tag must match one passed to removeFragments in dismissDialogFragments, or a later
        // showSurvey could not remove this dialog.
        fragment.show(fragmentManager, "ButtonsDialogFragment")
    }

    private fun showSurveyLikeDislikeBanner(
        entryItem: EntryItem,
        data: Survey.InAppSurvey
    ) {
        val fragment = LikeDislikeDialogFragment.newInstance(entryItem).apply {
            setListener(object : SurveyEntryLikeDislikeView.Listener {
                override fun onLikeClick() {
                    // With no positive flow the click does nothing and the dialog stays open; the
                    // dislike side behaves the same way with the negative flow.
                    data.positiveFlow?.let {
                        launchSurveyFlow(
                            surveyType = data.type,
                            cubeId = data.cubeId,
                            isPositiveFlow = true,
                            surveyFlow = it
                        )
                        dismiss()
                    }
                }

                override fun onDislikeClick() {
                    data.negativeFlow?.let {
                        launchSurveyFlow(
                            surveyType = data.type,
                            cubeId = data.cubeId,
                            isPositiveFlow = false,
                            surveyFlow = it
                        )
                        dismiss()
                    }
                }
            })
        }

        fragment.show(fragmentManager, "LikeDislikeDialogFragment")
    }

    fun continueSurveyFlow(data: Survey.InAppSurvey) {
        Log.d(
            TAG,
            "continueSurveyFlow() called with: data = $data"
        )
        // The last four types have no follow-up step and fall through to Unit.
        when (data.type) {
            CardModel.Type.RATING_APP -> requestAppReview()

            CardModel.Type.RATING_DEVICE -> {
                data.positiveFlow?.let {
                    // last() throws NoSuchElementException on an empty list, so a positive flow
                    // reaching here must hold at least one step. The link comes from that final
                    // step only when it is ThankYou; any other final step opens nothing.
                    val lastStep = it.last()
                    if (lastStep is SurveyStep.ThankYou) {
                        launchSurveyLink(
                            appLink = lastStep.positiveButton.appLink,
                            webUrlLink = lastStep.positiveButton.urlLink
                        )
                    }
                }
            }

            CardModel.Type.NPS_FEEDBACK -> openSurveyMonkeyLink()

            CardModel.Type.RATING_DEVICE_REMINDER,
            CardModel.Type.STREAMING_QUALITY_FEEDBACK,
            CardModel.Type.DAILY_DIARY_FEEDBACK,
            CardModel.Type.ATTRIBUTION -> Unit
        }
    }

    private fun requestAppReview() {
        viewModel.sendEvent(AnnouncementContract.Event.SurveyFinished(true))
        // The provided context must be an Activity here; any other Context fails the cast with a
        // ClassCastException.
        appReviewManager.requestReview(contextProvider() as Activity)
    }

    private fun launchSurveyLink(appLink: String?, webUrlLink: String?) {
        // The app link is preferred, and the web link is built as well so it can serve as the
        // fallback.
        val intentFb = if (appLink != null) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(appLink)
            }
        } else null

        val intent = if (webUrlLink != null) {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(webUrlLink)
            }
        } else null
        // If both links are null, the return leaves the method, yet the finally block still runs.
        // SurveyFinished(true) is therefore sent on every path through this try, whether or not
        // anything was opened.
        try {
            // Without an app link go straight to the web link
            contextProvider().startActivity(intentFb ?: intent ?: return)
        } catch (e: ActivityNotFoundException) {
            // When no activity handles the first intent, the web link is tried. A second
            // ActivityNotFoundException from this call is not caught here, though the finally
            // block still sends SurveyFinished.
            intent?.let { contextProvider().startActivity(it) }
        } finally {
            viewModel.sendEvent(AnnouncementContract.Event.SurveyFinished(true))
        }
    }

    private fun openSurveyMonkeyLink() {
        contextProvider().startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                // The address is fixed and does not depend on the survey data or its type.
                data = Uri.parse("https://feedback.example/r/app-feedback?device=camera")
            }
        )
    }

    /**
     * Removes whichever of the two survey dialogs is attached, using the same tags as the two show
     * calls.
     */
    private fun dismissDialogFragments() {
        removeFragments(
            fragmentManager,
            "LikeDislikeDialogFragment",
            "ButtonsDialogFragment"
        )
    }

    private fun launchSurveyFlow(
        surveyType: CardModel.Type,
        cubeId: Long?,
        isPositiveFlow: Boolean,
        surveyFlow: List<SurveyStep>
    ) {
        // SurveyStarted is sent before launching. The host activity's result comes back through
        // surveyResultLauncher, whose callback is set up by whoever created the launcher.
        viewModel.sendEvent(AnnouncementContract.Event.SurveyStarted)

        surveyResultLauncher.launch(
            SurveyHostActivity.createIntent(
                ctx = contextProvider(),
                flow = SurveyHostContract.SurveyFlow(
                    type = surveyType,
                    isPositiveFlow = isPositiveFlow,
                    cubeId = cubeId,
                    steps = surveyFlow
                )
            )
        )
    }
}
