package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * On a pan-tilt camera the user may turn, the arrows of live play turn it: pressing left sends
 * "move left" to the camera through the app's signalling, letting go sends "stop".
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class PanTiltTest extends StartJob {

    private static final int MOVE_LEFT = 0x00;
    private static final int STOP = 0x05;

    @Test
    public void leftArrowTurnsTheCamera() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long id = Cameras.addCamera("Kitchen cam", "ptz");
        backend.store().table("petcubes").update(id, row -> row.addProperty("i_can_use_pan_tilt", true));
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedIn());
        View left = play.findViewById(R.id.control_first_button);
        waitUntil("the pan-tilt arrows", left::isShown);

        touch(left, MotionEvent.ACTION_DOWN);
        touch(left, MotionEvent.ACTION_UP);

        waitUntil("the camera told", () -> PetCamera.panTiltCommand(0) == STOP);
        assertEquals(MOVE_LEFT, PetCamera.panTiltCommand(1));
    }

    private static void touch(View view, int action) {
        touch(view, action, 0.5f, 0.5f);
    }

    /** A touch of the view at this fraction of its width and height. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() * x, view.getHeight() * y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }
}
