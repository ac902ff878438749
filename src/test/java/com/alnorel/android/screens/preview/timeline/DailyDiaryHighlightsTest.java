/*
 * Stores a camera whose Care configuration has the daily diary switched on. It also stores a pet
 * clip with one preview picture and a daily-diary video with one highlight that points at that
 * clip. The daily-diary link with the camera's id is started on the app's launch activity, and the
 * preview it leads to is started. Tapping the first shown video's thumbnail must start the
 * highlights screen with arguments built from the backend: the diary's record id and its single
 * highlight, with its title and the clip. The test ends by checking that the timeline holds
 * exactly one video.
 */
package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.screens.preview.DevicePreviewActivity;
import com.alnorel.android.screens.preview.timeline.highlights.ui.DailyDiaryHighlightsActivity;
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemViewHolder;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import stub.backend.CameraCareApi;

/**
 * On a camera whose Care plan has the daily diary (the test's own change of the plan: billing
 * never sells one), tapping a daily-diary video opens its highlights from the backend.
 */
public class DailyDiaryHighlightsTest extends StartJob {

    @Test
    public void dailyDiaryVideoOpensItsHighlights() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Den cam");
        // The row's care is the free plan that addCamera stored; only its has_daily_diary flag is
        // turned on.
        backend.store().table("petcubes").update(cubeId, row -> row.getAsJsonObject("care")
                .getAsJsonObject("configuration").addProperty("has_daily_diary", true));
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0);
        // The clip starts three hours ago and the diary one hour ago; the clip is the video the
        // highlight will point to.
        JsonObject clip = CameraCareApi.addCareVideo(backend.store(), cubeId, iso(now.minusHours(3)), "pet");
        // A highlight lists only videos with a preview picture (a stand-in address: none is drawn).
        backend.store().table("care_videos").update(clip.get("id").getAsLong(), v -> {
            JsonObject preview = new JsonObject();
            preview.addProperty("url", backend.baseUrl() + "media/care/preview.jpg");
            // One preview entry is appended to the clip's preview array, with a url under the
            // backend's base.
            v.getAsJsonArray("preview").add(preview);
        });
        JsonObject diary = CameraCareApi.addCareVideo(backend.store(), cubeId, iso(now.minusHours(1)), "daily_diary");
        // Ties the highlight to the diary's id, with the title asserted below and the clip's id as
        // its video.
        CameraCareApi.addHighlight(backend.store(), diary.get("id").getAsLong(), "morning", "A busy morning",
                "07:00", "11:00", clip.get("id").getAsLong());
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        // Unlike the link without an id, this one names the camera, and the splash starts two
        // activities, read in turn below.
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("exampleapp://camera/dailydiary?id=" + cubeId)));
        Intent previewIntent = nextStarted(splash, DevicePreviewActivity.class);
        nextStarted(splash, MainNavigationActivity.class);
        Activity preview = start(previewIntent);

        RecyclerView list = preview.findViewById(R.id.recyclerView);
        // await polls until some shown child is a video row and returns the first one; the
        // timeline is expected to list only the diary's video.
        View item = await("the daily-diary video", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (list.getChildViewHolder(child) instanceof VideoItemViewHolder && child.isShown()) {
                    return child;
                }
            }
            return null;
        });
        // The thumbnail is tapped outside selection mode, so the tap opens the video instead of
        // selecting it.
        item.findViewById(R.id.thumbnailView).performClick();

        Intent intent = nextStarted(preview, DailyDiaryHighlightsActivity.class);
        // The arguments come as a parcelable extra; the checks below compare them with the ids
        // stored on the backend.
        DailyDiaryHighlightsActivity.Arguments args = IntentCompat.getParcelableExtra(intent,
                "DAILY_DIARY_HIGHLIGHTS_ARGUMENTS_KEY", DailyDiaryHighlightsActivity.Arguments.class);
        assertEquals(diary.get("id").getAsLong(), args.getRecordId());
        assertEquals(1, args.getHighlights().size());
        assertEquals("A busy morning", args.getHighlights().get(0).getTitle());
        // The highlight's first video record has the clip's id, so the app resolved the
        // highlight's video from the backend.
        assertEquals(clip.get("id").getAsLong(), args.getHighlights().get(0).getVideoRecords().get(0).getId());
        Activity highlights = start(intent);
        // The screen must stay open after start with these arguments.
        waitUntil("the highlights screen", () -> !highlights.isFinishing());
        // The link reloads the timeline three times; the diary's video is listed once.
        assertEquals(1, ((TimelineView) preview.findViewById(R.id.timeline)).getAllVideos().size());
    }

    /**
     * Formats whole seconds with an offset that has no colon, so a UTC time ends in +0000.
     */
    private static String iso(OffsetDateTime t) {
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
    }
}
