/*
 * Runs two rounds against one camera that has a pet video and a bark video. In the first, the
 * timeline's filter icon starts the filters screen; the test turns the bark filter on, backs out
 * and passes the screen's result to the preview by hand. It then checks that the list drops to one
 * video, that the last video request carried the bark tag, and that the backend still holds both
 * rows. In the second, video tags are set off and a new preview is opened; its filters screen must
 * show the unlock banner, lead to the shop web page, and close once tags are on and the shop
 * returns.
 */
package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.screens.preview.filters.SmartFiltersSelectionActivity;
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemViewHolder;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import stub.backend.CameraCareApi;

/**
 * The timeline's smart filters: the user turns the bark filter on and the timeline lists only the
 * bark videos, as the backend answers them. On the free (unpaid) plan the Care Pro filters (alarm
 * sound, glass breaking) are not offered. With video tags off the screen offers the shop page; once
 * the user has unlocked them there (the backend now answers video tags on) and comes back, it closes.
 */
public class SmartFiltersTest extends StartJob {

    @Test
    public void barkFilterListsOnlyBarkVideos() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall cam");
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0);
        CameraCareApi.addCareVideo(backend.store(), cubeId, iso(now.minusHours(2)), "pet");
        CameraCareApi.addCareVideo(backend.store(), cubeId, iso(now.minusHours(1)), "bark");
        FragmentActivity main = Cameras.startSignedIn();
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(main, cubeId);
        RecyclerView list = preview.findViewById(R.id.recyclerView);
        // Both videos must be shown first, so the drop to one later comes from the filter.
        waitUntil("both care videos", () -> videoCount(list) == 2);

        // The filter icon is looked up inside the list, and the test waits until it exists and is
        // shown.
        waitUntil("the filter button", () -> list.findViewById(R.id.timeline_filter_icon) != null
                && list.findViewById(R.id.timeline_filter_icon).isShown());
        list.findViewById(R.id.timeline_filter_icon).performClick();
        idle();
        Intent intent = nextStarted(preview, SmartFiltersSelectionActivity.class);
        Activity filters = start(intent);
        // Switch 2 is the one the test turns on below; switches 1 and 4 must stay hidden on the
        // free plan that addCamera sets up.
        waitUntil("the bark filter", () -> filters.findViewById(R.id.filter_switch_2).isShown());
        assertFalse(filters.findViewById(R.id.filter_switch_1).isShown());
        assertFalse(filters.findViewById(R.id.filter_switch_4).isShown());
        click(filters, R.id.filter_switch_2);
        // Backing out finishes the filters screen with the result code that the check below reads.
        filters.onBackPressed();
        idle();
        assertTrue(filters.isFinishing());

        // Robolectric does not deliver activity results by itself, so the filters screen's result
        // code is handed to the preview with no data.
        shadowOf(preview).receiveResult(intent, shadowOf(filters).getResultCode(), null);
        waitUntil("only the bark video", () -> videoCount(list) == 1);
        // reduce keeps the last matching log line; the trailing space in the check below makes
        // sure the tag value ends there, so a line with tags=bark,pet would fail.
        String last = backend.requestLog().stream().filter(r -> r.contains("/videos?")).reduce((a, b) -> b).get();
        assertTrue(last, last.contains("tags=bark "));
        // Filtering only changes the query, so both rows are still on the backend.
        assertEquals(2, backend.store().table("care_videos").size());

        // Tags are switched off before the second preview opens, so that preview loads the locked
        // state.
        videoTags(cubeId, "off");
        FragmentActivity offPreview = (FragmentActivity) Cameras.openPreview(main, cubeId);
        RecyclerView offList = offPreview.findViewById(R.id.recyclerView);
        waitUntil("the filter button (tags off)", () -> offList.findViewById(R.id.timeline_filter_icon) != null
                && offList.findViewById(R.id.timeline_filter_icon).isShown());
        offList.findViewById(R.id.timeline_filter_icon).performClick();
        idle();
        Activity locked = start(nextStarted(offPreview, SmartFiltersSelectionActivity.class));
        // The container view is the unlock banner, and tapping it starts the shop page.
        waitUntil("the unlock banner", () -> locked.findViewById(R.id.container).isShown());
        click(locked, R.id.container);
        Intent shop = nextStarted(locked, InteractiveWebViewActivity.class);
        // Tags are switched on while the shop is open, so the state is already on when the screen
        // gets control back.
        videoTags(cubeId, "on");
        // The shop returns RESULT_CANCELED, so the screen can only close because it sees the
        // backend's new state, not because of a success code.
        shadowOf(locked).receiveResult(shop, Activity.RESULT_CANCELED, null);
        waitUntil("the filters screen to close", locked::isFinishing);
    }

    /** The camera's video tags capability on the backend ("on", "off"). */
    private static void videoTags(long cubeId, String state) {
        // Only the video_tags entry under care_settings' capabilities changes; the rest of the row
        // that addCamera stored stays as it was.
        backend.store().table("petcubes").update(cubeId, row -> row.getAsJsonObject("care_settings")
                .getAsJsonObject("capabilities").addProperty("video_tags", state));
    }

    /**
     * Formats whole seconds with an offset that has no colon, so a UTC time ends in +0000.
     */
    private static String iso(OffsetDateTime t) {
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
    }

    /**
     * Counts the shown children held by VideoItemViewHolder; rows of other holder types and hidden
     * children are not counted.
     */
    private static int videoCount(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child) instanceof VideoItemViewHolder && child.isShown()) {
                n++;
            }
        }
        return n;
    }
}
