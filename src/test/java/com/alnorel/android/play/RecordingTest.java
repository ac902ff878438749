package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The record button of live play records the camera's stream through the player while its time
 * runs; the second tap stops it and hands the recording to the video processing (transcoding, then
 * the gallery): the recording is saved to the phone's gallery and the app reports it.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class RecordingTest extends StartJob {

    @Test
    public void recordButtonSavesTheRecordingToTheGallery() {
        // The phone's storage has room (Robolectric's reports none).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        PhoneGallery gallery = PhoneGallery.install();
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam"));
        waitUntil("the record button", () -> play.findViewById(R.id.toggle_recording_btn).isShown());

        click(play, R.id.toggle_recording_btn);
        assertTrue(play.playController.getStatus().isRecording());
        waitUntil("the recording time", () -> play.findViewById(R.id.time_text).isShown()
                && "00:02".contentEquals(((TextView) play.findViewById(R.id.time_text)).getText()));

        click(play, R.id.toggle_recording_btn);
        assertFalse(play.playController.getStatus().isRecording());
        waitUntil("the processing's answer", () -> play.getString(R.string.play_message_mic_available)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("video/mp4", gallery.entries.get(0).getAsString(MediaStore.Video.Media.MIME_TYPE));
        assertTrue(gallery.entries.get(0).getAsString(MediaStore.Video.Media.DISPLAY_NAME).startsWith("alnorel_video_"));
    }
}
