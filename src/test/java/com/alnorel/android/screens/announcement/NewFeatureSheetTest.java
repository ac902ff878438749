/*
 * Publishes a bottom-sheet campaign whose button link is an app link, starts the app signed in and
 * waits for a Compose view to become the last child of the main root container. It then checks the
 * backend's processed table for a seen record of that campaign and taps the sheet's button to
 * reach the pet flow.
 */
package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.pets.flow.PetFlowActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.backend.AnnouncementsApi;

/**
 * A new-feature announcement the backend holds for Home's bottom sheet opens over Home at start,
 * its first page is reported seen to the backend, and its button opens the feature (a link the
 * app handles: add a pet).
 */
public class NewFeatureSheetTest extends StartJob {

    @Test
    public void newFeatureSheetShowsAndIsReportedSeen() {
        long id = Campaigns.publish("home_screen_bottom_sheet", "pet_profiles", "Pet profiles are here",
                "Add your pet", "exampleapp://addpet");
        FragmentActivity main = startSignedIn();
        waitUntil("the new-feature sheet", () -> {
            android.view.ViewGroup root = main.findViewById(R.id.root_container);
            // The sheet is recognised only as a ComposeView added last to the root container, not
            // by its content.
            return root.getChildAt(root.getChildCount() - 1) instanceof ComposeView;
        });
        waitUntil("the seen report", () -> !backend.store().table(AnnouncementsApi.PROCESSED).list().isEmpty());
        JsonObject seen = backend.store().table(AnnouncementsApi.PROCESSED).list().get(0);
        assertEquals(id, seen.get("advertisement_id").getAsLong());
        assertEquals("pet_profiles", seen.get("name").getAsString());
        // Upper-casing with the root locale lets seen pass in any letter case, and the fixed
        // locale keeps the result independent of the device language.
        assertEquals("SEEN", seen.get("status").getAsString().toUpperCase(java.util.Locale.ROOT));

        // clickableInAnyWindow is polled until a clickable node with the button's text turns up in
        // some window, and that node is then clicked.
        ComposeNodes.click(await("the sheet's button",
                () -> ComposeNodes.clickableInAnyWindow("Add your pet")));
        nextStarted(main, PetFlowActivity.class);
    }
}
