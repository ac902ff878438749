/*
 * Builds service-entry JSON, hands it to the backend with publishServiceEntry, and drives taps on
 * the SERVICES tab. Tests call publish, then sign in, then open, then tapCard. tapCard searches
 * the services_list view that the tab shows, and card and shows walk the view tree depth-first.
 */
package com.alnorel.android.screens.petservices;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import com.alnorel.android.start.StartHelper;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The services hub's content as the backend publishes it (entries of service cards), and a user's taps on it. */
final class Services {

    private Services() {}

    /** Publishes an entry with one card: its title, description and the link its card opens (and its primary button). */
    static void publish(String entry, String title, String description, String link, String button) {
        JsonObject header = new JsonObject();
        header.addProperty("logo", "");
        header.addProperty("title", title);
        JsonObject body = new JsonObject();
        body.addProperty("description", description);
        JsonObject service = new JsonObject();
        service.add("header", header);
        service.add("body", body);
        service.addProperty("card_action", link);
        // A button is added only when a title is given, and it opens the same link as the card.
        if (button != null) {
            JsonObject b = new JsonObject();
            b.addProperty("title", button);
            b.addProperty("type", "primary");
            b.addProperty("action", link);
            JsonArray buttons = new JsonArray();
            buttons.add(b);
            service.add("buttons", buttons);
        }
        JsonArray services = new JsonArray();
        services.add(service);
        JsonObject row = new JsonObject();
        row.addProperty("title", entry);
        row.add("services", services);
        backend.publishServiceEntry(row);
    }

    /** Opens the SERVICES tab and waits for the card with this title. */
    static void open(FragmentActivity main, String title) {
        click(main, R.id.navigation_services);
        // This wait uses StartHelper.shows on the whole activity, not the local shows below.
        waitUntil("the card \"" + title + "\"", () -> StartHelper.shows(main, title));
    }

    /** Taps the card that shows this title. */
    static void tapCard(FragmentActivity main, String title) {
        View card = card(main.findViewById(R.id.services_list), title);
        // A missing card fails at once with its title, instead of causing a NullPointerException
        // on the click.
        if (card == null) {
            throw new AssertionError("No card " + title);
        }
        card.performClick();
        idle();
    }

    /**
     * A view matches only if it has the card id and some TextView in it holds the title. Since a
     * view is checked before its children, the first card in pre-order is returned, or null.
     */
    private static View card(View view, String title) {
        if (view.getId() == R.id.item_pet_service_card && shows(view, title)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = card(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matching is by substring and is case-sensitive: the title "Talk to us" also matches a view
     * showing "Talk to us now".
     */
    static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
