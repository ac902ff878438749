package com.alnorel.fountain.devicepage.ui;

import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The fountain's card on Home opens its page, with the maintenance state the backend holds. */
public class FountainDevicePageTest extends StartJob {

    @Test
    public void pageShowsTheFountainsMaintenanceState() {
        FragmentActivity main = Fountains.startSignedInWithFountain("Water bowl", 21, 7);
        FragmentActivity page = Fountains.openPage(main, "Water bowl");
        // Cleaning: 21 of 42 days left (50 %); filter: 21 of 28 days left (75 %).
        waitUntil("the fountain's state", () -> Fountains.shows(page, "75%"));
        waitUntil("the cleaning state", () -> Fountains.shows(page, "50%"));
        waitUntil("the days left", () -> Fountains.shows(page, "21 days left"));
        waitUntil("the name", () -> Fountains.shows(page, "Water bowl"));
    }
}
