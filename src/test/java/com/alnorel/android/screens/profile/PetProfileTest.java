/*
 * Inserts a pet owned by the signed-in account into the backend's pets table, then opens the
 * user's profile through SettingsPath. It clicks the clickable node that directly precedes the
 * pet's name label under the same parent. Then it follows the pet profile activity and waits for
 * the pet's name and breed.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.pets.profile.PetProfileActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Pet profile: the tap on a pet's avatar in the user's profile opens the pet's profile with its data. */
public class PetProfileTest extends StartJob {

    @Test
    public void petAvatarOpensThePetProfile() {
        FragmentActivity main = startSignedIn();
        JsonObject pet = new JsonObject();
        pet.addProperty("owner_id", backend.account(EMAIL).id);
        pet.addProperty("name", "Rex");
        pet.addProperty("kind", "Dog");
        pet.addProperty("breed", "Beagle");
        // The pet is stored before the profile opens, so the profile's load includes it.
        backend.store().table("pets").insert(pet);
        Activity profile = SettingsPath.openProfile(main);
        waitUntil("the pet in the profile", () -> ComposeScreen.shows(profile, "Rex"));

        // the avatar: the clickable node just before the pet's name label
        ComposeScreen.click(profile, node -> {
            // The predicate runs once per clickable node; it scans that node's siblings for the
            // node itself and checks the next one.
            java.util.List<androidx.compose.ui.semantics.SemanticsNode> row = node.getParent().getChildren();
            // Stopping at i + 1 < size keeps the neighbour in range; with children [avatar,
            // "Rex"], i = 0 matches when the node is the avatar.
            for (int i = 0; i + 1 < row.size(); i++) {
                if (row.get(i).getId() == node.getId() && ComposeScreen.text(row.get(i + 1)).trim().equals("Rex")) {
                    return true;
                }
            }
            return false;
        });

        Activity petProfile = follow(profile, PetProfileActivity.class);
        waitUntil("the pet's profile", () -> ComposeScreen.shows(petProfile, "Rex")
                && ComposeScreen.shows(petProfile, "Beagle"));
    }
}
