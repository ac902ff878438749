/*
 * Follows a daily activity goal from setting to display across three screens. The walk scenario is
 * started from the device that openTracker yields and jumped to its seventh page. The goal action
 * there opens the goal screen, whose hours wheel is dragged one step before the saved value is
 * read from the backend. The test then inserts a day of activity and opens the health screen to
 * see the goal counted. The goal is kept in minutes, so two hours are stored as 120, and the
 * inserted 120 active minutes meet it exactly.
 */
package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.openTracker;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.startWithTracker;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.health.HealthStatsActivity;
import com.alnorel.tracker.health.HealthStatsConfig;
import com.alnorel.tracker.onboarding.OnboardingScenarioActivity;
import com.alnorel.tracker.onboarding.OnboardingScenarioArguments;
import com.alnorel.tracker.settings.activitygoal.SettingsActivityGoalActivity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.gson.JsonObject;
import com.symetec.ActivityPeriod;
import com.symetec.MeasurementUnit;
import com.symetec.TrackerDeviceInfo;
import com.symetec.TrackerOnboardingActionType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Test;

/**
 * The walk scenario's goal step (the scenario on the Intent that the tracker's home builds) opens the
 * activity goal screen on the goal the backend keeps (an hour); turning the hours wheel one up and
 * confirming saves two hours on the tracker's backend and ends the screen with RESULT_OK; the health
 * screen's daily-goal row shows the day reached once the tracker counted two active hours.
 */
public class TrackerActivityGoalTest extends StartJob {

    @Test
    public void goalFromTheWalkScenarioIsSavedAndShown() {
        FragmentActivity main = startWithTracker();
        TrackerDeviceInfo device = openTracker(main);
        // The same arguments the walk scenario gets in the onboarding test, taken from the loaded
        // device.
        Activity scenario = start(OnboardingScenarioActivity.Companion.createIntent(main, new OnboardingScenarioArguments(
                TrackerOnboardingActionType.WALK, device.getImei(), device.getDeviceId(), device.getAlnorelId(),
                device.getPet().getId(), device.getPet().getName(), false)));
        ((ViewPager2) scenario.findViewById(R.id.vpSteps)).setCurrentItem(6, false);
        // Index 6 is the seventh page, whose action is walkStep7Action.
        await("the goal step's action", () -> row(scenario, scenario.getString(R.string.walkStep7Action))).performClick();
        Activity screen = follow(scenario, SettingsActivityGoalActivity.class);
        View hours = screen.findViewById(R.id.wheel_hours);
        // Both conditions are needed: the goal group shows once the backend's goal has loaded, and
        // wheel index 1 stands for that one-hour goal.
        waitUntil("the backend's goal", () -> screen.findViewById(R.id.group_goal_setting).isShown()
                && Integer.valueOf(1).equals(((WheelView) hours).getCurrentItem()));

        // A negative dy drags upward by a fifth of the wheel's height, which the test expects to
        // move the selection one item, from one hour to two.
        drag(hours, -hours.getHeight() / 5f);
        screen.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes only after the save, so the result and the backend row are read
        // after this wait.
        waitUntil("the goal saved", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Two hours as minutes: 2 × 60 = 120.
        assertEquals(120, tracker().get("activityGoal").getAsInt());

        JsonObject counted = new JsonObject();
        counted.addProperty("imei", device.getImei());
        // One minute after local midnight today places the record inside today in the system zone,
        // whatever time the test runs.
        counted.addProperty("time", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 60);
        counted.addProperty("steps", 1800);
        counted.addProperty("distance", 120);
        counted.addProperty("climb", 0);
        counted.addProperty("calories", 600);
        // 120 active minutes equal the 120-minute goal saved above, so the day counts as reached.
        counted.addProperty("activeMinutes", 120);
        backend.store().table("tracker_activity").insert(counted);
        // A DAY period on LocalDate.now() makes the health screen show today, the day the record
        // was inserted into.
        Activity health = start(HealthStatsActivity.Companion.createIntent(main, device.getDeviceId(), device.getImei(),
                new HealthStatsConfig(LocalDate.now(), LocalDateTime.of(2026, 1, 2, 10, 0), ActivityPeriod.DAY, "Rex", null,
                        MeasurementUnit.METRIC, null, null)));
        // The count argument 1 is the single reached day expected.
        String reachedToday = health.getString(R.string.activity_new_daily_goal_reached_daycount, 1);
        waitUntil("the day's goal reached on the health screen", () -> health.findViewById(R.id.vDailyGoalStreakContainer).isShown()
                && reachedToday.contentEquals(((TextView) health.findViewById(R.id.tvDailyGoalCount)).getText()));
    }

    /** A finger's drag on the view, down at its middle, up dy further. */
    private static void drag(View view, float dy) {
        // The events share one down time, and their event times step by 50 ms so the wheel sees a
        // drag of finite speed.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // x stays at 10 throughout, so the gesture is purely vertical.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Runs the wheel's pending work so its selection settles before confirm is pressed.
        idle();
    }
}
