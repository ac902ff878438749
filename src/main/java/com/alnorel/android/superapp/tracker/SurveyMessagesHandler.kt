/*
 * Drives the NPS survey for tracker devices: it records analytics events, reports a skip as an
 * empty result, and opens the survey screen, returning its outcome through a caller callback.
 * openNpsSurveyFlow first registers an activity result launcher, then builds the survey intent
 * from the active surveys. It launches the intent on success, or unregisters the launcher and logs
 * on failure. The result callback unregisters the launcher before handling the result, so each
 * registration serves at most one launch. trackNpsRequestShown sets the tracker device type before
 * tracking, while skipNpsSurvey tracks without setting it.
 */
package com.alnorel.android.superapp.tracker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import com.symetec.PlottLogger
import com.alnorel.android.R
import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.survey.SurveyMixpanelEventTracker
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.repositories.SurveyResultsRepository
import com.alnorel.android.screens.GetActiveSurveyUseCase
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper
import com.alnorel.android.screens.newsetup.DeviceType
import com.alnorel.android.screens.survey.steps.SurveyHostActivity
import com.alnorel.android.screens.survey.steps.SurveyHostContract

private const val TAG = "SurveyMessagesHandler"

class SurveyMessagesHandler(
    private val surveyEventTracker: SurveyMixpanelEventTracker,
    private val surveyResultsRepository: SurveyResultsRepository,
    private val activeSurveyUseCase: GetActiveSurveyUseCase,
    private val surveyDataUiMapper: SurveyDataUiMapper
) {

    /**
     * Sets the device type on the shared event tracker before tracking the event.
     */
    fun trackNpsRequestShown() {
        surveyEventTracker.setDeviceType(MixpanelEvent.DeviceType.TRACKER)
        surveyEventTracker.trackSurveyEvent(SurveyMixpanelEventTracker.Event.NPS_REQUEST_SHOWN)
    }

    /**
     * A skip is still reported as an NPS feedback result, with no answer, feedback or meta.
     */
    suspend fun skipNpsSurvey(alnorelId: Long) {
        // The skip event is tracked before the suspend send; a failure from sendSurveyResults is
        // not caught here and reaches the caller.
        surveyEventTracker.trackSurveyEvent(SurveyMixpanelEventTracker.Event.NPS_SURVEY_SKIPPED)
        surveyResultsRepository.sendSurveyResults(
            data = SurveyResults(
                type = SurveyResults.typeFromCardModel(CardModel.Type.NPS_FEEDBACK),
                alnorel = alnorelId,
                answer = null,
                feedback = null,
                meta = null
            )
        )
    }

    suspend fun openNpsSurveyFlow(
        ctx: Context,
        activityResultRegistry: ActivityResultRegistry,
        alnorelId: Long,
        onSurveyContinue: () -> Unit
    ) {
        // Declared lateinit so that the result callback can refer to the launcher it is registered
        // with; the callback runs only after register has returned and launch was called.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // The key includes the id, for example "NPS:42". A launcher registered on the registry
        // without a LifecycleOwner has to be unregistered by hand, which both the callback and
        // onFailure do.
        launcher = activityResultRegistry.register(
            "NPS:$alnorelId",
            ActivityResultContracts.StartActivityForResult(),
            {
                launcher.unregister()
                onSurveyResult(onSurveyContinue, it)
            }
        )

        // Any failure here is logged and nothing is launched. This includes no active NPS card
        // (first throws), null steps (requireNotNull throws) or a mapping error.
        runCatching {
            // Takes the first NPS_FEEDBACK card, maps it to an NPS survey for the tracker, keeps
            // only its positiveFlow steps, wraps them in a SurveyFlow marked as positive, and
            // turns that into the host activity intent.
            activeSurveyUseCase
                .getActiveSurveys(
                    alnorelId = alnorelId
                )
                .first { it.type == CardModel.Type.NPS_FEEDBACK }
                .let { getActiveSurveysResult ->
                    requireNotNull(
                        surveyDataUiMapper.createNpsSurvey(
                            value = getActiveSurveysResult.value,
                            cubeId = alnorelId,
                            deviceName = DeviceType.AlnorelTracker.shortName,
                            deviceType = DeviceType.AlnorelTracker,
                            mixpanelDeviceType = MixpanelEvent.DeviceType.TRACKER
                        ).positiveFlow
                    )
                }
                .let { steps ->
                    SurveyHostContract.SurveyFlow(
                        type = CardModel.Type.NPS_FEEDBACK,
                        cubeId = alnorelId,
                        isPositiveFlow = true,
                        steps = steps,
                    )
                }
                .let { surveyFlow -> SurveyHostActivity.createIntent(ctx, surveyFlow) }
        }.onSuccess {
            launcher.launch(it)
        }.onFailure {
            // No result will arrive when nothing was launched, so the registration is released
            // here instead of in the callback.
            launcher.unregister()
            PlottLogger.errorLazy(TAG, it) { describeOpenFailure(alnorelId) }
        }
    }

    private fun onSurveyResult(onSurveyContinue: () -> Unit, result: ActivityResult) {
        // Results other than RESULT_OK, such as a cancel, are ignored, and onSurveyContinue is not
        // called.
        if (result.resultCode == Activity.RESULT_OK) {
            // Throws if an OK result has no data or no parcelable under "KEY_RESULT_DATA". This
            // runs in the result callback, outside runCatching, so the exception is not caught by
            // this class.
            val surveyResult = requireNotNull(
                IntentCompat.getParcelableExtra(
                    requireNotNull(result.data),
                    "KEY_RESULT_DATA",
                    SurveyHostActivity.Result::class.java
                )
            )

            PlottLogger.infoLazy(TAG) { describeSurveyResult(surveyResult) }

            // Only CONTINUE invokes the caller's callback; FINISH ends without further action.
            when (surveyResult.action) {
                SurveyHostActivity.Result.Action.CONTINUE -> onSurveyContinue.invoke()
                SurveyHostActivity.Result.Action.FINISH -> Unit
            }
        }
    }

    private fun describeSurveyResult(
        result: SurveyHostActivity.Result
    ): String {
        return "Survey finished: ${result.action}"
    }

    private fun describeOpenFailure(alnorelId: Long): String {
        return "Failed to open nps survey for alnorelId=$alnorelId"
    }
}
