// Backend stand-in written for this project (not the real server): what the Home tab asks about each
// camera it lists (AllPersonalCamerasUseCase, HomeViewModel), on the rows of CamerasApi's table:
//   api/v1/petcubes/{id}/settings       GET / PATCH  the camera's "settings" object (CubeSettings);
//                                                    PATCH merges the fields sent, nested objects field by field (owner only)
//   api/v1/petcubes/{id}/members        GET          family members: the accounts in "member_ids"
//   api/v1/care/petcubes/{id}           GET          the camera's "care" object (CareData); unpaid when none
//   api/v2/care/petcubes/{id}/settings  GET / PATCH  the camera's "care_settings" object (CareSettings);
//                                                    PATCH merges the fields sent (owner and family); the
//                                                    triggers and pushes sent change those of their type
//   api/v1/care/thumbs?device_ids=1,2&limit=N  GET   newest care thumbnails per camera, from
//                                                    store.table("care_thumbnails") rows {cube_id, url, created_at}
//   api/v1/subscriptions                GET          nothing is paid: no device or vet subscriptions
//   api/v1/users/{userId}/petcubes/order PATCH       {alnorel_ids}: the order of the user's own and
//                                                    family cameras, kept in store.table("device_orders");
//                                                    CamerasApi lists users/{userId}/petcubes in it
// A camera the user cannot see answers 404, as CamerasApi does.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class HomeApi implements ApiArea {

    static final String THUMBNAILS = "care_thumbnails";

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/petcubes/{id}/settings", req -> Reply.data(part(req, "settings")));
        r.patch("api/v1/petcubes/{id}/settings", req -> Reply.data(patch(req, "settings", true)));
        r.get("api/v1/petcubes/{id}/members", this::members);
        r.get("api/v1/care/petcubes/{id}", this::careData);
        r.get("api/v2/care/petcubes/{id}/settings", req -> Reply.data(part(req, "care_settings")));
        r.patch("api/v2/care/petcubes/{id}/settings", req -> Reply.data(patch(req, "care_settings", false)));
        r.get("api/v1/care/thumbs", this::thumbnails);
        r.get("api/v1/subscriptions", this::subscriptions);
        r.patch("api/v1/users/{userId}/petcubes/order", this::saveOrder);
    }

    static final String ORDERS = "device_orders";

    /** {alnorel_ids: [...]}: the order of the user's own and family cameras on Home. */
    private Reply saveOrder(Request req) {
        Account me = req.user();
        if (req.longParam("userId") != me.id) {
            throw HttpError.forbidden("You can only order your own devices");
        }
        JsonElement ids = req.json().get("alnorel_ids");
        if (ids == null || !ids.isJsonArray()) {
            throw HttpError.badRequest("Body must hold 'alnorel_ids'");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject row = req.store().table(CamerasApi.TABLE).get(id.getAsLong());
            if (row == null || !(Table.isOwnedBy(row, me.id) || isMember(row, me.id))) {
                throw HttpError.badRequest("Not one of your devices: " + id);
            }
        }
        Table orders = req.store().table(ORDERS);
        orders.deleteWhere(row -> Table.isOwnedBy(row, me.id));
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", me.id);
        row.add("alnorel_ids", ids);
        orders.insert(row);
        return null;
    }

    /** Where this camera comes in the user's saved order (cameras left out of it come last). */
    static int position(Store store, int accountId, long cameraId) {
        for (JsonObject row : store.table(ORDERS).ownedBy(accountId)) {
            JsonArray ids = row.getAsJsonArray("alnorel_ids");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsLong() == cameraId) {
                    return i;
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    /** The camera row the user sees, or 404. */
    static JsonObject visibleCamera(Request req, long id) {
        JsonObject row = req.store().table(CamerasApi.TABLE).require(id, "Camera");
        if (!CamerasApi.visibleTo(row, req.user().id)) {
            throw HttpError.notFound("Camera not found");
        }
        return row;
    }

    /**
     * CareData {status, subscription, alnorel {id}, allowed, configuration}: the camera's stored
     * "care" object; a camera without one answers unpaid (no subscription, care not allowed).
     */
    private Reply careData(Request req) {
        JsonObject care = part(req, "care");
        if (care.size() == 0) {
            JsonObject alnorel = new JsonObject();
            alnorel.addProperty("id", req.longParam("id"));
            care.add("status", JsonNull.INSTANCE);
            care.add("subscription", JsonNull.INSTANCE);
            care.add("alnorel", alnorel);
            care.addProperty("allowed", false);
            care.add("configuration", JsonNull.INSTANCE);
        }
        return Reply.data(care);
    }

    private static JsonObject part(Request req, String field) {
        JsonElement e = visibleCamera(req, req.longParam("id")).get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Merges the body's fields into the camera's object; ownerOnly: only the owner may change it. */
    private static JsonObject patch(Request req, String field, boolean ownerOnly) {
        long id = req.longParam("id");
        JsonObject row = visibleCamera(req, id);
        int me = req.user().id;
        if (!Table.isOwnedBy(row, me) && (ownerOnly || !isMember(row, me))) {
            throw HttpError.forbidden(ownerOnly ? "Only the owner can change this camera"
                    : "Only the owner and family can change this camera");
        }
        JsonObject body = req.json();
        JsonObject changes = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        JsonObject updated = req.store().table(CamerasApi.TABLE).update(id, stored -> {
            JsonObject part = stored.has(field) && stored.get(field).isJsonObject()
                    ? stored.getAsJsonObject(field) : new JsonObject();
            merge(part, changes);
            stored.add(field, part);
            if ("settings".equals(field) && changes.has("name")) stored.add("name", changes.get("name")); // a new name renames the camera
        });
        return updated.getAsJsonObject(field);
    }

    /** Puts the changes into the object; an object sent for an object field changes only what it names. */
    private static void merge(JsonObject into, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else if (old != null && old.isJsonArray() && e.getValue().isJsonArray() && byType(old) && byType(e.getValue())) {
                for (JsonElement item : e.getValue().getAsJsonArray()) { // care triggers and pushes: the items sent, by type
                    JsonObject sent = item.getAsJsonObject();
                    JsonObject same = null;
                    for (JsonElement o : old.getAsJsonArray()) {
                        if (o.getAsJsonObject().get("type").equals(sent.get("type"))) same = o.getAsJsonObject();
                    }
                    if (same != null) merge(same, sent); else old.getAsJsonArray().add(sent);
                }
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    private static boolean byType(JsonElement array) {
        for (JsonElement o : array.getAsJsonArray()) {
            if (!o.isJsonObject() || !o.getAsJsonObject().has("type")) return false;
        }
        return true;
    }

    private static boolean isMember(JsonObject row, int accountId) {
        JsonElement ids = row.get("member_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (id.getAsInt() == accountId) {
                    return true;
                }
            }
        }
        return false;
    }

    private Reply members(Request req) {
        JsonObject row = visibleCamera(req, req.longParam("id"));
        JsonArray out = new JsonArray();
        JsonElement ids = row.get("member_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                Account a = req.store().account(id.getAsInt());
                if (a != null) {
                    JsonObject m = new JsonObject();
                    m.add("user", a.toProfileJson(false));
                    m.addProperty("relation_status", "active");
                    m.addProperty("relation_type", "family");
                    out.add(m);
                }
            }
        }
        return Reply.data(out);
    }

    /** [{cubeId, thumbnails: [{url, created_at}...]}] for each camera asked for, newest first. */
    private Reply thumbnails(Request req) {
        String ids = req.query("device_ids");
        String limitText = req.query("limit");
        int limit = limitText == null || limitText.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limitText);
        JsonArray out = new JsonArray();
        if (ids != null && !ids.isEmpty()) {
            for (String idText : ids.split(",")) {
                long id = Long.parseLong(idText.trim());
                visibleCamera(req, id);
                List<JsonObject> rows = req.store().table(THUMBNAILS)
                        .find(t -> t.get("cube_id").getAsLong() == id);
                rows.sort(Comparator.comparing((JsonObject t) -> t.get("created_at").getAsString()).reversed());
                JsonArray thumbs = new JsonArray();
                rows.stream().limit(limit).forEach(t -> {
                    JsonObject o = new JsonObject();
                    o.add("url", t.get("url"));
                    o.add("created_at", t.get("created_at"));
                    thumbs.add(o);
                });
                JsonObject item = new JsonObject();
                item.addProperty("cubeId", id);
                item.add("thumbnails", thumbs);
                out.add(item);
            }
        }
        return Reply.data(out);
    }

    /** Subscriptions answer unpaid: no paid device plans, no vet services. */
    private Reply subscriptions(Request req) {
        req.user();
        JsonObject out = new JsonObject();
        out.add("devices", new JsonArray());
        out.add("vet_services", new JsonArray());
        return Reply.data(out);
    }
}
