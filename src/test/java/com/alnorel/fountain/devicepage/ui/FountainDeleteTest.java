/*
 * Opens a fountain's device page, taps the top bar's icon with no text or description, picks
 * Delete from its menu and Delete again in the confirmation, then expects main navigation to start
 * and the backend's fountain and device tables to be empty.
 */
package com.alnorel.fountain.devicepage.ui;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;


/** The page's "more" menu → Delete → confirmed: the fountain leaves the account and the main screen opens. */
public class FountainDeleteTest extends StartJob {

    @Test
    public void deleteRemovesTheFountain() {
        FragmentActivity page = Fountains.openPage(Fountains.startSignedInWithFountain("Water bowl", 3, 3), "Water bowl");
        ComposeNodes.click(await("the more button", () -> Fountains.moreButton(page.findViewById(com.alnorel.android.R.id.compose_view))));
        // Both the menu item and the confirmation button read Delete, so the menu item is looked
        // for oldest window first and the confirmation newest window first.
        ComposeNodes.click(await("the delete action", () -> Fountains.clickableInWindow("Delete", false)));
        ComposeNodes.click(await("the confirmation", () -> Fountains.clickableInWindow("Delete", true)));
        // Deleting must lead back to main navigation.
        nextStarted(page, MainNavigationActivity.class);
        assertTrue(backend.store().table("fountains").list().isEmpty());
        assertTrue(backend.store().table("petcubes").list().isEmpty());
    }
}
