// Backend stand-in written for this project (not the real server): device setup, the QR
// setup intents the app asks for before it shows a camera its Wi-Fi in a QR code
// (core.network.PrivateApi):
//   api/v1/alnorel/setup               POST  {client_hash}: a new setup intent of this user in
//       store.table("setup_intents"): {id, owner_id, client_hash, setup_token (random), valid_till
//       (now + 1 h, ISO-8601), status "pending"}; answered as QRSetupIntent {id, setup_token, valid_till}
//   api/v1/alnorel/setups/{id}         GET   the intent's status (QRSetupStatus): {id, token,
//       setup_token, valid_till, status} ("pending" until a camera has come online with the token;
//       then "completed", with that camera as "alnorel")
//   api/v1/care/registration/subscriptions  GET  the care plans offered with a new camera: none
//       (nothing is sold here)
//   api/v1/petcubes/{id}/registration  POST  {subscription_id}: the owner confirms the new camera;
//       the row gets "registration_confirmed" and the subscription id; answered as
//       CubeRegistrationResponse {token, alnorel}
//   api/v1/petcubes/{hwId}/registration/status  GET  whether a camera with this hardware id is
//       registered: {registered}
//   api/v1/petcubes                    POST  {alnorel_hw_id, serial_number, prod_rev, soft_ver}: a
//       camera set up over Bluetooth or its access point registers as the user's (the row for this
//       hardware id is taken over, or a new one), as the camera of its device type that
//       store.table("cameras_made") records for the hardware id (rows {alnorel_hw_id, device_type}:
//       the cameras made; 404 for another id): the row CamerasApi.deviceRow makes, named by its
//       device type, with the revisions posted; answered as CubeRegistrationResponse {token (new,
//       random, the camera's own), alnorel}
//   api/v1/alnorel/setup/help          POST  {code, device_type}: the help article (FAQ {url}) for
//       this setup error code from store.table("setup_help_articles") rows {code, device_type, url}:
//       the one for this device type, else the one without a device type; 404 when there is none
// cameraOnline is what the camera does when it has read the QR code: it joins the Wi-Fi, shows
// its setup token to the backend and becomes a camera of the intent's owner.
//   api/v1/petcubes/{id}/health        POST  (no body) the old Fix-4k check of the owner's camera: the
//       fix for the camera's firmware ("soft_ver") from store.table("firmware_fixes") rows {soft_ver,
//       key, binary}: answered as FirmwareFixData {key, binary}, or {} when its firmware needs none
// The registration calls (status, register, plans, confirm) and the health check also accept the old API's "Token"
// authorisation (PostsApi.me): the old setup wizard signs them so.
package stub.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.UUID;

public final class SetupApi implements ApiArea {

    public static final String INTENTS = "setup_intents";

    @Override
    public void register(Router r, Store store) {
        r.post("api/v1/alnorel/setup", this::newIntent);
        r.get("api/v1/alnorel/setups/{id}", this::status);
        r.get("api/v1/care/registration/subscriptions", req -> {
            PostsApi.me(req);
            return Reply.data(new com.google.gson.JsonArray());
        });
        r.post("api/v1/petcubes/{id}/registration", this::confirm);
        r.post("api/v1/alnorel/setup/help", this::help);
        r.get("api/v1/petcubes/{hwId}/registration/status", req -> {
            PostsApi.me(req);
            JsonObject out = new JsonObject();
            out.addProperty("registered", !byHwId(req.store(), req.param("hwId")).isEmpty());
            return Reply.data(out);
        });
        r.post("api/v1/petcubes", this::registerCube);
        r.post("api/v1/petcubes/{id}/health", this::health);
    }

    public static final String FIRMWARE_FIXES = "firmware_fixes";

    private Reply health(Request req) {
        Account me = PostsApi.me(req);
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(req.longParam("id"), "Camera");
        if (!Table.isOwnedBy(camera, me.id)) {
            throw HttpError.notFound("Camera not found");
        }
        String firmware = camera.has("soft_ver") && !camera.get("soft_ver").isJsonNull() ? camera.get("soft_ver").getAsString() : null;
        JsonObject out = new JsonObject();
        req.store().table(FIRMWARE_FIXES).find(f -> f.get("soft_ver").getAsString().equals(firmware)).stream().findFirst()
                .ifPresent(fix -> {
                    out.add("key", fix.get("key"));
                    out.add("binary", fix.get("binary"));
                });
        return Reply.data(out);
    }

    private static java.util.List<JsonObject> byHwId(Store store, String hwId) {
        return store.table(CamerasApi.TABLE).find(c -> c.has("alnorel_hw_id") && c.get("alnorel_hw_id").getAsString().equals(hwId));
    }

    public static final String CAMERAS_MADE = "cameras_made";

