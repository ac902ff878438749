// Backend stand-in written for this project (not the real server): the user's notifications and the
// family invites they tell of, from the app's core.network.PrivateApi:
//   GET    api/v1/notifications          NotificationList {items: [Notification], totalItems}, newest first
//   GET    api/v1/notifications/{id}     one Notification of the user (the push of an invite names it)
//   POST   api/v1/petcubes/{id}/memberships  accepts the user's pending family invite to camera {id}:
//          the user joins the camera's "member_ids"
//   DELETE api/v1/petcubes/{id}/membership   declines the pending invite (or, with none pending, leaves
//          the camera's family)
// A Notification is {id, seen, activity: {created_at, verb, actor (UserProfile), actor_id, object_id,
// object_type, target_type, target_id, activity_type, data}}; for an invite the verb is
// "invitedAsFamily" and the object and target are the camera; data is the row's "data" (a firmware
// update's {"soft_ver": ...}) or {}. Rows: store.table("notifications")
// (owner_id = the recipient) and store.table("family_invites") (owner_id = the invitee, cube_id,
// inviter_id, status pending|accepted|declined). Tests add invites with NotificationsApi.invite.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;

public final class NotificationsApi implements ApiArea {

    static final String NOTIFICATIONS = "notifications";
    static final String INVITES = "family_invites";

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/notifications", this::list);
        r.get("api/v1/notifications/{id}", this::one);
        r.post("api/v1/petcubes/{id}/memberships", this::accept);
        r.delete("api/v1/petcubes/{id}/membership", this::decline);
    }

    /** An invite from the camera's owner to the invitee, and the notification that tells of it. */
    public static JsonObject invite(Store store, long cameraId, Account invitee) {
        JsonObject camera = store.table(CamerasApi.TABLE).require(cameraId, "Camera");
        JsonObject invite = new JsonObject();
        invite.addProperty("owner_id", invitee.id);
        invite.addProperty("cube_id", cameraId);
        invite.addProperty("inviter_id", camera.get("owner_id").getAsInt());
        invite.addProperty("status", "pending");
        store.table(INVITES).insert(invite);
        JsonObject n = new JsonObject();
        n.addProperty("owner_id", invitee.id);
        n.addProperty("seen", false);
        n.addProperty("verb", "invitedAsFamily");
        n.addProperty("actor_id", camera.get("owner_id").getAsInt());
        n.addProperty("object_id", cameraId);
        n.addProperty("object_type", "alnorel");
        n.addProperty("target_type", "alnorel");
        n.addProperty("target_id", cameraId);
        n.addProperty("created_at", Instant.ofEpochMilli(store.now()).toString());
        return store.table(NOTIFICATIONS).insert(n);
    }

    private Reply list(Request req) {
        Account me = req.user();
        List<JsonObject> rows = req.store().table(NOTIFICATIONS).ownedBy(me.id);
        JsonArray items = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            items.add(render(req.store(), rows.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("totalItems", items.size());
        return Reply.data(out);
    }

    private Reply one(Request req) {
        Account me = req.user();
        JsonObject row = req.store().table(NOTIFICATIONS).get(req.longParam("id"));
        if (row == null || !Table.isOwnedBy(row, me.id)) {
            throw HttpError.notFound("Notification not found");
        }
        return Reply.data(render(req.store(), row));
    }

    private Reply accept(Request req) {
        Account me = req.user();
        long cameraId = req.longParam("id");
        JsonObject invite = pendingInvite(req.store(), me, cameraId);
        if (invite == null) {
            throw HttpError.notFound("No pending family invite to this camera");
        }
        req.store().table(INVITES).update(invite.get("id").getAsLong(), row -> row.addProperty("status", "accepted"));
        req.store().table(CamerasApi.TABLE).update(cameraId, camera -> {
            JsonArray members = camera.has("member_ids") && camera.get("member_ids").isJsonArray()
                    ? camera.getAsJsonArray("member_ids") : new JsonArray();
            members.add(me.id);
            camera.add("member_ids", members);
        });
        return Reply.noContent();
    }

    private Reply decline(Request req) {
        Account me = req.user();
        long cameraId = req.longParam("id");
        JsonObject invite = pendingInvite(req.store(), me, cameraId);
        if (invite != null) {
            req.store().table(INVITES).update(invite.get("id").getAsLong(), row -> row.addProperty("status", "declined"));
            return Reply.noContent();
        }
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(cameraId, "Camera");
        JsonArray members = camera.has("member_ids") && camera.get("member_ids").isJsonArray()
                ? camera.getAsJsonArray("member_ids") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement id : members) {
            if (id.getAsLong() != me.id) {
                kept.add(id);
            }
        }
        if (kept.size() == members.size()) {
            throw HttpError.notFound("Not a member of this camera's family");
        }
        req.store().table(CamerasApi.TABLE).update(cameraId, row -> row.add("member_ids", kept));
        return Reply.noContent();
    }

    private static JsonObject pendingInvite(Store store, Account me, long cameraId) {
        List<JsonObject> found = store.table(INVITES).find(row -> Table.isOwnedBy(row, me.id)
                && row.get("cube_id").getAsLong() == cameraId && "pending".equals(Json.string(row, "status")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject render(Store store, JsonObject row) {
        JsonObject activity = new JsonObject();
        activity.addProperty("created_at", Json.string(row, "created_at"));
        activity.addProperty("verb", Json.string(row, "verb"));
        Account actor = store.account(row.get("actor_id").getAsInt());
        if (actor != null) {
            JsonObject profile = actor.toProfileJson(false);
            if (actor.profilePicture == null) {
                // The app's notification model needs a picture address; a user without one has "".
                profile.addProperty("profile_picture", "");
            }
            activity.add("actor", profile);
        }
        activity.add("actor_id", row.get("actor_id"));
        activity.addProperty("actor_type", "user");
        activity.add("object_id", row.get("object_id"));
        activity.addProperty("object_type", Json.string(row, "object_type"));
        activity.addProperty("target_type", Json.string(row, "target_type"));
        activity.add("target_id", row.get("target_id"));
        activity.addProperty("activity_type", "OTHER");
        activity.add("data", row.has("data") ? row.get("data") : new JsonObject());
        JsonObject out = new JsonObject();
        out.add("id", row.get("id"));
        out.add("seen", row.get("seen"));
        out.add("activity", activity);
        return out;
    }
}
