/*
 * Seeds a user with one camera and an app-rating prompt in the user config, opens the camera's
 * preview from Home and likes the prompt. It then drives the survey activity by hand: it starts
 * the activity from the captured intent, taps the thank-you button and passes the result back to
 * the preview with receiveResult. Finally, the preview's next started activity must be a market
 * view intent for the app's package.
 */
package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.preview.DevicePreviewActivity;
import com.alnorel.android.screens.survey.steps.SurveyHostActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The backend asks the user to rate the app: a thumbs up leads to the thank-you step, whose button
 * asks for the in-app review; with no store app on the phone the review can't be had, and the
 * app's store page is opened instead.
 */
public class InAppReviewTest extends StartJob {

    @Test
    public void lovingTheAppAsksForAReview() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        backend.addCamera(EMAIL, com.alnorel.android.screens.home.HomeCameras.camera("Living room", "Alnorel Cam"));
        // The config uses single quotes, which Gson's lenient parseString accepts. The like action
        // leads to a thank-you alert with a Rate us button, and the dislike action leads to a
        // feedback alert.
        backend.store().setUserConfig(backend.account(EMAIL).id, JsonParser.parseString("{'rating': [{"
                + "'type': 'rating_app', 'value': {'title': 'Do you like the app?', 'message': null,"
                + " 'actions': [{'type': 'submit', 'title': 'Love it', 'alert': {'title': 'Thanks!', 'message': '',"
                + "   'actions': [{'type': 'submit', 'title': 'Rate us'}]}},"
                + "  {'type': 'submit_feedback', 'title': 'Could be better', 'alert': {'title': 'What to improve?',"
                + "   'message': '', 'actions': [{'type': 'submit_feedback', 'title': 'Send'}]}}]}}]}")
                .getAsJsonObject());
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        waitUntil("the camera's card", () -> shows(main, "Living room"));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity preview = follow(main, DevicePreviewActivity.class);

        Dialog question = await("the like/dislike question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.likeButton) != null ? d : null;
        });
        question.findViewById(R.id.likeButton).performClick();
        idle();

        // The like tap does not show the thank-you step in place. It starts SurveyHostActivity,
        // whose intent is captured here and then started by hand.
        Intent surveyIntent = nextStarted(preview, SurveyHostActivity.class);
        Activity survey = start(surveyIntent);
        waitUntil("the thank-you step", () -> shows(survey, "Rate us"));
        survey.findViewById(R.id.gratitude_positive_button).performClick();
        idle();
        // The survey finishing is the signal that its result code and data are ready to hand back.
        waitUntil("the survey's end", survey::isFinishing);
        // Feeds the survey's result to the preview under the same intent the survey was started
        // with, so the preview can match it to its request.
        shadowOf(preview).receiveResult(surveyIntent, shadowOf(survey).getResultCode(),
                shadowOf(survey).getResultIntent());

        // Opening the store page is the fallback the class comment describes for when no in-app
        // review can be had.
        Intent store = await("the store page", () -> shadowOf(preview).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alnorel.android", String.valueOf(store.getData()));
    }
}
