// Backend stand-in written for this project (not the real server): sharing a camera, from the
// app's core.network.PrivateApi: its friends (petcubes/{id}/friends; HomeApi lists the family,
// petcubes/{id}/members) and the owner adding or removing a family member or friend by user id.
// Active members live in the camera row's "member_ids" and "friend_ids" (as CamerasApi reads
// them). Adding a family member sends a family invite (NotificationsApi.invite: a pending row of store.table("family_invites")
// and the invitee's notification), which the invitee accepts or declines through NotificationsApi.
// Friends are added at once (the app has no friend invitation to answer).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SharingApi implements ApiArea {

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/petcubes/{id}/friends", this::friends);
        r.post("api/v1/petcubes/{cubeId}/members/{userId}", this::inviteMember);
        r.delete("api/v1/petcubes/{cubeId}/members/{userId}", this::removeMember);
        r.post("api/v1/petcubes/{cubeId}/friends/{userId}", this::addFriend);
        r.delete("api/v1/petcubes/{cubeId}/friends/{userId}", this::removeFriend);
    }

    /** [SharingMember]: the camera's friends (anyone who sees the camera may list them). */
    private Reply friends(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            JsonObject camera = camera(req, "id");
            if (!CamerasApi.visibleTo(camera, me.id)) {
                throw HttpError.notFound("Camera not found");
            }
            JsonArray out = new JsonArray();
            for (JsonElement id : ids(camera, "friend_ids")) {
                add(out, store.account(id.getAsInt()), "active", "friend");
            }
            return Reply.data(out);
        }
    }

    /** The owner invites a user to the family; the invite waits for the user's answer. 204. */
    private Reply inviteMember(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject camera = ownCamera(req);
            Account user = invitee(req, camera);
            long cubeId = camera.get("id").getAsLong();
            if (listed(camera, "member_ids", user.id) || invitation(store, cubeId, user.id) != null) {
                throw HttpError.conflict("This user is already in the family");
            }
            NotificationsApi.invite(store, cubeId, user);
            return Reply.noContent();
        }
    }

    /** The owner removes a family member or withdraws an invitation; a member may leave. 204. */
    private Reply removeMember(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            JsonObject camera = camera(req, "cubeId");
            long userId = req.longParam("userId");
            if (!Table.isOwnedBy(camera, me.id) && userId != me.id) {
                throw HttpError.forbidden("You are not allowed to perform this action");
            }
            long cubeId = camera.get("id").getAsLong();
            boolean removed = removeId(store, cubeId, "member_ids", userId);
            removed |= store.table(NotificationsApi.INVITES).deleteWhere(row -> pending(row, cubeId)
                    && row.get("owner_id").getAsLong() == userId) > 0;
            if (!removed) {
                throw HttpError.notFound("This user is not in the family");
            }
            return Reply.noContent();
        }
    }

    /** The owner shares the camera with a user as a friend. 204. */
    private Reply addFriend(Request req) {
        Store store = req.store();
        synchronized (store) {
            JsonObject camera = ownCamera(req);
            Account user = invitee(req, camera);
            if (listed(camera, "friend_ids", user.id)) {
                throw HttpError.conflict("This user is already a friend of the camera");
            }
            store.table(CamerasApi.TABLE).update(camera.get("id").getAsLong(), row -> {
                if (!row.has("friend_ids") || !row.get("friend_ids").isJsonArray()) {
                    row.add("friend_ids", new JsonArray());
                }
                row.getAsJsonArray("friend_ids").add(user.id);
            });
            return Reply.noContent();
        }
    }

    /** The owner stops sharing with a friend; a friend may leave. 204. */
    private Reply removeFriend(Request req) {
        Store store = req.store();
        synchronized (store) {
            Account me = req.user();
            JsonObject camera = camera(req, "cubeId");
            long userId = req.longParam("userId");
            if (!Table.isOwnedBy(camera, me.id) && userId != me.id) {
                throw HttpError.forbidden("You are not allowed to perform this action");
            }
            if (!removeId(store, camera.get("id").getAsLong(), "friend_ids", userId)) {
                throw HttpError.notFound("This user is not a friend of the camera");
            }
            return Reply.noContent();
        }
    }

    private static JsonObject camera(Request req, String param) {
        return req.store().table(CamerasApi.TABLE).require(req.longParam(param), "Camera");
    }

    private static JsonObject ownCamera(Request req) {
        JsonObject camera = camera(req, "cubeId");
        if (!Table.isOwnedBy(camera, req.user().id)) {
            throw HttpError.forbidden("You are not allowed to perform this action");
        }
        return camera;
    }

    /** The user of {userId}: another confirmed account than the camera's owner. */
    private static Account invitee(Request req, JsonObject camera) {
        long userId = req.longParam("userId");
        Account user = userId > Integer.MAX_VALUE ? null : req.store().account((int) userId);
        if (user == null || !user.confirmed) {
            throw HttpError.notFound("User not found");
        }
        if (Table.isOwnedBy(camera, user.id)) {
            throw HttpError.badRequest("You can't share a camera with yourself");
        }
        return user;
    }

    private static JsonObject invitation(Store store, long cubeId, long userId) {
        for (JsonObject row : store.table(NotificationsApi.INVITES).find(r -> pending(r, cubeId)
                && r.get("owner_id").getAsLong() == userId)) {
            return row;
        }
        return null;
    }

    private static boolean pending(JsonObject invite, long cubeId) {
        return invite.get("cube_id").getAsLong() == cubeId && "pending".equals(Json.string(invite, "status"));
    }

    private static boolean removeId(Store store, long cubeId, String field, long userId) {
        boolean[] removed = {false};
        store.table(CamerasApi.TABLE).update(cubeId, row -> {
            JsonArray kept = new JsonArray();
            for (JsonElement id : ids(row, field)) {
                if (id.getAsLong() == userId) {
                    removed[0] = true;
                } else {
                    kept.add(id);
                }
            }
            row.add(field, kept);
        });
        return removed[0];
    }

    private static JsonArray ids(JsonObject row, String field) {
        JsonElement ids = row.get(field);
        return ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
    }

    private static boolean listed(JsonObject row, String field, long userId) {
        for (JsonElement id : ids(row, field)) {
            if (id.getAsLong() == userId) {
                return true;
            }
        }
        return false;
    }

    private static void add(JsonArray out, Account a, String status, String type) {
        if (a == null) {
            return;
        }
        JsonObject m = new JsonObject();
        m.add("user", a.toProfileJson(false));
        m.addProperty("relation_status", status);
        m.addProperty("relation_type", type);
        out.add(m);
    }
}
