// Backend stand-in written for this project (not the real server): the camera lists the main
// screen reads at start, from the app's core.network.PrivateApi: users/{userId}/petcubes (the
// user's own and family cameras, CubeRepositoryImpl.getUserCubes), petcubes?type=friend (cameras
// friends share; type=shelter the shelters' cameras, rows with "shelter": true, and no type the
// public ones, rows with "public": true: the old play feed), petcubes/{id} and petcubes/search (the
// old search screen's camera tab); the old
// camera lists: favorites/petcubes (rows of store.table("favorites"): "owner_id" the user,
// "cube_id"), following/users/petcubes/paginated (the cameras of the users the user follows,
// PostsApi's follows) and games/user (the user's games, rows of store.table("games"): "owner_id"
// the player, "cube_id", newest first), each paged by offset and limit.
// petcubes/{id} also takes the old API's "Token" authorisation (PostsApi.me): the old setup's finish screen reads it.
// Cameras are rows of store.table("petcubes") in the app's Cube
// shape, with "owner_id" and the account ids in "member_ids" (family) and "friend_ids"; tests add
// them with BackendServer.addCamera, and a device registered here (SetupApi, FountainApi, a tracker bound by TrackerApi) gets the row
// that deviceRow makes; answers carry the owner's profile in "owner" and the asking
// user's in "user", as the app's Cube has them. Camera set-up, settings and sharing changes are not served.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CamerasApi implements ApiArea {

    static final String TABLE = "petcubes";

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/users/{userId}/petcubes", this::userCameras);
        r.get("api/v1/petcubes", this::sharedCameras);
        r.get("api/v1/petcubes/{id}", this::camera);
        r.get("api/v1/petcubes/search", this::search);
        r.get("api/v1/favorites/petcubes", this::favorites);
        r.get("api/v1/following/users/petcubes/paginated", this::following);
        r.get("api/v1/games/user", this::games);
    }

    /** The signed-in user's cameras: owned first, then those of a family they belong to, in the user's saved order. */
    private Reply userCameras(Request req) {
        Account me = req.user();
        if (req.longParam("userId") != me.id) {
            throw HttpError.forbidden("You can only list your own cameras");
        }
        Table t = req.store().table(TABLE);
        JsonArray out = new JsonArray();
        t.ownedBy(me.id).forEach(row -> out.add(view(req.store(), row, me)));
        t.find(row -> listed(row, "member_ids", me.id)).forEach(row -> out.add(view(req.store(), row, me)));
        List<JsonElement> ordered = new ArrayList<>(out.asList());
        ordered.sort(Comparator.comparingInt(c -> HomeApi.position(req.store(), me.id, c.getAsJsonObject().get("id").getAsLong())));
        JsonArray sorted = new JsonArray();
        ordered.forEach(sorted::add);
        return Reply.data(sorted);
    }

    /**
     * ?type=friend: cameras shared with the user as a friend; ?type=shelter: shelters' cameras (rows
     * with "shelter": true); no type: public cameras (rows with "public": true). Ids below beforeId
     * (0 = all), at most limit of them.
     */
    private Reply sharedCameras(Request req) {
        Account me = PostsApi.me(req);
        String type = req.query("type");
        String field = type == null ? "public" : "shelter".equals(type) ? "shelter" : "friend".equals(type) ? null : "";
        if ("".equals(field)) {
            throw HttpError.badRequest("Unknown camera list type " + type);
        }
        String before = req.query("beforeId");
        long beforeId = before == null || before.isEmpty() ? 0 : Long.parseLong(before);
        String l = req.query("limit");
        int limit = l == null || l.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(l);
        if (limit < 1) {
            throw HttpError.badRequest("Bad limit");
        }
        JsonArray out = new JsonArray();
        req.store().table(TABLE).find(row -> (field == null ? listed(row, "friend_ids", me.id) : flag(row, field))
                && (beforeId <= 0 || row.get("id").getAsLong() < beforeId))
                .stream().limit(limit).forEach(row -> out.add(view(req.store(), row, me)));
        // The app reads this list as a ListDataResponse page: {items, totalItems}.
        JsonObject page = new JsonObject();
        page.add("items", out);
        page.addProperty("totalItems", out.size());
        return Reply.data(page);
    }

    private static boolean flag(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v != null && v.isJsonPrimitive() && v.getAsBoolean();
    }

    /** One camera the user owns, or sees as family or friend; 404 otherwise. */
    private Reply camera(Request req) {
        Account me = PostsApi.me(req);
        JsonObject row = req.store().table(TABLE).require(req.longParam("id"), "Camera");
        if (!visibleTo(row, me.id)) {
            throw HttpError.notFound("Camera not found");
        }
        return Reply.data(view(req.store(), row, me));
    }

    /** ?q=text: the cameras the user sees (own, family, friend) whose name holds it (case-insensitive); asked with the old token. */
    private Reply search(Request req) {
        Account me = PostsApi.me(req);
        String q = req.query("q");
        JsonArray out = new JsonArray();
        if (q == null || q.trim().isEmpty()) {
            return Reply.data(out);
        }
        String needle = q.trim().toLowerCase(java.util.Locale.ROOT);
        req.store().table(TABLE).find(row -> visibleTo(row, me.id) && row.has("name")
                && row.get("name").getAsString().toLowerCase(java.util.Locale.ROOT).contains(needle))
                .forEach(row -> out.add(view(req.store(), row, me)));
        return Reply.data(out);
    }

    /** The user's favourite cameras that they still see, as {items: [{alnorel: Cube}]}. */
    private Reply favorites(Request req) {
        Account me = PostsApi.me(req);
        Store store = req.store();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject fav : store.table("favorites").ownedBy(me.id)) {
            JsonObject row = store.table(TABLE).get(fav.get("cube_id").getAsLong());
            if (row != null && visibleTo(row, me.id)) {
                JsonObject item = new JsonObject();
                item.add("alnorel", view(store, row, me));
                items.add(item);
            }
        }
        return Reply.data(slice(req, items));
    }

    /** The cameras owned by the users the user follows, as {items: [Cube]}. */
    private Reply following(Request req) {
        Account me = PostsApi.me(req);
        Store store = req.store();
        List<JsonObject> items = new ArrayList<>();
        store.table(TABLE).find(row -> PostsApi.follows(store, me.id, row.get("owner_id").getAsLong()))
                .forEach(row -> items.add(view(store, row, me)));
        return Reply.data(slice(req, items));
    }

    /** The user's games, newest first, each with its camera in "alnorel" and the user in "player", as {items: [Game]}. */
    private Reply games(Request req) {
        Account me = PostsApi.me(req);
        Store store = req.store();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject game : store.table("games").ownedBy(me.id)) {
            JsonObject row = store.table(TABLE).get(game.get("cube_id").getAsLong());
            if (row != null && visibleTo(row, me.id)) {
                JsonObject item = game.deepCopy();
                item.add("alnorel", view(store, row, me));
                item.add("player", PostsApi.base(me));
                items.add(0, item);
            }
        }
        return Reply.data(slice(req, items));
    }

    /** One page of the list by the query's offset and limit: {items, totalItems}. */
    private static JsonObject slice(Request req, List<JsonObject> all) {
        String o = req.query("offset");
        String l = req.query("limit");
        int offset = o == null || o.isEmpty() ? 0 : Integer.parseInt(o);
        int limit = l == null || l.isEmpty() ? all.size() : Integer.parseInt(l);
        if (offset < 0 || limit < 1) {
            throw HttpError.badRequest("Bad offset or limit");
        }
        JsonArray items = new JsonArray();
        all.stream().skip(offset).limit(limit).forEach(items::add);
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("totalItems", all.size());
        return page;
    }

    /**
     * A new device row of this owner, as the server describes the device in the app's Cube: its name, its
     * device_type (an api name of the app's newsetup.DeviceType) with that type's capabilities, its firmware
     * (soft_ver) and hardware revision (prod_rev) as the device reported them ("" when it reported none), no
     * cover photo yet, the owner's rights to what the device has (play and sound on a camera), and a new
     * device's settings as of now (epoch milliseconds).
     */
    static JsonObject deviceRow(int ownerId, String name, String deviceType, String softVer, String prodRev, long now) {
        String capability = CAPABILITY.get(deviceType);
        boolean camera = !deviceType.equals(FountainApi.DEVICE_TYPE) && !deviceType.equals(TrackerApi.DEVICE_TYPE);
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", ownerId);
        row.addProperty("name", name);
        row.addProperty("device_type", deviceType);
        JsonArray capabilities = new JsonArray();
        if (capability != null) {
            capabilities.add(capability);
        }
        row.add("capabilities", capabilities);
        row.addProperty("soft_ver", softVer == null ? "" : softVer);
        row.addProperty("prod_rev", prodRev == null ? "" : prodRev);
        row.addProperty("cover_photo", "");
        row.addProperty("i_can_play", camera);
        row.addProperty("i_can_use_sound", camera);
        row.addProperty("i_can_use_laser", "laser".equals(capability));
        row.addProperty("i_can_use_treat_dispenser", "treats".equals(capability));
        row.addProperty("i_can_use_pan_tilt", "ptz".equals(capability));
        row.addProperty("initial_laser_state", false);
        row.addProperty("initial_treat_dispenser_state", false);
        row.add("settings", CameraCareApi.defaultSettings(name, now));
        return row;
    }

    /**
     * A device type's own capability, as the app's play onboarding reads the types: the laser of the first
     * camera and the Play models, the treat dispenser of the Bites models, the Cam 360's pan-tilt; none for
     * the Cam, the tracker and the fountain (sound, night vision and care the app gives every camera itself).
     */
    private static final java.util.Map<String, String> CAPABILITY = java.util.Map.of(
            "Alnorel", "laser", "Alnorel Play", "laser", "Alnorel Play 2", "laser", "Alnorel Play 2 Lite", "laser",
            "Alnorel Bites", "treats", "Alnorel Bites 2", "treats", "Alnorel Bites 3", "treats",
            "Alnorel Cam PTZ", "ptz");

    /** The Cube as the app reads it: its owner's profile in "owner", the asking user's in "user". */
    static JsonObject view(Store store, JsonObject row, Account me) {
        JsonObject out = row.deepCopy();
        Account owner = store.account(row.get("owner_id").getAsInt());
        if (owner != null) {
            out.add("owner", owner.toProfileJson(owner.id == me.id));
        }
        out.add("user", me.toProfileJson(true));
        return out;
    }

    static boolean visibleTo(JsonObject row, int accountId) {
        return Table.isOwnedBy(row, accountId) || listed(row, "member_ids", accountId)
                || listed(row, "friend_ids", accountId);
    }

    private static boolean listed(JsonObject row, String field, int accountId) {
        JsonElement ids = row.get(field);
        if (ids == null || !ids.isJsonArray()) {
            return false;
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            if (id.isJsonPrimitive() && id.getAsLong() == accountId) {
                return true;
            }
        }
        return false;
    }
}
