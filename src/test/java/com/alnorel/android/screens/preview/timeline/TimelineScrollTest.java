/*
 * Checks that scrolling the preview's care timeline hides and then restores the item-type selector
 * without closing the preview. It seeds a user and a camera with the daily diary flag on, plus
 * three care videos, and opens the preview signed in. It then scrolls the list 300 pixels down and
 * back up. Each scroll is followed by a full draw of the window, and a wait for the selector's
 * visibility to change.
 */
package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * Scrolling the preview's care timeline down past its header hides the item-type selector and
 * leaves the preview open; scrolling back up brings the selector back.
 */
public class TimelineScrollTest extends StartJob {

    @Test
    public void scrollingTheTimelineKeepsThePreviewOpen() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall cam");
        // The flag is written into the stored camera row before the preview opens, so the screen's
        // first load already sees it.
        backend.store().table("petcubes").update(cubeId, row -> row.getAsJsonObject("care")
                .getAsJsonObject("configuration").addProperty("has_daily_diary", true));
        // One video per loop pass, one, two and three hours old.
        for (int hoursAgo = 1; hoursAgo <= 3; hoursAgo++) {
            CareVideos.add(cubeId, hoursAgo);
        }
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(Cameras.startSignedIn(), cubeId);
        RecyclerView list = preview.findViewById(R.id.recyclerView);
        View selector = preview.findViewById(R.id.timeline_type_selector);
        // Waiting for both makes sure the timeline has loaded and the selector was visible, so a
        // later hidden state comes from the scroll.
        waitUntil("a care video and the selector", () -> !CareVideos.videos(list).isEmpty() && selector.isShown());

        list.scrollBy(0, 300);
        drawn(preview);
        waitUntil("the selector hidden", () -> !selector.isShown());
        // The preview must still be running after the downward scroll.
        assertFalse(preview.isFinishing());
        list.scrollBy(0, -300);
        drawn(preview);
        waitUntil("the selector back", selector::isShown);
    }

    /** The window drawn as the phone draws each frame (Robolectric draws none by itself). */
    private static void drawn(FragmentActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Draws into a throwaway bitmap the size of the decor view; a zero width or height would
        // make createBitmap throw, so the window must already be laid out.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
