package com.alnorel.android.screens.petjournal;

import static com.alnorel.android.start.StartHelper.backend;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import stub.backend.PetJournalApi;

/** The user's data on the backend for the pet journal's jobs: a pet, and journal items from other parts of the system. */
final class Journal {

    private Journal() {}

    /** A dog named Rex of this account: its id. */
    static long pet(int account) {
        JsonObject pet = new JsonObject();
        pet.addProperty("owner_id", account);
        pet.addProperty("name", "Rex");
        pet.addProperty("kind", "Dog");
        pet.addProperty("breed", "Beagle");
        pet.addProperty("gender", "male");
        return backend.store().table("pets").insert(pet).get("id").getAsLong();
    }

    /** A logged activity of the pet, this far from now (negative: past). */
    static void logged(int account, long petId, Duration fromNow, String category, String description) {
        JsonObject event = new JsonObject();
        event.addProperty("category", category);
        event.addProperty("description", description);
        com.google.gson.JsonArray pets = new com.google.gson.JsonArray();
        pets.add(petId);
        event.add("pet_ids", pets);
        PetJournalApi.addEvent(backend.store(), account, "manual_log", Instant.now().plus(fromNow).toString(), event, false);
    }

    static List<JsonObject> items(int account) {
        return backend.store().table("petjournal_events").ownedBy(account);
    }
}
