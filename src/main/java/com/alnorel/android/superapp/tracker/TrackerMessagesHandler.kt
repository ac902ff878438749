/*
 * Turns navigation events from a tracker device flow into actions in the host app: it starts
 * activities, calls the superapp backend, updates onboarding state, deletes sharing members and
 * forwards survey steps. handleMessage is the single entry point. It logs each event, then picks a
 * branch by event type. Branches that produce an answer send it through the responseListener
 * callback, not a return value. Backend and repository work runs on ServiceDefaults.ioContext, and
 * some activity launches are switched to ServiceDefaults.mainContext. Failures of the firmware
 * calls and of the deletions are logged and not rethrown.
 */
package com.alnorel.android.superapp.tracker

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.symetec.ConnectEffect
import com.symetec.suspendRunCatching
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import com.symetec.Navigation
import com.symetec.Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults
import com.alnorel.android.core.network.SuperappApi
import com.alnorel.android.core.network.entity.superapp.UpdateTrackerSoftwareVersionRequest
import com.alnorel.android.core.network.helpers.retryWithBackoff
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.screens.camera.settings.CubeUseCase
import com.alnorel.android.screens.navigation.MainNavigationActivity
import com.alnorel.android.screens.navigation.action.NavigationAction
import com.alnorel.android.screens.navigation.action.TrackerNavigationAction
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingDeviceType
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import com.alnorel.android.screens.onboarding.domain.toOnboardingActionType
import com.alnorel.android.screens.sharing.CubeSharingActivity
import com.alnorel.android.setup.faq.FAQConstants
import com.alnorel.android.setup.faq.SupportLauncher
import com.alnorel.android.superapp.SuperappDeviceMessageHandler
import com.alnorel.android.superapp.ui.proxy.SuperappProxyFlow
import com.alnorel.android.superapp.ui.proxy.SuperappProxyFlowActivity
import com.alnorel.android.support.SupportScreenType

/**
 * Keeps no mutable state of its own; everything it uses comes from the constructor parameters and
 * from each event's fields, such as its context and alnorelId.
 */
