/*
 * Stores one care video, selects it in the timeline and taps share. The next started activity is
 * read as a chooser, the send intent inside it is unwrapped, and its stream list must hold exactly
 * one gallery URI on the primary external volume. The gallery's first content must also hold the
 * backend's file bytes.
 */
package com.alnorel.android.screens.preview.timeline;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.play.PhoneGallery;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.util.List;

/** A care video selected in the timeline and shared opens the share sheet with its file, saved in the gallery. */
public class CareVideoShareTest extends StartJob {

    @Test
    public void sharedVideoOpensTheShareSheetWithItsFile() {
        // The gallery is installed first, so the video the app saves before sharing goes into it.
        PhoneGallery gallery = PhoneGallery.install();
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long cubeId = Cameras.addCamera("Hall cam");
        CareVideos.add(cubeId, 1);
        FragmentActivity preview = CareVideos.selectAll(cubeId, 1);

        click(preview, R.id.selection_share_button);

        // await polls until the preview has started an activity and then returns that intent.
        Intent chooser = await("the share sheet", () -> shadowOf(preview).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent.class);
        // ACTION_SEND_MULTIPLE is expected even with a single selected video.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The expected URI ends in row id 1, which the test expects the newly installed gallery to
        // give its first entry.
        assertEquals(List.of(ContentUris.withAppendedId(
                        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1)),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // The first gallery content holds FILE, which ties the shared URI to the bytes served by
        // the backend.
        assertArrayEquals(CareVideos.FILE, gallery.contents.get(0).toByteArray());
    }
}
