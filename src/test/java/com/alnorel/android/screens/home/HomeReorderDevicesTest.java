/*
 * Drives a long-press drag on Home's device list with hand-built touch events, then checks both
 * the saved order and the redrawn list. The test starts signed in with two cameras and waits for
 * both cards. It then feeds one gesture through touch: a down, a one-second idle of the main
 * looper so the press counts as long, ten small moves each followed by 20 ms of idle, and an up.
 * Last, it reads the device_orders table on the backend and the first card's name, using cameraId
 * to look up the id the backend gave each camera.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.time.Duration;

/** The user long-presses the first device card on Home and drags it below the second: the new order is saved. */
public class HomeReorderDevicesTest extends StartJob {

    @Test
    public void draggingACardSavesTheNewOrder() {
        FragmentActivity main = HomeCameras.startSignedInWithCameras(
                "Living room", "Alnorel Cam", "Kitchen", "Alnorel Bites 2");
        waitUntil("both device cards", () -> shows(main, "Living room") && shows(main, "Kitchen"));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        View first = devices.getChildAt(0);
        float x = first.getWidth() / 2f;
        // The gesture starts at the first card's centre; getTop and getBottom are in the list's
        // own coordinates, which is what dispatchTouchEvent on the list expects.
        float fromY = (first.getTop() + first.getBottom()) / 2f;
        // Three quarters of a card down: past the second card's top, short of the list's edge
        // (where ItemTouchHelper would start scrolling).
        float toY = fromY + first.getHeight() * 3 / 4f;

        // Every event of the gesture shares this down time, so they are all parts of one gesture.
        long down = SystemClock.uptimeMillis();
        touch(devices, down, MotionEvent.ACTION_DOWN, x, fromY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // a long press
        // The ten steps split the distance evenly: with a 200 px card, toY is 150 px below fromY
        // and each move adds 15 px, so the card passes the second card's top gradually rather than
        // in one jump.
        for (int step = 1; step <= 10; step++) {
            touch(devices, down, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        touch(devices, down, MotionEvent.ACTION_UP, x, toY);
        idle();

        // The save reaches the backend after the gesture, so the test waits for a row before
        // reading it; only the first row is checked.
        waitUntil("the new order on the backend", () -> !backend.store().table("device_orders").list().isEmpty());
        long livingRoom = cameraId("Living room");
        long kitchen = cameraId("Kitchen");
        // The order is stored as a JSON array of backend ids with Kitchen's first, e.g. [12,7] if
        // Kitchen got id 12 and Living room got 7.
        assertEquals("[" + kitchen + "," + livingRoom + "]",
                backend.store().table("device_orders").list().get(0).get("alnorel_ids").toString());
        waitUntil("Kitchen first on Home", () -> "Kitchen".contentEquals(
                ((TextView) devices.getChildAt(0).findViewById(R.id.tv_device_name)).getText()));
    }

    /**
     * Builds one MotionEvent at the current uptime with the shared downTime and no meta state,
     * sends it straight to the list, then recycles it because obtain takes events from a pool.
     */
    private static void touch(RecyclerView view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Takes the first petcubes row whose name matches; with no match, get(0) on the empty list
     * throws.
     */
    private static long cameraId(String name) {
        return backend.store().table("petcubes")
                .find(row -> name.equals(row.get("name").getAsString())).get(0).get("id").getAsLong();
    }
}
