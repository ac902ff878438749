package com.alnorel.fountain.devicepage.ui;

import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A fountain on Home that the fountain service does not know (404): its page shows the error screen. */
public class FountainPageErrorTest extends StartJob {

    @Test
    public void unknownFountainShowsTheError() {
        FragmentActivity main = HomeCameras.startSignedInWithCameras("Water bowl", "Alnorel Fountain");
        FragmentActivity page = Fountains.openPage(main, "Water bowl");
        waitUntil("the error", () -> Fountains.shows(page, "Something went wrong. Please try again later."));
        assertFalse(Fountains.shows(page, "days left"));
    }
}
