/*
 * Drives the NPS survey from the backend's user config to the stored answer. The config's submit
 * action holds three alert groups, each built by alert with the same two topics. After sign-in the
 * test opens the camera from Home and taps the thumbs down on the question dialog, which leads to
 * SurveyHostActivity. There it sets the score bar to its maximum and then to 3, picks the "Video
 * lags" chip and finishes from the thank-you step. Last, it checks the first stored survey result.
 */
package com.alnorel.android.screens.survey;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.preview.DevicePreviewActivity;
import com.alnorel.android.screens.survey.steps.SurveyHostActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.AnnouncementsApi;

/**
 * The backend asks the user how likely they are to recommend the camera (NPS): opening the camera
 * from Home shows the question, a thumbs down opens the score step, the bar's highest score (the
 * survey's 10) leads to the promoter's topics and back, a score of 3 leads to the "what went wrong"
 * topics, and leaving from the thank-you step sends the score with the chosen topic to the backend.
 */
public class NpsSurveyTest extends StartJob {

    @Test
    public void scoreAndTopicAreSent() {
        // The user and the camera are stored before sign-in and launch, so Home lists the camera
        // when it first loads.
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = backend.addCamera(EMAIL, HomeCameras.camera("Living room", "Alnorel Cam"))
                .get("id").getAsLong();
        // The config uses single quotes, which JsonParser's lenient parsing accepts. Its group
        // titles are what the test later waits for: the maximum score shows the nicely group's
        // title and 3 shows the disappointed group's.
        backend.store().setUserConfig(backend.account(EMAIL).id, JsonParser.parseString("{'feedback': [{"
                + "'type': 'nps_feedback', 'value': {'title': 'Would you recommend us?', 'message': null,"
                + " 'actions': [{'type': 'submit_feedback', 'title': 'Send', 'alerts': ["
                + alert("disappointed", "What went wrong?") + "," + alert("could_be_better", "What to improve?")
                + "," + alert("nicely", "What do you like?") + "]}]}}]}").getAsJsonObject());
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        waitUntil("the camera's card", () -> shows(main, "Living room"));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        // The first card is the only camera; tapping it opens the device preview, and idle lets
        // that start run before follow looks for it.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity preview = follow(main, DevicePreviewActivity.class);

        // The latest dialog counts only when it is showing and holds the dislike button, so any
        // other dialog yields null and the polling goes on.
        Dialog question = await("the NPS question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dislikeButton) != null ? d : null;
        });
        question.findViewById(R.id.dislikeButton).performClick();
        idle();
        // nextStarted takes the SurveyHostActivity Intent that the preview asked for, and start
        // brings that activity up for the test.
        Activity survey = start(nextStarted(preview, SurveyHostActivity.class));

        waitUntil("the score step", () -> survey.findViewById(R.id.seek_nps_score) != null);
        SeekBar score = survey.findViewById(R.id.seek_nps_score);
        // Using getMax picks the highest score whatever the bar's range is.
        score.setProgress(score.getMax());
        click(survey, R.id.btn_primary);
        waitUntil("the promoter's topics", () -> shows(survey, "What do you like?"));
        click(survey, R.id.prev_button);
        waitUntil("the score step again", () -> survey.findViewById(R.id.seek_nps_score) != null);
        ((SeekBar) survey.findViewById(R.id.seek_nps_score)).setProgress(3);
        click(survey, R.id.btn_primary);
        waitUntil("the detractor's topics", () -> shows(survey, "What went wrong?"));
        waitUntil("the topic chip", () -> shows(survey, "Video lags"));
        // The chip is found by its label, searching from the window's root view.
        clickText(survey.getWindow().getDecorView(), "Video lags");
        click(survey, R.id.next_button);
        waitUntil("the thank-you step", () -> survey.findViewById(R.id.gratitude_positive_button) != null);
        click(survey, R.id.gratitude_positive_button);

        waitUntil("the answer on the backend",
                () -> !backend.store().table(AnnouncementsApi.SURVEY_RESULTS).list().isEmpty());
        // Only the first result is read, as a single pass through the survey is expected to store
        // one answer.
        JsonObject answer = backend.store().table(AnnouncementsApi.SURVEY_RESULTS).list().get(0);
        assertEquals("nps_feedback", answer.get("type").getAsString());
        assertEquals(cubeId, answer.get("alnorel").getAsLong());
        assertEquals(3, answer.get("answer").getAsInt());
        // The topic is stored under its key from issues_map, not under the chip's label.
        assertEquals("video_lag", answer.getAsJsonObject("feedback").getAsJsonArray("keys").get(0).getAsString());
        assertEquals("later", answer.getAsJsonObject("meta").get("final_state").getAsString());
    }

    /**
     * Every group gets the same two topics, so the "Video lags" chip exists whichever group the
     * score leads to.
     */
    private static String alert(String group, String title) {
        return "{'group': '" + group + "', 'title': '" + title + "', 'message': '',"
                + " 'issues_map': [{'k': 'video_lag', 'v': 'Video lags'}, {'k': 'app_crash', 'v': 'App crashes'}],"
                + " 'actions': [{'type': 'submit', 'title': 'Next'}]}";
    }

    /**
     * Searches depth-first from view: the first TextView whose text equals text is clicked, idle
     * runs, and the search stops there. Returns false when no view matches.
     */
    private static boolean clickText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            view.performClick();
            idle();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
