/*
 * Turns each pet journal feed effect into navigation, either by starting an activity directly, by
 * launching one through a result launcher, or by posting a walk-info request to the super-app's
 * tracker component. handleEffect is the single entry point: it matches the effect's subtype and
 * calls one private helper per case, passing only the context, launcher or manager that case uses.
 * The caller must register the three launchers beforehand, because the log-activity, web and
 * walk-info screens report back through them. The firmware and video screens are started with
 * plain startActivity calls, so no result comes back from them.
 */
package com.alnorel.android.screens.petjournal.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.symetec.ConnectEffect
import com.symetec.WalkSourceType
import com.alnorel.android.helpers.web.BrowserHelper
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoActivity
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity
import com.alnorel.android.superapp.SuperappManager

/**
 * Written as an extension on Effect, so callers write effect.handleEffect(...). superAppManager is
 * only used in the walk-info case.
 */
fun Effect.handleEffect(
    context: Context,
    superAppManager: SuperappManager,
    logActivityResult: ActivityResultLauncher<Intent>,
    webViewResult: ActivityResultLauncher<Intent>,
    trackerWalkInfoResult: ActivityResultLauncher<Intent>
) {
    when (this) {
        is Effect.OpenLogActivityScreen -> openLogActivityScreen(this, context, logActivityResult)
        is Effect.OpenWebUri -> openWebUri(this, context, webViewResult)
        is Effect.OpenVideoFullscreen -> openVideoFullscreen(this, context)
        is Effect.OpenTrackerWalkInfoScreen -> openTrackerWalkInfoScreen(
            this,
            context,
            trackerWalkInfoResult,
            superAppManager
        )
        is Effect.OpenFirmwareUpdateInfoScreen -> openFirmwareUpdateInfoScreen(this, context)
    }
}

private fun openFirmwareUpdateInfoScreen(
    effect: Effect.OpenFirmwareUpdateInfoScreen,
    context: Context
) {
    // Started without a launcher, so the feed gets no result back from this screen; the effect's
    // createdAt is passed on as the release date.
    context.startActivity(
        FirmwareUpdateInfoActivity.createIntent(
            context = context,
            arguments = FirmwareUpdateInfoActivity.Arguments(
                cubeId = effect.cubeId,
                softVersion = effect.softVersion,
                deviceType = effect.deviceType,
                releaseDate = effect.createdAt
            )
        )
    )
}

private fun openLogActivityScreen(
    effect: Effect.OpenLogActivityScreen,
    context: Context,
    logActivityResult: ActivityResultLauncher<Intent>
) {
    // Launched through logActivityResult so the caller's callback receives this screen's result;
    // the effect's manualEvent is passed on as manualLogEvent.
    logActivityResult.launch(
        PetJournalLogEventActivity.createIntent(
            context = context,
            arguments = PetJournalLogEventActivity.Arguments(
                userId = effect.userId,
                eventId = effect.eventId,
                createdAt = effect.createdAt,
                manualLogEvent = effect.manualEvent
            )
        )
    )
}

private fun openTrackerWalkInfoScreen(
    effect: Effect.OpenTrackerWalkInfoScreen,
    context: Context,
    trackerWalkInfoResult: ActivityResultLauncher<Intent>,
    superAppManager: SuperappManager
) {
    // No intent is built here: the request is posted to the tracker device component, which is
    // handed the launcher. sourceId marks the pet journal as the origin.
    superAppManager.trackAlnorelDevice.postIncoming(
        ConnectEffect.UiEffect.OpenWalkInfo(
            context = context,
            activityResult = trackerWalkInfoResult,
            trackerId = effect.trackerId,
            walkId = effect.walkId,
            petName = effect.petName,
            petAvatarUrl = effect.petAvatarUrl,
            measurementUnitApiValue = effect.measurementUnitTrackerApiValue,
            sourceId = WalkSourceType.PET_JOURNAL
        )
    )
}

private fun openVideoFullscreen(
    effect: Effect.OpenVideoFullscreen,
    context: Context
) {
    val carePlayerFullscreenVideoConfig = effect.config
    context.startActivity(CareFullscreenVideoActivity.createIntent(context, carePlayerFullscreenVideoConfig))
}

private fun openWebUri(
    effect: Effect.OpenWebUri,
    context: Context,
    webViewResult: ActivityResultLauncher<Intent>
) {
    val href = effect.uri
    // The true flag is passed to BrowserHelper unchanged; the intent is then launched through
    // webViewResult so the feed receives the result when that screen returns.
    val intent: Intent = BrowserHelper.createInteractiveIntent(context, href, true)
    webViewResult.launch(intent)
}
