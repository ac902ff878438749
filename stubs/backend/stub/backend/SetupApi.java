// Backend stand-in written for this project (not the real server): device setup (issue 9), the QR
// setup intents the app asks for before it shows a camera its Wi-Fi in a QR code
// (core.network.PrivateApi):
//   api/v1/alnorel/setup               POST  {client_hash}: a new setup intent of this user in
//       store.table("setup_intents"): {id, owner_id, client_hash, setup_token (random), valid_till
//       (now + 1 h, ISO-8601), status "pending"}; answered as QRSetupIntent {id, setup_token, valid_till}
//   api/v1/alnorel/setups/{id}         GET   the intent's status (QRSetupStatus): {id, token,
//       setup_token, valid_till, status} ("pending" until a camera has come online with the token;
//       then "completed", with that camera as "alnorel")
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
        for (String field : new String[] {"id", "setup_token", "valid_till", "status", "alnorel"}) {
            if (row.has(field)) {
                out.add(field, row.get(field));
            }
        }
        out.add("token", row.get("setup_token"));
        return Reply.data(out);
    }
}
