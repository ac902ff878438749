// Backend stand-in written for this project (not the real server): a camera's Alexa sign-in data,
// from the app's core.network.PrivateApi:
//   GET api/v1/petcubes/{alnorelId}/alexa  the Alexa state of a camera the user can see:
//       {alexa_state, mute_mic, listening_sound}, each "on" or "off"; kept on the camera row as
//       "alexa" (all "off" until set).
//   PATCH api/v1/petcubes/{alnorelId}/alexa  {"command": "activate"} turns Alexa on; {"mute_mic"} or
//       {"listening_sound"} ("on"/"off") set that field of the state.
//   DELETE api/v1/petcubes/{alnorelId}/alexa  the owner signs the camera out of Alexa: its state
//       turns all "off".
//   GET api/v1/petcubes/{alnorelId}/alexa/metadata  for a camera the user owns that has the "alexa"
//       capability: {prod_id, dsn, code_challenge, code_challenge_method}. The product id comes
//       from the camera's device type, the device serial number is the camera's id, and each call
//       makes a new PKCE code verifier (kept on the camera row as "alexa_code_verifier") whose
//       SHA-256, base64url, is the code challenge ("S256").
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

public final class AlexaApi implements ApiArea {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/petcubes/{alnorelId}/alexa", this::state);
        r.patch("api/v1/petcubes/{alnorelId}/alexa", this::change);
        r.delete("api/v1/petcubes/{alnorelId}/alexa", this::signOut);
        r.get("api/v1/petcubes/{alnorelId}/alexa/metadata", this::metadata);
    }

    private Reply change(Request req) {
        Account me = req.user();
        long id = req.longParam("alnorelId");
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(id, "Camera");
        if (!Table.isOwnedBy(camera, me.id)) {
            throw HttpError.forbidden("Only the camera's owner can change its Alexa");
        }
        JsonObject body = req.json();
        JsonObject state = camera.has("alexa") ? camera.getAsJsonObject("alexa").deepCopy() : off();
        if (body.has("command")) {
            if (!"activate".equals(body.get("command").getAsString())) {
                throw HttpError.badRequest("Unknown Alexa command");
            }
            state.addProperty("alexa_state", "on");
        }
        for (String field : new String[] {"mute_mic", "listening_sound"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                String value = body.get(field).getAsString();
                if (!"on".equals(value) && !"off".equals(value)) {
                    throw HttpError.badRequest(field + " must be on or off");
                }
                state.addProperty(field, value);
            }
        }
        req.store().table(CamerasApi.TABLE).update(id, row -> row.add("alexa", state));
        return Reply.noContent();
    }

    private Reply signOut(Request req) {
        Account me = req.user();
        long id = req.longParam("alnorelId");
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(id, "Camera");
        if (!Table.isOwnedBy(camera, me.id)) {
            throw HttpError.forbidden("Only the camera's owner can sign out of Alexa");
        }
        req.store().table(CamerasApi.TABLE).update(id, row -> row.add("alexa", off()));
        return Reply.noContent();
    }

    private Reply state(Request req) {
        Account me = req.user();
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(req.longParam("alnorelId"), "Camera");
        if (!CamerasApi.visibleTo(camera, me.id)) {
            throw HttpError.notFound("Camera not found");
        }
        return Reply.data(camera.has("alexa") ? camera.get("alexa") : off());
    }

    private static JsonObject off() {
        JsonObject off = new JsonObject();
        off.addProperty("alexa_state", "off");
        off.addProperty("mute_mic", "off");
        off.addProperty("listening_sound", "off");
        return off;
    }

    private Reply metadata(Request req) throws Exception {
        Account me = req.user();
        long id = req.longParam("alnorelId");
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(id, "Camera");
        if (!Table.isOwnedBy(camera, me.id)) {
            throw HttpError.forbidden("Only the camera's owner can sign in to Alexa");
        }
        boolean alexa = false;
        for (JsonElement capability : camera.getAsJsonArray("capabilities")) {
            alexa |= "alexa".equals(capability.getAsString());
        }
        if (!alexa) {
            throw HttpError.badRequest("The camera has no Alexa");
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        Base64.Encoder base64url = Base64.getUrlEncoder().withoutPadding();
        String verifier = base64url.encodeToString(bytes);
        req.store().table(CamerasApi.TABLE).update(id, row -> row.addProperty("alexa_code_verifier", verifier));
        JsonObject out = new JsonObject();
        out.addProperty("prod_id", camera.get("device_type").getAsString().replace(' ', '_'));
        out.addProperty("dsn", String.valueOf(id));
        out.addProperty("code_challenge", base64url.encodeToString(
                MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII))));
        out.addProperty("code_challenge_method", "S256");
        return Reply.data(out);
    }
}
