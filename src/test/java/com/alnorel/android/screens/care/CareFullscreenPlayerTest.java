/*
 * Drives the care-video path end to end against the test backend: it seeds a user, a camera and
 * one care video, points the video's url back at the backend itself, signs in and opens that
 * camera's preview. It then finds the video's row in the timeline and taps its thumbnail. The
 * Intent from that tap is started as its own activity. The test passes once the player view holds
 * a player and the backend's request log shows a GET for that video's file. The url is written
 * before sign-in, so the app reads the camera's videos with it already in place.
 */
package com.alnorel.android.screens.care;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemViewHolder;
import com.alnorel.android.start.StartJob;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import stub.backend.CameraCareApi;

/**
 * Tapping a care video in the camera's timeline opens the fullscreen player, which plays that
 * video's file (a stand-in address on the backend; no real video is needed).
 */
public class CareFullscreenPlayerTest extends StartJob {

    @Test
    public void tappedVideoPlaysFullscreen() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall cam");
        // withNano(0) drops fractions, so the pattern gives whole seconds one hour in the past; xx
        // writes the UTC offset as +0000.
        String start = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).minusHours(1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
        JsonObject video = CameraCareApi.addCareVideo(backend.store(), cubeId, start, "pet");
        // The url joins the backend's own base address with the video's id, so the player's later
        // request for it can be matched in the request log.
        String url = backend.baseUrl() + "media/care/" + video.get("id").getAsLong() + ".mp4";
        backend.store().table("care_videos").update(video.get("id").getAsLong(), v -> v.addProperty("url", url));
        FragmentActivity main = Cameras.startSignedIn();
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(main, cubeId);

        RecyclerView list = preview.findViewById(R.id.recyclerView);
        // Only a child whose holder is a VideoItemViewHolder and which is shown counts; answering
        // null keeps await looking while the timeline loads.
        View item = await("the care video", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (list.getChildViewHolder(child) instanceof VideoItemViewHolder && child.isShown()) {
                    return child;
                }
            }
            return null;
        });
        item.findViewById(R.id.thumbnailView).performClick();

        // The Intent is started here so the player's activity exists and can be queried.
        Intent intent = nextStarted(preview, CareFullscreenVideoActivity.class);
        Activity player = start(intent);
        await("the player on the video's page", () -> {
            View v = player.findViewById(R.id.player_view);
            return v instanceof PlayerView ? ((PlayerView) v).getPlayer() : null;
        });
        // The player loads the video's own file (the stand-in address answers 404: no video data).
        String request = "GET /media/care/" + video.get("id").getAsLong() + ".mp4 ->";
        waitUntil("the player requesting the video's file",
                () -> backend.requestLog().stream().anyMatch(r -> r.startsWith(request)));
    }
}
