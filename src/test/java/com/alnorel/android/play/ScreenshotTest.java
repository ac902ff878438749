/*
 * Installs PhoneGallery before live play starts and waits until the player has a picture to
 * capture. It then taps the photo button and checks the toast and the first entry the app inserted
 * into the gallery.
 */
package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The photo button of live play saves the current frame of the camera's stream to the phone's gallery as a PNG. */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class ScreenshotTest extends StartJob {

    @Test
    public void photoButtonSavesTheFrame() {
        // The gallery is installed first so that the app's MediaStore insert reaches it and the
        // bytes written are recorded.
        PhoneGallery gallery = PhoneGallery.install();
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedInWithCamera("Kitchen cam"));
        waitUntil("the photo button", () -> play.findViewById(R.id.snapshot_button).isShown());
        // The click waits until the player returns a non-null screenshot, so there is a frame from
        // the stream to save.
        waitUntil("the stream's picture", () -> play.playController.getScreenshot2() != null);

        click(play, R.id.snapshot_button);

        waitUntil("the photo saved", () -> "Photo saved to the gallery".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("image/png", gallery.entries.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(gallery.contents.get(0).size() > 0);
    }
}
