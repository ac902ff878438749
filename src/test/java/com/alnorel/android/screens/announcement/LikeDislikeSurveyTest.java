/*
 * Seeds a user, one camera and a device-rating prompt in the user config, opens the camera's
 * preview from Home, taps dislike on the prompt dialog and reads the SurveyFlow parcelable from
 * the intent that starts SurveyHostActivity. The survey activity is never started. The test checks
 * only what the preview hands it: the rating type, a negative flow, the camera id and a first step
 * built from the feedback alert.
 */
package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.core.content.IntentCompat;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.core.network.entity.user.config.CardModel;
import com.alnorel.android.screens.announcement.survey.SurveyStep;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.survey.steps.SurveyHostActivity;
import com.alnorel.android.screens.survey.steps.SurveyHostContract;
import com.alnorel.android.screens.preview.DevicePreviewActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The backend asks the user to rate the camera: opening the camera from Home shows the like/dislike
 * question, and a dislike opens the survey's "could be better" steps.
 */
public class LikeDislikeSurveyTest extends StartJob {

    @Test
    public void dislikeOpensTheFeedbackSteps() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        // The camera's id is kept because the flow must carry it as its cube id.
        long cubeId = backend.addCamera(EMAIL, com.alnorel.android.screens.home.HomeCameras.camera(
                "Living room", "Alnorel Cam")).get("id").getAsLong();
        // Single-quoted JSON parses because Gson's parseString is lenient. The dislike action's
        // alert title, What to improve?, becomes the first survey step.
        backend.store().setUserConfig(backend.account(EMAIL).id, JsonParser.parseString("{'rating': [{"
                + "'type': 'rating_device', 'value': {'title': 'Do you like your camera?', 'message': null,"
                + " 'actions': [{'type': 'submit', 'title': 'Love it', 'alert': {'title': 'Thanks!', 'message': '',"
                + "   'actions': [{'type': 'submit', 'title': 'Rate', 'link': 'https://example.com/rate'}]}},"
                + "  {'type': 'submit_feedback', 'title': 'Could be better', 'alert': {'title': 'What to improve?',"
                + "   'message': '', 'actions': [{'type': 'submit_feedback', 'title': 'Send'}]}}]}}]}")
                .getAsJsonObject());
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        waitUntil("the camera's card", () -> shows(main, "Living room"));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        // Position 0 is the only card, the seeded Living room camera.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity preview = follow(main, DevicePreviewActivity.class);

        // The dialog is taken only once it is showing and holds a dislike button, so an unrelated
        // dialog shown earlier is skipped.
        Dialog survey = await("the like/dislike question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dislikeButton) != null ? d : null;
        });
        survey.findViewById(R.id.dislikeButton).performClick();
        idle();

        Intent intent = nextStarted(preview, SurveyHostActivity.class);
        // IntentCompat reads the typed parcelable on every API level, whereas the platform's typed
        // getter exists only on newer ones.
        SurveyHostContract.SurveyFlow flow = IntentCompat.getParcelableExtra(
                intent, "KEY_SURVEY_FLOW", SurveyHostContract.SurveyFlow.class);
        assertEquals(CardModel.Type.RATING_DEVICE, flow.getType());
        assertFalse(flow.isPositiveFlow());
        // The flow's cube id is cast to long so that assertEquals compares two longs.
        assertEquals(cubeId, (long) flow.getCubeId());
        // The first step is cast to SurveyStep.Feedback, so any other kind of step in that
        // position fails the test with a ClassCastException.
        assertEquals("What to improve?", ((SurveyStep.Feedback) flow.getSteps().get(0)).getTitle());
    }
}
