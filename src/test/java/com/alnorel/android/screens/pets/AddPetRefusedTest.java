/*
 * Checks that a pet the backend refuses leaves the add-pet flow open with its error message and
 * stores nothing. The flow is opened from its deep link, and the test goes through name, kind,
 * breed and a 900 lb weight before tapping Add.
 */
package com.alnorel.android.screens.pets;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.screens.pets.ComposeUi.type;
import static com.alnorel.android.screens.pets.ComposeUi.waitFor;
import static com.alnorel.android.start.StartHelper.backend;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorel.android.screens.pets.flow.PetFlowActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A pet the backend refuses (a weight over its 200 kg limit): the flow shows its error and stays open; no pet is stored. */
public class AddPetRefusedTest extends StartJob {

    @Test
    public void refusedPetShowsError() {
        Activity flow = PetsStart.link("exampleapp://addpet", PetFlowActivity.class);
        type("Your pet's name", "Tiny");
        click("Next");
        click("Dog");
        click("Next");
        click("Next");
        type("Search breed", "Mastiff");
        click("Next");
        // 900 lb is the weight that makes the backend refuse the pet.
        type("Weight (lb)", "900");
        click("Next");
        click("Add");

        waitFor("Could not add your pet. Please try again.");
        assertFalse(flow.isFinishing());
        // The pets owned by the account signed in as EMAIL must still be empty.
        assertTrue(backend.store().table("pets").ownedBy(backend.account(EMAIL).id).isEmpty());
    }
}
