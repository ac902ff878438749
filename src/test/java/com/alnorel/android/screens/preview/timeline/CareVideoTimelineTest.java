/*
 * Stores two care videos an hour apart, opens the camera's preview from Home and waits until the
 * timeline list shows both. The test then turns on selection mode from the toolbar menu, taps the
 * first shown video's thumbnail, deletes it and confirms the dialog. It checks that the newer
 * video is gone from both the backend and the list, that the older row is unchanged, and that no
 * request for an older page was logged.
 */
package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemViewHolder;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stub.backend.CameraCareApi;

/**
 * The camera's care videos from the backend are listed by date under the preview; the user selects
 * one and deletes it, and the backend no longer has it.
 */
public class CareVideoTimelineTest extends StartJob {

    @Test
    public void careVideosAreListedAndOneIsDeleted() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall cam");
        // Both start times are set relative to this UTC instant; iso writes one as, for example,
        // 13:05:09 with the offset +0000.
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC).withNano(0);
        // The older video's whole object is kept, so the last check can compare the stored row
        // with it field by field.
        JsonObject older = CameraCareApi.addCareVideo(backend.store(), cubeId, iso(now.minusHours(2)), "pet");
        JsonObject newer = CameraCareApi.addCareVideo(backend.store(), cubeId, iso(now.minusHours(1)), "bark");
        // The videos are on the backend before sign-in, so the preview finds them when it loads.
        FragmentActivity main = Cameras.startSignedIn();
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(main, cubeId);

        RecyclerView list = preview.findViewById(R.id.recyclerView);
        waitUntil("both care videos", () -> videos(list).size() == 2);

        // Selection mode is turned on first, so the thumbnail tap below selects the video.
        Cameras.clickMenu(preview, R.id.menu_select_timeline_items);
        // videos keeps the list's child order, so index 0 is the topmost shown video.
        VideoItemViewHolder first = videos(list).get(0);
        first.itemView.findViewById(R.id.thumbnailView).performClick();
        // idle lets the selection take effect before the delete button is tapped.
        idle();
        click(preview, R.id.selection_delete_button);
        // The delete asks for confirmation, and the positive button confirms it.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // The newest video comes first; it is gone from the backend and from the list.
        long deleted = newer.get("id").getAsLong();
        waitUntil("the video deleted on the backend",
                () -> backend.store().table("care_videos").get(deleted) == null);
        waitUntil("one video left", () -> videos(list).size() == 1);
        // Exactly one row is left, so the delete removed only the selected video.
        assertEquals(1, backend.store().table("care_videos").size());
        assertEquals(older, backend.store().table("care_videos").get(older.get("id").getAsLong()));
        // The list stays at its top: no older page is loaded (each such load showed the spinner again).
        assertTrue(backend.requestLog().stream().noneMatch(r -> r.contains("before_id=")));
    }

    /**
     * Formats whole seconds with an offset that has no colon, so a UTC time ends in +0000.
     */
    private static String iso(OffsetDateTime t) {
        return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
    }

    /**
     * Collects only the shown rows held by VideoItemViewHolder, in child order; rows of other
     * holder types and hidden children are skipped.
     */
    private static List<VideoItemViewHolder> videos(RecyclerView list) {
        List<VideoItemViewHolder> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
            if (holder instanceof VideoItemViewHolder && child.isShown()) {
                out.add((VideoItemViewHolder) holder);
            }
        }
        return out;
    }
}