internal class TrackerMessagesHandler(
    private val onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
    private val familyInviteRespondRepository: IFamilyInviteRespondRepository,
    private val onboardingTrackerInteractor: OnboardingTrackerInteractor,
    private val deleteCubeFriendRepository: DeleteCubeFriendRepository,
    private val surveyMessagesHandler: SurveyMessagesHandler,
    private val cubeUseCase: CubeUseCase,
    private val superappApi: SuperappApi,
) : SuperappDeviceMessageHandler<
    Navigation.UiEvent,
    ConnectEffect.UiEffect
    > {

    // Suspends until the chosen branch finishes. responseListener is invoked only by the firmware
    // check, the two delete branches and the navigation intent request; every other branch returns
    // without calling it.
    override suspend fun handleMessage(
        message: Navigation.UiEvent,
        responseListener: (responseMessage: ConnectEffect.UiEffect) -> Unit
    ) {
        // The lambda form hands the description builder to the logger, so the string is only built
        // on the logger's terms.
        PlottLogger.debugLazy(TAG) { describeMessage(message) }
        // The when is used as a statement, so an event type without a branch here passes through
        // with no effect and no response.
        when (message) {
            is Navigation.UiEvent.HomeActivityIntentEvent -> {
                // ignore
            }

            is Navigation.UiEvent.WalksListActivityIntentEvent -> {
                // ignore
            }

            is Navigation.UiEvent.CloseDeviceFlowEvent -> {
                // Starting the activity is moved to the main context, and the handler suspends
                // until that block returns.
                withContext(ServiceDefaults.mainContext) {
                    startMainNavigationActivity(message.context)
                }
            }

            is Navigation.UiEvent.DisconnectCompletedEvent -> {
                // ignore
            }

            // Matched without is, so LogoutCompletedEvent is compared by equality as a single
            // object; like the other ignored events, it sends no response.
            Navigation.UiEvent.LogoutCompletedEvent -> {
                // ignore
            }

            is Navigation.UiEvent.OpenAlnorelHelpEvent -> {
                handleSupportMessage(message)
            }

            is Navigation.UiEvent.FirmwareUpdateCompletedEvent -> {
                // A failed version report is logged and swallowed, so this event never throws to
                // the caller and never answers the listener.
                try {
                    withContext(ServiceDefaults.ioContext) {
                        // The request body carries only the version from the event; the tracker
                        // itself is identified by alnorelId in the call.
                        val params = UpdateTrackerSoftwareVersionRequest(
                            message.softwareVersion,
                        )
                        // The call is wrapped in retryWithBackoff with 3 as its argument; any
                        // exception that still escapes is caught below.
                        retryWithBackoff(3) {
                            superappApi.updateTrackerSoftwareVersion(
                                message.alnorelId,
                                params,
                            )
                        }
                    }
                    // Reached only when the whole withContext block returned without throwing.
                    PlottLogger.infoLazy(TAG) { updateSoftwareVersionSuccessMessage() }
                } catch (throwable: Throwable) {
                    // The function reference is passed as the message supplier, matching the
                    // lambda style of the other log calls.
                    PlottLogger.errorLazy(
                        TAG,
                        throwable,
                        ::updateSoftwareVersionFailedMessage
                    )
                }
            }

            is Navigation.UiEvent.CheckFirmwareUpdateEvent -> {
                // The try is an expression: success yields the backend response, and failure is
                // logged and yields null.
                val response = try {
                    withContext(ServiceDefaults.ioContext) {
                        retryWithBackoff(3) {
                            superappApi.checkTrackerFirmwareUpdate(
                                message.alnorelId
                            )
                        }
                    }
                } catch (throwable: Throwable) {
                    PlottLogger.errorLazy(
                        TAG,
                        throwable,
                        ::firmwareAvailabilityFailedMessage
                    )
                    null
                }

                // A null response or null data gives FirmwareUpdate(null), so the listener is
                // answered on every path, including failure.
                val firmwareInfo = response?.data?.let { responseData ->
                    ConnectEffect.UiEffect.FirmwareUpdate.Info(
                        responseData.downloadLink,
                        responseData.softwareVersion,
                        responseData.mandatory,
                    )
                }
                // Example: when the response has data, the listener gets FirmwareUpdate whose Info
                // holds that data's download link, software version and mandatory flag, in that
                // order.
                responseListener.invoke(
                    ConnectEffect.UiEffect.FirmwareUpdate(firmwareInfo)
                )
            }

            is Navigation.UiEvent.DeleteFamilyMemberEvent -> {
                // The Result returned by the helper is not used here; the outcome reaches the
                // caller only through responseListener.
                deleteSharingFamilyMember(
                    alnorelId = message.alnorelId,
                    onResult = responseListener
                )
            }

            is Navigation.UiEvent.DeleteFriendMemberEvent -> {
                deleteSharingFriendMember(
                    alnorelId = message.alnorelId,
                    friendId = message.friendId,
                    onResult = responseListener
                )
            }

            is Navigation.UiEvent.OnboardingActionCompletedEvent -> {
                // The event's action type is mapped to the onboarding domain type before handling;
                // the upsell-shown branch below maps it the same way but only records the action.
                onboardingTrackerActionInteractor.handleAction(message.trackerOnboardingActionType.toOnboardingActionType())
            }

            is Navigation.UiEvent.OnboardingUpsellShownEvent -> {
                onboardingTrackerActionInteractor.recordAction(message.trackerOnboardingActionType.toOnboardingActionType())
            }

            Navigation.UiEvent.SetupCompletedEvent -> {
                // Setup completion always marks the tracker variant of onboarding as initialized;
                // the event carries no data that changes this.
                onboardingTrackerInteractor.setOnboardingTrackerInitialized(OnboardingDeviceType.TRACKER)
            }

            is Navigation.UiEvent.RequestNavigationIntentEvent -> {
                // Builds an intent that opens the tracker dashboard for this cube inside the main
                // navigation screen; if the factory returns null, the !! below throws
                // NullPointerException and no response is sent.
                val intent = MainNavigationActivity.createNavigationActionIntentForCube(
                    message.context,
                    message.alnorelId,
                    NavigationAction.Home.Tracker(
                        TrackerNavigationAction.OpenTrackerDashboard
                    )
                )
                responseListener(
                    ConnectEffect.UiEffect.NavigationIntent(intent!!)
                )
            }

            is Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent -> {
                // Only the context and mode are forwarded; the mode alone decides which page
                // opens.
                openSubscriptionFlow(
                    context = message.context,
                    mode = message.mode,
                )
            }

            is Navigation.UiEvent.OpenSharingFlowEvent -> {
                // The event's alnorelId is passed on as the device id of the sharing screen.
                openCubeSharing(
                    context = message.context,
                    deviceId = message.alnorelId,
                )
            }

            is Navigation.UiEvent.NpsSurveyShownEvent -> {
                surveyMessagesHandler.trackNpsRequestShown()
            }

            is Navigation.UiEvent.NpsSurveySkippedEvent -> {
                surveyMessagesHandler.skipNpsSurvey(
                    message.alnorelId
                )
            }

            is Navigation.UiEvent.OpenNpsSurveyFlowEvent -> {
                // The last argument is a callback that opens the external feedback survey; when it
                // runs is decided by surveyMessagesHandler.
                surveyMessagesHandler.openNpsSurveyFlow(
                    message.context,
                    message.activityResultRegistry,
                    message.alnorelId,
                    {
                        openFeedbackSurvey(message)
                    }
                )
            }
        }
    }

    // Picks the web page for the subscription mode and opens it in SuperappProxyFlowActivity. The
    // first two modes build their URL straight from the mode; only CreateMode needs the cube to be
    // looked up first.
    private suspend fun openSubscriptionFlow(
        context: Context,
        mode: Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode,
    ) {
        when (mode) {
            // Matched without is, so EfUpsellMode is a single object, and its page does not depend
            // on any device.
            Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.EfUpsellMode -> {
                val params = SuperappProxyFlow.SubscriptionInfo(
                    UrlHelper.getEmergencyFundCreateUri()
                )
                context.startActivity(
                    SuperappProxyFlowActivity.createIntent(
                        context,
                        params
                    )
                )
            }

            is Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.OverviewMode -> {
                // The overview URL is built from the subscription id carried by the mode.
                val params = SuperappProxyFlow.SubscriptionInfo(
                    UrlHelper.getTrackerSubscriptionUri(
                        mode.subscriptionId
                    )
                )
                context.startActivity(
                    SuperappProxyFlowActivity.createIntent(
                        context,
                        params
                    )
                )
            }

            is Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode -> {
                // Create mode builds its URL from the cube's deviceIdentifier, not from
                // mode.alnorelId. The cube id is set first, then the first value emitted by
                // observeCube is read. requireNotNull turns a missing identifier into a failed
                // result.
                val deviceId = mode.alnorelId
                // The source is read once because it selects both the source string in the URL and
                // the kind of proxy flow.
                val createSource = mode.source
                val result = runCatching {
                    withContext(ServiceDefaults.ioContext) {
                        cubeUseCase.setCubeId(deviceId)
                        requireNotNull(cubeUseCase.observeCube().await().deviceIdentifier)
                    }
                }

                // On failure, a flow started from SETUP sends the user back to the main navigation
                // screen; a HOME source launches nothing and the failure is not logged.
                result.onFailure {
                    if (createSource == Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode.CreateSource.SETUP) {
                        withContext(ServiceDefaults.mainContext) {
                            startMainNavigationActivity(context = context)
                        }
                    }
                }
                // Inside this lambda, deviceId is the resolved deviceIdentifier, not the numeric
                // mode.alnorelId captured above.
                result.onSuccess { deviceId ->
                    val subscriptionSource = when (createSource) {
                        // Example: source HOME with isUpsellFlow false builds the create URL from
                        // the resolved identifier and "home.trk".
                        Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode.CreateSource.SETUP -> "setup.trk"
                        Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode.CreateSource.HOME -> "home.trk"
                    }

                    // isUpsellFlow chooses the upsell URL over the create URL; both take the
                    // resolved identifier and the source string.
                    val url = if (mode.isUpsellFlow) {
                        UrlHelper.getTrackerUpsellUri(
                            deviceId,
                            subscriptionSource
                        )
                    } else {
                        UrlHelper.getTrackerCreateUri(
                            deviceId,
                            subscriptionSource
                        )
                    }
                    // The same url is wrapped as DeviceSetup for SETUP and as SubscriptionInfo for
                    // HOME, so the proxy activity can tell the two entry points apart.
                    val superappProxyFlow = when (createSource) {
                        Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode.CreateSource.SETUP -> {
                            SuperappProxyFlow.DeviceSetup(
                                url
                            )
                        }

                        Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode.CreateSource.HOME -> {
                            SuperappProxyFlow.SubscriptionInfo(
                                url
                            )
                        }
                    }
                    // This launch runs in ServiceDefaults.mainContext, while the first two modes
                    // call startActivity in whatever context handleMessage runs on.
                    withContext(ServiceDefaults.mainContext) {
                        context.startActivity(
                            SuperappProxyFlowActivity.createIntent(
                                context,
                                superappProxyFlow
                            )
                        )
                    }
                }
            }
        }
    }

    // Declines the family request for this cube and reports FamilyMemberDeleted with the same
    // alnorelId on both success and failure; a failure is also logged. The Result is returned as
    // well.
    private suspend fun deleteSharingFamilyMember(
        alnorelId: Long,
        onResult: (ConnectEffect.UiEffect) -> Unit
    ): Result<Unit> {
        return withContext(ServiceDefaults.ioContext) {
            // The awaited repository call is wrapped in suspendRunCatching, and the checks below
            // read its outcome as a Result.
            val result = suspendRunCatching {
                (
                    familyInviteRespondRepository.declineFamilyRequest(
                        alnorelId,
                    )
                ).await()
            }

            // Exactly one of this check and the exceptionOrNull branch below runs, since a Result
            // is either a success or a failure.
            if (result.isSuccess) {
                onResult(
                    ConnectEffect.UiEffect.FamilyMemberDeleted(
                        alnorelId,
                    )
                )
            }
            result.exceptionOrNull()?.let { throwable ->
                onResult(
                    ConnectEffect.UiEffect.FamilyMemberDeleted(
                        alnorelId,
                    )
                )
                PlottLogger.errorLazy(TAG, throwable) { "Failed to delete sharing family member." }
            }

            result
        }
    }

    // Follows the same pattern as deleteSharingFamilyMember, removing the user as a friend of the
    // cube. friendId goes to the repository, but the reported FriendMemberDeleted carries only
    // alnorelId, on success and on failure alike.
    private suspend fun deleteSharingFriendMember(
        alnorelId: Long,
        friendId: Int,
        onResult: (ConnectEffect.UiEffect) -> Unit
    ): Result<Unit> {
        return withContext(ServiceDefaults.ioContext) {
            val result = suspendRunCatching {
                (
                    deleteCubeFriendRepository.deleteUserAsCubeFriend(
                        alnorelId,
                        friendId,
                    )
                ).await()
            }

            if (result.isSuccess) {
                onResult(
                    ConnectEffect.UiEffect.FriendMemberDeleted(
                        alnorelId,
                    )
                )
            }
            result.exceptionOrNull()?.let { throwable ->
                onResult(
                    ConnectEffect.UiEffect.FriendMemberDeleted(
                        alnorelId,
                    )
                )
                PlottLogger.errorLazy(TAG, throwable) { "Failed to delete sharing friend member." }
            }

            result
        }
    }

    // Opens a fixed survey address through a generic ACTION_VIEW intent, so whichever app handles
    // the link shows it; the event's own context starts the activity.
    private fun openFeedbackSurvey(message: Navigation.UiEvent.OpenNpsSurveyFlowEvent) {
        val url = "https://www.surveymonkey.com/r/app-feedback?device=tracker"
        val context = message.context
        val intent = Intent(Intent.ACTION_VIEW).apply {
            val perfectUrl = Uri.parse(url)
            data = perfectUrl
        }
        context.startActivity(intent)
    }

    // This and the three builders below supply log text to the lazy logging calls in
    // handleMessage.
    private fun describeMessage(message: Navigation.UiEvent): String {
        return "Handle message: $message"
    }

    private fun updateSoftwareVersionSuccessMessage(): String {
        return "Updated tracker software version on BE"
    }

    private fun updateSoftwareVersionFailedMessage(): String {
        return "Failed to update tracker software version on BE!"
    }

    private fun firmwareAvailabilityFailedMessage(): String {
        return "Failed tracker firmware update availability!"
    }

    // Starts the main navigation screen with its default intent; both callers switch to the main
    // context first.
    private fun startMainNavigationActivity(context: Context) {
        context.startActivity(MainNavigationActivity.createIntent(context))
    }

    // Maps each help type either to the support or chat launcher or to a fixed help article.
    // CONTACT_US and FIRMWARE_UPDATE both go to support with the CONTACT_SUPPORT error code and
    // the HOME screen type; every other type opens an article.
    private fun handleSupportMessage(message: Navigation.UiEvent.OpenAlnorelHelpEvent) {
        val context = message.context
        when (message.type) {
            AlnorelHelpType.CONTACT_US -> {
                SupportLauncher.launchSupportOrChat(
                    context,
                    FAQConstants.ErrorCode.CONTACT_SUPPORT,
                    SupportScreenType.HOME
                )
            }

            AlnorelHelpType.SETUP_NOT_BLINKING -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-setup-not-blinking/")
                )
            }

            AlnorelHelpType.SETUP_DEVICE_NOT_FOUND -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-setup-device-not-found/")
                )
            }

            AlnorelHelpType.SETUP_NO_GREEN_LIGHT -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-setup-no-light-after-located/")
                )
            }

            AlnorelHelpType.WIFI_ZONE_PIN_LOCATION_HOW_TO -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-setup-wifi-zones-locations/")
                )
            }

            AlnorelHelpType.WIFI_ZONE_FAQ -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-setup-wifi-zones/")
                )
            }

            AlnorelHelpType.ACTIVITY_FAQ -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-health/")
                )
            }

            AlnorelHelpType.GOAL_SCORE_FAQ -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-health-activity-goal/")
                )
            }

            AlnorelHelpType.FIRMWARE_UPDATE -> {
                SupportLauncher.launchSupportOrChat(
                    context,
                    FAQConstants.ErrorCode.CONTACT_SUPPORT,
                    SupportScreenType.HOME
                )
            }

            AlnorelHelpType.UPDATE_FREQUENCY_FAQ -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-updates-frequency/")
                )
            }

            AlnorelHelpType.COLLAR_ATTACHMENT_FAQ -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-updates-frequency/")
                )
            }

            AlnorelHelpType.WALK_MODE_FAQ -> {
                openBrowser(
                    ctx = context,
                    uri = Uri.parse("https://help.example/support/article/tracker-walk-mode/")
                )
            }
        }
    }

    // Every help article in this class opens through this one call to
    // BrowserHelper.startInteractiveWebView.
    private fun openBrowser(ctx: Context, uri: Uri) {
        BrowserHelper.startInteractiveWebView(ctx, uri)
    }

    // Sharing is opened with DeviceType.AlnorelTracker so the screen treats the device as a
    // tracker.
    private fun openCubeSharing(context: Context, deviceId: Long) {
        val intent = CubeSharingActivity.createIntent(
            context,
            deviceId,
            DeviceType.AlnorelTracker
        )
        context.startActivity(intent)
    }

    // TAG labels every log line written by this handler.
    private companion object {
        private const val TAG = "TrackerMessagesHandler"
    }
}
