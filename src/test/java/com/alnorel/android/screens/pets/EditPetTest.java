/*
 * Seeds a pet with no weight straight into the backend store. It opens tracker setup by link,
 * picks that pet, continues through the success screen into the pet flow, and types a weight. The
 * stored record is then read back by its id to check the saved weight in grams.
 */
package com.alnorel.android.screens.pets;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.screens.pets.ComposeUi.type;
import static com.alnorel.android.screens.pets.ComposeUi.waitFor;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alnorel.android.R;
import com.alnorel.android.screens.pets.flow.PetFlowActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.superapp.ui.setup.petselection.SuperappPetSelectionActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * Edit pet where the app lists the user's pets (the tracker set-up's pet selection, link
 * exampleapp://tracker/setup): the chosen pet lacks its weight, the edit flow asks for it and saves
 * it on the backend.
 */
public class EditPetTest extends StartJob {

    @Test
    public void editPetWeight() {
        // user() makes the account if needed and returns its id, which becomes the pet's owner_id.
        int me = PetsStart.user();
        JsonObject pet = new JsonObject();
        pet.addProperty("owner_id", me);
        pet.addProperty("name", "Rex");
        pet.addProperty("kind", "Dog");
        pet.addProperty("breed", "Beagle");
        pet.addProperty("gender", "male");
        pet.addProperty("birthday", "1734307200000");
        // insert returns the stored row; its generated id is kept to read the same row back after
        // the edit.
        long id = backend.store().table("pets").insert(pet).get("id").getAsLong();

        Activity selection = PetsStart.link("exampleapp://tracker/setup", SuperappPetSelectionActivity.class);
        click("Rex");
        // Labels come from the app's string resources through the activity, so the taps match the
        // text the app shows.
        click(selection.getString(R.string.common_continue_cta));
        waitFor(selection.getString(R.string.superapp_subscription_success_title, "Rex"));
        click(selection.getString(R.string.superapp_subscription_success_submit_btn_text));
        // follow yields the PetFlowActivity opened from the selection screen; it is kept to watch
        // it finish.
        Activity edit = follow(selection, PetFlowActivity.class);
        type("Weight (lb)", "24");
        click("Add");
        waitUntil("the edit to finish", edit::isFinishing);

        // 24 lb at 453.59237 per pound is about 10886.22, checked within 1.
        assertEquals(24 * 453.59237, backend.store().table("pets").get(id).get("weight").getAsDouble(), 1);
    }
}