    private Reply registerCube(Request req) {
        Account me = PostsApi.me(req);
        JsonObject body = req.json();
        if (body.get("alnorel_hw_id") == null || body.get("alnorel_hw_id").getAsString().isEmpty()) {
            throw HttpError.badRequest("alnorel_hw_id is required");
        }
        String hwId = body.get("alnorel_hw_id").getAsString();
        String type = req.store().table(CAMERAS_MADE).find(m -> m.get("alnorel_hw_id").getAsString().equals(hwId)).stream()
                .findFirst().orElseThrow(() -> HttpError.notFound("Unknown camera " + hwId)).get("device_type").getAsString();
        JsonObject row = byHwId(req.store(), hwId).stream().findFirst().orElse(null);
        JsonObject fields = body.deepCopy();
        CamerasApi.deviceRow(me.id, type, type, Json.string(body, "soft_ver"), Json.string(body, "prod_rev"), req.store().now())
                .entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
        fields.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject camera = row == null ? req.store().table(CamerasApi.TABLE).insert(fields)
                : req.store().table(CamerasApi.TABLE).update(row.get("id").getAsLong(), c -> fields.entrySet().forEach(e -> c.add(e.getKey(), e.getValue())));
        JsonObject out = new JsonObject();
        out.add("token", camera.get("token"));
        out.add("alnorel", CamerasApi.view(req.store(), camera, me));
        return Reply.data(out);
    }

    public static final String HELP_ARTICLES = "setup_help_articles";

    private Reply help(Request req) {
        req.user();
        JsonObject body = req.json();
        if (body.get("code") == null) {
            throw HttpError.badRequest("code is required");
        }
        int code = body.get("code").getAsInt();
        String type = body.get("device_type") == null || body.get("device_type").isJsonNull()
                ? null : body.get("device_type").getAsString();
        JsonObject article = null;
        for (JsonObject a : req.store().table(HELP_ARTICLES).find(a -> a.get("code").getAsInt() == code)) {
            boolean general = !a.has("device_type") || a.get("device_type").isJsonNull();
            if (!general && a.get("device_type").getAsString().equals(type)) {
                article = a;
                break;
            }
            if (general && article == null) {
                article = a;
            }
        }
        if (article == null) {
            throw HttpError.notFound("No help for this error");
        }
        JsonObject out = new JsonObject();
        out.add("url", article.get("url"));
        return Reply.data(out);
    }

    /** The camera read the QR code's setup token and came online: it is the intent owner's camera now. */
    public static JsonObject cameraOnline(Store store, String setupToken, JsonObject cube) {
        JsonObject intent = store.table(INTENTS).find(i -> i.get("setup_token").getAsString().equals(setupToken))
                .stream().findFirst().orElseThrow(() -> new IllegalArgumentException("No setup intent " + setupToken));
        JsonObject row = cube.deepCopy();
        row.addProperty("owner_id", intent.get("owner_id").getAsInt());
        JsonObject camera = store.table(CamerasApi.TABLE).insert(row);
        store.table(INTENTS).update(intent.get("id").getAsLong(), i -> {
            i.addProperty("status", "completed");
            i.addProperty("camera_id", camera.get("id").getAsLong());
        });
        return camera;
    }

    private Reply confirm(Request req) {
        Account me = PostsApi.me(req);
        long id = req.longParam("id");
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(id, "Camera");
        if (camera.get("owner_id").getAsInt() != me.id) {
            throw HttpError.notFound("Camera not found");
        }
        JsonObject body = req.json();
        JsonObject updated = req.store().table(CamerasApi.TABLE).update(id, c -> {
            c.addProperty("registration_confirmed", true);
            c.add("subscription_id", body.get("subscription_id"));
        });
        JsonObject intent = req.store().table(INTENTS).find(i -> i.has("camera_id") && i.get("camera_id").getAsLong() == id)
                .stream().findFirst().orElse(null);
        JsonObject out = new JsonObject();
        if (intent != null) {
            out.add("token", intent.get("setup_token"));
        }
        out.add("alnorel", CamerasApi.view(req.store(), updated, me));
        return Reply.data(out);
    }

    private Reply newIntent(Request req) {
        Account me = req.user();
        JsonObject body = req.json();
        if (body.get("client_hash") == null || body.get("client_hash").getAsString().isEmpty()) {
            throw HttpError.badRequest("client_hash is required");
        }
        JsonObject row = new JsonObject();
        row.addProperty("owner_id", me.id);
        row.addProperty("client_hash", body.get("client_hash").getAsString());
        row.addProperty("setup_token", UUID.randomUUID().toString().replace("-", ""));
        row.addProperty("valid_till", Instant.ofEpochMilli(req.store().now() + 3_600_000L).toString());
        row.addProperty("status", "pending");
        JsonObject saved = req.store().table(INTENTS).insert(row);
        JsonObject out = new JsonObject();
        for (String field : new String[] {"id", "setup_token", "valid_till"}) {
            out.add(field, saved.get(field));
        }
        return Reply.data(out);
    }

    private Reply status(Request req) {
        Account me = req.user();
        JsonObject row = req.store().table(INTENTS).require(req.longParam("id"), "Setup");
        if (row.get("owner_id").getAsInt() != me.id) {
            throw HttpError.notFound("Setup not found");
        }
        JsonObject out = new JsonObject();
        for (String field : new String[] {"id", "setup_token", "valid_till", "status"}) {
            out.add(field, row.get(field));
        }
        if (row.has("camera_id")) {
            out.add("alnorel", CamerasApi.view(req.store(),
                    req.store().table(CamerasApi.TABLE).require(row.get("camera_id").getAsLong(), "Camera"), me));
        }
        out.add("token", row.get("setup_token"));
        return Reply.data(out);
    }
}
