// Backend stand-in written for this project (not the real server): the fountain devices, from the
// app's com.alnorel.fountain.data.FountainApi: register a fountain, read it, change its name or
// its last maintenance / filter replacement dates, delete it. Rows of table "fountains", owned by
// the signed-in user; dates are ISO-8601 with offset ("2024-05-14T10:15:30Z"). A fountain is also one
// of the user's devices (CamerasApi's table, device_type "Alnorel Fountain", which Home lists) under
// the same id: registering adds that device (CamerasApi.deviceRow: no capabilities, no firmware
// reported), renaming and deleting change it too.
package stub.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

public final class FountainApi implements ApiArea {

    static final String TABLE = "fountains";
    static final String LAST_MAINTENANCE = "fountain:last_maintenance_date";
    static final String LAST_FILTER_REPLACEMENT = "fountain:last_filter_replacement_date";
    static final String DEVICE_TYPE = "Alnorel Fountain";

    @Override
    public void register(Router r, Store store) {
        r.post("api/v1/fountain/devices/", this::registerFountain);
        r.get("api/v1/fountain/devices/{id}", this::fountain);
        r.patch("api/v1/fountain/devices/{id}", this::updateFountain);
        r.delete("api/v1/fountain/devices/{id}", this::deleteFountain);
    }

    /** A new fountain of the user, maintained and with a new filter as of now: {id, name}. */
    private Reply registerFountain(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account a = req.user();
            Table t = store.table(TABLE);
            String now = format(Instant.ofEpochMilli(store.now()));
            JsonObject row = new JsonObject();
            row.addProperty("owner_id", a.id);
            row.addProperty("name", "Fountain " + (t.ownedBy(a.id).size() + 1));
            row.addProperty(LAST_MAINTENANCE, now);
            row.addProperty(LAST_FILTER_REPLACEMENT, now);
            JsonObject device = CamerasApi.deviceRow(a.id, row.get("name").getAsString(), DEVICE_TYPE, null, null, store.now());
            long id = store.table(CamerasApi.TABLE).insert(device).get("id").getAsLong();
            JsonObject saved = t.put(id, row);
            JsonObject out = new JsonObject();
            out.addProperty("id", saved.get("id").getAsLong());
            out.addProperty("name", saved.get("name").getAsString());
            return Reply.created(out);
        }
    }

    /** {name, fountain:last_filter_replacement_date, fountain:last_maintenance_date}. */
    private Reply fountain(Request req) {
        synchronized (req.store()) {
            return Reply.data(dto(own(req)));
        }
    }

    /** FountainUpdateRequest: only the fields sent change. Answers the whole fountain. */
    private Reply updateFountain(Request req) {
        JsonObject body = req.json();
        Store store = req.store();
        synchronized (store) {
            JsonObject row = own(req);
            String name = Json.string(body, "name");
            if (name != null && name.trim().isEmpty()) {
                throw HttpError.badRequest("Please enter a name");
            }
            String maintenance = date(body, LAST_MAINTENANCE);
            String filter = date(body, LAST_FILTER_REPLACEMENT);
            if (name != null && store.table(CamerasApi.TABLE).get(row.get("id").getAsLong()) != null) {
                store.table(CamerasApi.TABLE).update(row.get("id").getAsLong(), r -> r.addProperty("name", name.trim()));
            }
            JsonObject changed = store.table(TABLE).update(row.get("id").getAsLong(), r -> {
                if (name != null) {
                    r.addProperty("name", name.trim());
                }
                if (maintenance != null) {
                    r.addProperty(LAST_MAINTENANCE, maintenance);
                }
                if (filter != null) {
                    r.addProperty(LAST_FILTER_REPLACEMENT, filter);
                }
            });
            return Reply.data(dto(changed));
        }
    }

    /** 204. */
    private Reply deleteFountain(Request req) {
        Store store = req.store();
        synchronized (store) {
            long id = own(req).get("id").getAsLong();
            store.table(TABLE).delete(id);
            store.table(CamerasApi.TABLE).delete(id);
        }
        return Reply.noContent();
    }

    /** The fountain {id} of the signed-in user, or 404. */
    private static JsonObject own(Request req) {
        Account a = req.user();
        JsonObject row = req.store().table(TABLE).get(req.longParam("id"));
        if (row == null || !row.has("owner_id") || row.get("owner_id").getAsInt() != a.id) {
            throw HttpError.notFound("Fountain not found");
        }
        return row;
    }

    private static JsonObject dto(JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty("name", row.get("name").getAsString());
        out.addProperty(LAST_FILTER_REPLACEMENT, row.get(LAST_FILTER_REPLACEMENT).getAsString());
        out.addProperty(LAST_MAINTENANCE, row.get(LAST_MAINTENANCE).getAsString());
        return out;
    }

    /** The date field as stored (ISO-8601, UTC, whole seconds), null when not sent; 400 when unreadable. */
    private static String date(JsonObject body, String field) {
        String value = Json.string(body, field);
        if (value == null) {
            return null;
        }
        try {
            return format(ZonedDateTime.parse(value).toInstant());
        } catch (DateTimeParseException e) {
            throw HttpError.badRequest(field + " must look like 2024-05-14T10:15:30Z");
        }
    }

    private static String format(Instant instant) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                instant.truncatedTo(ChronoUnit.SECONDS).atZone(ZoneOffset.UTC));
    }
}
