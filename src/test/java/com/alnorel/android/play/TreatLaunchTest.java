package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * On a camera with a treat launcher, the treat button shows the treat, and dragging it up and
 * letting go throws one: the app asks the server to launch a treat from this camera, as strong as
 * the drag was long. The server commands the camera, whose report of the throw brings the bone back
 * with no treat error, so that the next treat can be thrown at once. Dragging the bone the user
 * sees throws a treat just the same.
 */
@Config(shadows = ShadowCreatedSurfaceView.class)
public class TreatLaunchTest extends StartJob {

    @Test
    public void dragUpThrowsATreat() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long id = Cameras.addCamera("Kitchen cam", "treats");
        backend.store().table("petcubes").update(id, row -> {
            row.addProperty("i_can_use_treat_dispenser", true);
            row.addProperty("initial_treat_dispenser_state", true);
        });
        PlayActivity play = LivePlayTest.playFromPreview(Cameras.startSignedIn());
        waitUntil("the treat button", () -> play.findViewById(R.id.enable_treat_button).isEnabled());
        click(play, R.id.enable_treat_button);
        View circle = play.findViewById(R.id.pp_throw_circle);
        waitUntil("the treat to throw", circle::isShown);

        float from = play.findViewById(R.id.pp_throw_treat_container).getHeight();
        throwTreat(circle, from);

        waitUntil("the treat thrown", () -> backend.store().table("treat_launches").size() == 1);
        JsonObject launch = backend.store().table("treat_launches").list().get(0);
        assertEquals(id, launch.get("device_id").getAsLong());
        assertTrue(launch.get("strength").getAsDouble() >= 23);
        boneBackWithNoError(play, circle);

        throwTreat(circle, from);
        waitUntil("the second treat thrown", () -> backend.store().table("treat_launches").size() == 2);
        boneBackWithNoError(play, circle);

        throwTreat(play.findViewById(R.id.pp_throw_bone), from);
        waitUntil("the treat thrown from the bone", () -> backend.store().table("treat_launches").size() == 3);
        boneBackWithNoError(play, circle);
    }

    private static void throwTreat(View circle, float from) {
        drag(circle, MotionEvent.ACTION_DOWN, from);
        drag(circle, MotionEvent.ACTION_MOVE, from * 0.3f);
        drag(circle, MotionEvent.ACTION_UP, from * 0.3f);
    }

    /** The camera's report of the throw brings the bone back for the next throw, with no treat error in the status line. */
    private static void boneBackWithNoError(PlayActivity play, View circle) {
        waitUntil("the bone back", () -> circle.isShown() && circle.isEnabled());
        TextView status = play.findViewById(R.id.message);
        assertEquals("no treat error", "", status.getText().toString());
    }

    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }
}
