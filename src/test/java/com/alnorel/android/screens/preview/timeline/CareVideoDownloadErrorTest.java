/*
 * Stores two care videos for one camera and then deletes their file rows, so the backend has no
 * file to serve. It selects both videos in the timeline and downloads them. The test passes when
 * the app shows its generic error toast and the installed gallery stays empty.
 */
package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.PhoneGallery;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Care videos whose files the backend can't serve (404) end their download in the app's error; nothing is saved. */
public class CareVideoDownloadErrorTest extends StartJob {

    @Test
    public void videoTheBackendCannotServeEndsInTheError() {
        // The gallery is installed before the app starts, so any file the app saved would show up
        // in its entries.
        PhoneGallery gallery = PhoneGallery.install();
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall cam");
        // add returns the video's id, and the file row is deleted by that same id.
        for (long id : new long[]{CareVideos.add(cubeId, 2), CareVideos.add(cubeId, 1)}) {
            backend.store().table("care_video_files").delete(id);
        }
        // selectAll waits for exactly two shown videos, so both videos without files are in the
        // download.
        FragmentActivity preview = CareVideos.selectAll(cubeId, 2);

        click(preview, R.id.selection_download_button);

        waitUntil("the app's error", () -> preview.getString(R.string.something_went_wrong)
                .equals(ShadowToast.getTextOfLatestToast()));
        // This is checked only after the toast, so the failed download has already run.
        assertTrue(gallery.entries.isEmpty());
    }
}
