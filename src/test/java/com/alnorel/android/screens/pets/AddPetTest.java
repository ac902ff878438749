/*
 * Drives the add-pet flow from a deep link through its Compose screens, then checks the pet the
 * backend stored. Most steps go through ComposeUi, which finds nodes by the text they show. The
 * birthday step's year wheel is a plain View inside a DateWheelLayout, so it is reached through
 * the view tree with find and moved with swipeDown. The year the wheel settles on is read back
 * from the wheel, and the backend's birthday is compared with that value.
 */
package com.alnorel.android.screens.pets;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.screens.pets.ComposeUi.clickable;
import static com.alnorel.android.screens.pets.ComposeUi.type;
import static com.alnorel.android.screens.pets.ComposeUi.waitFor;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alnorel.android.screens.pets.flow.PetFlowActivity;
import com.alnorel.android.start.StartJob;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/**
 * Add pet from the link exampleapp://addpet: name (an empty one is refused: Next stays off), kind,
 * gender, breed, weight and birthday; the pet is created on the backend.
 */
public class AddPetTest extends StartJob {

    @Test
    public void addPet() {
        // link returns the top activity, the flow itself; it is kept to reach its window and to
        // see it finish.
        Activity flow = PetsStart.link("exampleapp://addpet", PetFlowActivity.class);
        waitFor("Add photo");
        // Before a name is typed, Next must be disabled; clickable waits for the node and then
        // reports only its enabled state.
        assertFalse(clickable("Next"));
        // A name of spaces alone must still leave Next disabled.
        type("Your pet's name", "   ");
        assertFalse(clickable("Next"));
        type("Your pet's name", "Rex");
        click("Next");
        click("Dog");
        click("Next");
        click("Male");
        click("Next");
        type("Search breed", "Beagle");
        click("Next");
        type("Weight (lb)", "22");
        click("Next");
        // The prompt carries the typed name, so this also shows that the name reached the flow.
        waitFor("When is Rex's birthday?");
        // find returns null when there is no DateWheelLayout, which would fail here with a
        // NullPointerException.
        WheelView years = find(flow.getWindow().getDecorView(), DateWheelLayout.class).getYearWheelView();
        swipeDown(years, 2);
        // The year is read after the swipe so that the assertions below use what the wheel
        // actually shows.
        int year = years.<Integer>getCurrentItem();
        assertTrue(year < LocalDate.now().getYear());
        click("Add");
        // Add should close the flow; waitUntil polls isFinishing until it turns true.
        waitUntil("the flow to finish", flow::isFinishing);

        // Only the test account's pets are fetched, and exactly one is expected.
        List<JsonObject> pets = backend.store().table("pets").ownedBy(backend.account(EMAIL).id);
        assertEquals(1, pets.size());
        JsonObject pet = pets.get(0);
        assertEquals("Rex", pet.get("name").getAsString());
        // The screen offers "Dog", so the stored kind is lower-cased before it is compared.
        assertEquals("dog", pet.get("kind").getAsString().toLowerCase());
        assertEquals("male", pet.get("gender").getAsString());
        assertEquals("Beagle", pet.get("breed").getAsString());
        // 22 lb at 453.59237 per pound is about 9979.03, and the value must be within 1 of that.
        assertEquals(22 * 453.59237, pet.get("weight").getAsDouble(), 1);
        // The birthday is read as epoch milliseconds and turned into a date in the system default
        // zone; its year must match the wheel's.
        LocalDate birthday = Instant.ofEpochMilli(pet.get("birthday").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        assertEquals(year, birthday.getYear());
    }

    /** A finger moving the wheel down by this many rows (earlier values). */
    static void swipeDown(WheelView wheel, int rows) {
        // A row's height: the wheel's own measure shows nine rows.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // With both specs UNSPECIFIED, the wheel reports its natural height, not a height its
        // parent imposes.
        wheel.measure(unspecified, unspecified);
        // For example, a natural height of 450 px gives rows of 50 px.
        float row = wheel.getMeasuredHeight() / 9f;
        // This asks for a fresh layout after the test-only measure, so the parent sets the wheel's
        // size again.
        wheel.requestLayout();
        long t = SystemClock.uptimeMillis();
        // All three events share down time t. A finger lands at (10, 10), moves down rows × row
        // pixels 50 ms later, and lifts there at 100 ms; with 2 rows of 50 px it ends at y = 110.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + rows * row, 0));
        // idle lets the wheel finish scrolling before its current item is read.
        idle();
    }

    /**
     * This is a depth-first, pre-order search: the view itself is returned if it matches,
     * otherwise the first matching descendant, otherwise null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
