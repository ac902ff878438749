/*
 * Builds one announcement campaign and its matching message and inserts them into the stub
 * backend's campaign and message tables, tied together by the shared content id. Tests call
 * publish before starting the app, so the data is in place when the app comes up.
 */
package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.backend.AnnouncementsApi;

/** Announcements the advertiser backend holds, for the announcement tests. */
final class Campaigns {

    /**
     * The constructor is private because the class holds only static helpers.
     */
    private Campaigns() {}

    /**
     * A campaign for this place ("home_screen_bottom_sheet", ...) with one message whose button opens
     * this link; returns its id.
     */
    static long publish(String place, String contentId, String title, String button, String link) {
        // The campaign's single content item names the message by contentId at version 1. The
        // message inserted below uses the same name and version, which is what ties the two rows
        // together.
        JsonObject item = new JsonObject();
        item.addProperty("name", contentId);
        item.addProperty("version", 1);
        JsonObject rule = new JsonObject();
        rule.addProperty("type", "screen_activation");
        JsonObject contents = new JsonObject();
        JsonArray items = new JsonArray();
        items.add(item);
        contents.add("items", items);
        contents.add("rule", rule);
        JsonObject campaign = new JsonObject();
        campaign.addProperty("name", "Spring news");
        campaign.addProperty("place", place);
        campaign.addProperty("display_method", "banner");
        campaign.add("contents", contents);
        // The id comes from the table's insert result, so it is whatever the stub store assigns.
        // Tests compare it with the advertisement_id the app reports back.
        long id = backend.store().table(AnnouncementsApi.CAMPAIGNS).insert(campaign).get("id").getAsLong();

        JsonObject message = new JsonObject();
        message.addProperty("contentId", contentId);
        message.addProperty("version", 1);
        message.addProperty("templateId", "h_banner_caption");
        message.addProperty("backgroundColor", "#FFFFFF");
        // The Web action type with a url is what the banner tests expect to open in the in-app web
        // view. The pet-flow test passes an app link here instead.
        JsonObject type = new JsonObject();
        type.addProperty("id", "Web");
        type.addProperty("url", link);
        JsonObject action = new JsonObject();
        action.addProperty("text", button);
        action.add("type", type);
        message.add("action", action);
        JsonObject texts = new JsonObject();
        texts.add("title", text(title));
        texts.add("body", text("Try it on Home"));
        message.add("texts", texts);
        backend.store().table(AnnouncementsApi.MESSAGES).insert(message);
        return id;
    }

    private static JsonObject text(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", value);
        return o;
    }
}
