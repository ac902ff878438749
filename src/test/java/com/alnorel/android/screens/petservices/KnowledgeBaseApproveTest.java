/*
 * Publishes a card whose link is add_pet and taps it from the SERVICES tab. The test waits for the
 * approval bottom sheet that the card opens, presses its positive button, and expects the add-pet
 * flow to be started.
 */
package com.alnorel.android.screens.petservices;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.screens.pets.flow.PetFlowActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The services card that adds a pet first asks for approval in the knowledge-base sheet; approving opens the add-pet flow. */
public class KnowledgeBaseApproveTest extends StartJob {

    @Test
    public void approveThenAddPet() {
        Services.publish("Your pets", "Pet knowledge base", "Tips for your pet's breed and age", "exampleapp://services/add_pet", null);
        FragmentActivity main = PetsStart.signedIn();
        Services.open(main, "Pet knowledge base");

        Services.tapCard(main, "Pet knowledge base");
        // await polls until the lambda returns non-null. A fragment found by its tag is accepted
        // only once its view exists, because requireView below throws if there is none.
        DialogFragment sheet = await("the approval sheet", () -> {
            DialogFragment f = (DialogFragment) main.getSupportFragmentManager()
                    .findFragmentByTag("KnowledgeBaseApproveBottomSheetDialog");
            return f != null && f.getView() != null ? f : null;
        });
        sheet.requireView().findViewById(R.id.positiveButton).performClick();
        // idle lets the click's effects run before the next started activity is checked.
        idle();
        nextStarted(main, PetFlowActivity.class);
    }
}
