package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.screens.preview.timeline.stickyadapter.video.VideoItemViewHolder;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stub.backend.CameraCareApi;

/** The user's way to the camera's care videos: the videos on the backend, then selected in the preview's timeline. */
final class CareVideos {

    /** What a care video's file holds on the backend (the app copies it as it is). */
    static final byte[] FILE = "care video of the hall: mp4 bytes".getBytes();

    private CareVideos() {}

    /** A care video the camera recorded this many hours ago; the backend serves its file at its url. */
    static long add(long cubeId, int hoursAgo) {
        String start = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).minusHours(hoursAgo)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"));
        long id = CameraCareApi.addCareVideo(backend.store(), cubeId, start, "pet").get("id").getAsLong();
        CameraCareApi.addVideoFile(backend.store(), id, backend.baseUrl(), FILE);
        return id;
    }

    /** From the signed-in start to the camera's preview, with all its care videos (this many) selected. */
    static FragmentActivity selectAll(long cubeId, int count) {
        FragmentActivity preview = (FragmentActivity) Cameras.openPreview(Cameras.startSignedIn(), cubeId);
        RecyclerView list = preview.findViewById(R.id.recyclerView);
        waitUntil("the care videos", () -> videos(list).size() == count);
        Cameras.clickMenu(preview, R.id.menu_select_timeline_items);
        for (View video : videos(list)) {
            video.findViewById(R.id.thumbnailView).performClick();
            idle();
        }
        return preview;
    }

    static List<View> videos(RecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child) instanceof VideoItemViewHolder && child.isShown()) {
                out.add(child);
            }
        }
        return out;
    }
}
