package com.alnorel.tracker.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.openHome;
import static com.alnorel.tracker.home.TrackerHomeTest.withTracker;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import java.time.Duration;

import org.junit.Test;

/**
 * Lost mode, the tracker's live location, from the home's map: the slide asks the first time for
 * the user's confirmation, then lost mode starts ("Lost mode starting", the live-location notice)
 * and the home asks the tracker for its live mode over Bluetooth. A tracker out of reach doesn't
 * answer: after the lost-mode duration (5 minutes) the home offers to start locating, which ends
 * lost mode.
 */
public class TrackerLostModeTest extends StartJob {

    @Test
    public void lostModeStartsAndStops() {
        withTracker();
        FragmentActivity home = openHome();
        Fragment map = home.getSupportFragmentManager().findFragmentByTag("TrackerMapFragment");
        View tab = map.requireView();
        slide(tab.findViewById(R.id.slideLostMode));
        press(map, "LostModeConfirmationDialogFragment", R.id.btnConfirm);

        TextView status = tab.findViewById(R.id.statusText);
        waitUntil("lost mode starting", () -> home.getString(R.string.lostModeStarting).contentEquals(status.getText()));
        waitUntil("the live-location notice", () -> shows(home, home.getString(R.string.tracker_notice_enabling_live, "Rex")));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        press(map, "LostModeLongLocatingDialogFragment", R.id.btnStartLocating);
        waitUntil("lost mode stopping", () -> status.getText().length() == 0
                && !shows(home, home.getString(R.string.tracker_notice_enabling_live, "Rex")));
    }

    /** The user slides the slider's knob from its start to its end. */
    static void slide(View slider) {
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, y, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
    }

    /** Presses the button of the sheet that the fragment shows under this tag. */
    static void press(Fragment host, String tag, int button) {
        DialogFragment sheet = await(tag, () -> {
            DialogFragment shown = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
            return shown != null && shown.getView() != null && shown.isResumed() ? shown : null;
        });
        sheet.requireView().findViewById(button).performClick();
    }
}
