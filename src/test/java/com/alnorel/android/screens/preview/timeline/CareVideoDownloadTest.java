/*
 * Stores one care video whose file holds CareVideos.FILE, selects it in the timeline and downloads
 * it into a gallery installed in place of the phone's. The test then checks the gallery entry's
 * MIME type, compares the written bytes with FILE, and waits for the backend to record a download
 * on the video's row.
 */
package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.PhoneGallery;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A care video selected in the timeline and downloaded lands in the phone's gallery with the backend's bytes. */
public class CareVideoDownloadTest extends StartJob {

    @Test
    public void downloadedVideoLandsInTheGallery() {
        // Installed before the app starts, so the app's saves go into this gallery's entries and
        // contents.
        PhoneGallery gallery = PhoneGallery.install();
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall cam");
        long videoId = CareVideos.add(cubeId, 1);
        FragmentActivity preview = CareVideos.selectAll(cubeId, 1);

        click(preview, R.id.selection_download_button);

        // The entry and its bytes are checked separately, because the entry can appear before its
        // bytes are written.
        waitUntil("the video in the gallery", () -> !gallery.entries.isEmpty());
        assertEquals("video/mp4", gallery.entries.get(0).getAsString(MediaStore.Video.Media.MIME_TYPE));
        // The comparison below only runs once the written size equals FILE's length.
        waitUntil("the video's bytes written", () -> gallery.contents.get(0).size() == CareVideos.FILE.length);
        assertArrayEquals(CareVideos.FILE, gallery.contents.get(0).toByteArray());
        // Seeing a downloads field on the video's stored row means the app told the backend about
        // the download.
        waitUntil("the download reported", () -> backend.store().table("care_videos").get(videoId).has("downloads"));
    }
}
