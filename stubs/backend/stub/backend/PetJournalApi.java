// Backend stand-in written for this project (not the real server): the signed-in user's pet journal,
// from the app's screens.petjournal.data.PetJournalApi: the feed (GET api/v1/petjournal), log an
// activity (POST api/v1/petjournal/items), change it (PATCH .../items/{eventId}), delete it
// (DELETE .../items/{eventId}) and mark items as seen (PATCH api/v1/petjournal {"seen_ids": [...]}).
// Items live in store.table("petjournal_events") with "owner_id", "seen", "datetime" (ISO-8601),
// "event_type" and "event"; the app deserializes each item by its event_type
// (PetJournalEventDataDeserializer). The app itself creates only "manual_log" items; other kinds
// (walks, play sessions, invitations, ...) come from other parts of the system: addEvent() adds one.
//
// The feed pages by a cursor: "below=T" gives the items before T, newest first (the "recent" feed);
// "above=T" gives the items after T, oldest first (the "scheduled" feed); neither gives the items
// up to now, newest first. The app moves the cursor to the edge of the page it just read, so a
// request with a cursor starts right at it; "page" counts pages of PAGE_SIZE only for a request
// without a cursor. "total_items" is the number of items on that side of the cursor, this page
// included, so the app's "more pages" check ends on the first empty page.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PetJournalApi implements ApiArea {

    static final String TABLE = "petjournal_events";
    static final int PAGE_SIZE = 20;
    static final int MAX_DESCRIPTION = 255;
    static final String MANUAL_LOG = "manual_log";
    /** The categories' wire values (PetJournalManualEventCategory.remoteKey). */
    static final Set<String> CATEGORIES = Set.of(
            "medication", "vaccination", "health-issues", "groom", "nap", "food", "walk-and-play", "training");

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/petjournal", this::feed);
        r.patch("api/v1/petjournal", this::markSeen);
        r.post("api/v1/petjournal/items", this::create);
        r.patch("api/v1/petjournal/items/{eventId}", this::update);
        r.delete("api/v1/petjournal/items/{eventId}", this::delete);
    }

    /** Adds an item of any kind to the account's journal (what another part of the system would post). */
    public static JsonObject addEvent(Store store, int accountId, String eventType, String datetime,
                                      JsonObject event, boolean seen) {
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", accountId);
        row.addProperty("seen", seen);
        row.addProperty("datetime", instant(datetime).toString());
        row.addProperty("event_type", eventType);
        row.add("event", event == null ? new JsonObject() : event.deepCopy());
        return toJson(store.table(TABLE).insert(row));
    }

    /** ?page=N&below=T&above=T: {"total_items": n, "items": [...]}. */
    private Reply feed(Request req) {
        String below = req.query("below");
        String above = req.query("above");
        if (below != null && above != null) {
            throw HttpError.badRequest("Give either 'below' or 'above', not both");
        }
        int page = 1;
        String pageText = req.query("page");
        if (pageText != null) {
            try {
                page = Integer.parseInt(pageText);
            } catch (NumberFormatException e) {
                throw HttpError.badRequest("'page' must be a number");
            }
            if (page < 1) {
                throw HttpError.badRequest("Pages start at 1");
            }
        }
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            boolean ascending = above != null;
            Instant cursor = ascending ? instant(above) : below != null ? instant(below) : null;
            Instant now = Instant.ofEpochMilli(store.now());
            List<JsonObject> side = new ArrayList<>();
            for (JsonObject row : store.table(TABLE).ownedBy(me.id)) {
                Instant at = Instant.parse(Json.string(row, "datetime"));
                boolean in = ascending ? at.isAfter(cursor)
                        : cursor != null ? at.isBefore(cursor) : !at.isAfter(now);
                if (in) {
                    side.add(row);
                }
            }
            Comparator<JsonObject> byTime = Comparator
                    .comparing((JsonObject row) -> Instant.parse(Json.string(row, "datetime")))
                    .thenComparingLong(row -> row.get("id").getAsLong());
            side.sort(ascending ? byTime : byTime.reversed());
            int from = cursor == null ? Math.min((page - 1) * PAGE_SIZE, side.size()) : 0;
            int to = Math.min(from + PAGE_SIZE, side.size());
            JsonArray items = new JsonArray();
            for (JsonObject row : side.subList(from, to)) {
                items.add(toJson(row));
            }
            JsonObject out = new JsonObject();
            out.addProperty("total_items", side.size() - from);
            out.add("items", items);
            return Reply.data(out);
        }
    }

    /** {"seen_ids": ["1", "2"]}: the caller's items among them become seen; others are left alone. */
    private Reply markSeen(Request req) {
        JsonObject body = req.json();
        JsonElement ids = body.get("seen_ids");
        if (ids == null || !ids.isJsonArray()) {
            throw HttpError.badRequest("Body must hold a 'seen_ids' list");
        }
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            Table table = store.table(TABLE);
            for (JsonElement id : ids.getAsJsonArray()) {
                Long key = key(id.isJsonNull() ? null : id.getAsString());
                JsonObject row = key == null ? null : table.get(key);
                if (row != null && Table.isOwnedBy(row, me.id)) {
                    table.update(key, r -> r.addProperty("seen", true));
                }
            }
        }
        return Reply.noContent();
    }

    /** PetJournalManualEventUpdateRequest {seen, datetime, event_type, event}: answers the new item. */
    private Reply create(Request req) {
        JsonObject body = req.json();
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            JsonObject row = new JsonObject();
            row.addProperty("owner_id", me.id);
            apply(row, body, store, me);
            return Reply.created(toJson(store.table(TABLE).insert(row)));
        }
    }

    /** The same body as create; only the caller's manual items can be changed. Answers the item. */
    private Reply update(Request req) {
        JsonObject body = req.json();
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            JsonObject row = owned(req, me);
            if (!MANUAL_LOG.equals(Json.string(row, "event_type"))) {
                throw HttpError.badRequest("Only activities you logged can be changed");
            }
            JsonObject changed = row.deepCopy();
            apply(changed, body, store, me);
            JsonObject saved = store.table(TABLE).update(row.get("id").getAsLong(), r -> {
                for (String k : new String[]{"seen", "datetime", "event_type", "event"}) {
                    r.add(k, changed.get(k));
                }
            });
            return Reply.data(toJson(saved));
        }
    }

    private Reply delete(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            JsonObject row = owned(req, me);
            store.table(TABLE).delete(row.get("id").getAsLong());
        }
        return Reply.noContent();
    }

    /** The caller's item with the path's id; 404 for a missing one, 403 for another user's. */
    private static JsonObject owned(Request req, Account me) {
        Long key = key(req.param("eventId"));
        if (key == null) {
            throw HttpError.notFound("Journal item not found");
        }
        JsonObject row = req.store().table(TABLE).require(key, "Journal item");
        if (!Table.isOwnedBy(row, me.id)) {
            throw HttpError.forbidden("This journal item is not yours");
        }
        return row;
    }

    /** Checks a logged activity and copies it into the row. */
    private static void apply(JsonObject row, JsonObject body, Store store, Account me) {
        String type = Json.string(body, "event_type");
        if (!MANUAL_LOG.equals(type)) {
            throw HttpError.badRequest("Only '" + MANUAL_LOG + "' items can be logged, not " + type);
        }
        String datetime = Json.string(body, "datetime");
        if (datetime == null) {
            throw HttpError.badRequest("'datetime' is required");
        }
        JsonElement e = body.get("event");
        if (e == null || !e.isJsonObject()) {
            throw HttpError.badRequest("'event' must be an object");
        }
        JsonObject event = e.getAsJsonObject();
        String category = Json.string(event, "category");
        if (category == null || !CATEGORIES.contains(category)) {
            throw HttpError.badRequest("Unknown category " + category);
        }
        String description = Json.string(event, "description");
        if (description == null) {
            description = "";
        }
        if (description.length() > MAX_DESCRIPTION) {
            throw HttpError.badRequest("The note can have at most " + MAX_DESCRIPTION + " characters");
        }
        JsonElement petIds = event.get("pet_ids");
        if (petIds == null || !petIds.isJsonArray() || petIds.getAsJsonArray().isEmpty()) {
            throw HttpError.badRequest("Choose at least one pet");
        }
        Set<Long> mine = new HashSet<>();
        for (JsonObject pet : store.table("pets").ownedBy(me.id)) {
            mine.add(pet.get("id").getAsLong());
        }
        JsonArray ids = new JsonArray();
        for (JsonElement id : petIds.getAsJsonArray()) {
            long petId;
            try {
                petId = id.getAsLong();
            } catch (RuntimeException ex) {
                throw HttpError.badRequest("'pet_ids' must be numbers");
            }
            if (!mine.contains(petId)) {
                throw HttpError.badRequest("Pet " + petId + " is not yours");
            }
            ids.add(petId);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("category", category);
        stored.addProperty("description", description);
        stored.add("pet_ids", ids);
        Boolean seen = Json.bool(body, "seen");
        row.addProperty("seen", seen != null && seen);
        row.addProperty("datetime", instant(datetime).toString());
        row.addProperty("event_type", MANUAL_LOG);
        row.add("event", stored);
    }

    /** The item as the app reads it: {id (text), seen, datetime, event_type, event}. */
    static JsonObject toJson(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(row.get("id").getAsLong()));
        o.addProperty("seen", row.has("seen") && row.get("seen").getAsBoolean());
        o.addProperty("datetime", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.parse(Json.string(row, "datetime")).atOffset(ZoneOffset.UTC)));
        o.addProperty("event_type", Json.string(row, "event_type"));
        o.add("event", row.has("event") ? row.get("event").deepCopy() : new JsonObject());
        return o;
    }

    /** An ISO-8601 instant or date-time with an offset or zone ("2024-05-14T10:15:30Z", "...+02:00[Europe/Paris]"). */
    static Instant instant(String text) {
        if (text == null) {
            throw HttpError.badRequest("A date-time is required");
        }
        try {
            return Instant.parse(text);
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(text).toInstant();
            } catch (DateTimeParseException e2) {
                try {
                    return ZonedDateTime.parse(text).toInstant();
                } catch (DateTimeParseException e3) {
                    throw HttpError.badRequest("Not a date-time: " + text);
                }
            }
        }
    }

    private static Long key(String id) {
        try {
            return id == null ? null : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
